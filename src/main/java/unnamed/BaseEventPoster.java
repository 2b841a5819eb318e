/*
 * Posts any object to the event bus that TuyaSdk.getEventBus returns.
 */
package unnamed;

import com.tuya.smart.sdk.TuyaSdk;

public class BaseEventPoster {
    public static void post(Object event) {
        TuyaSdk.getEventBus().post(event);
    }
}
