// Stand-in for the Tuya SDK's entry point: its event bus hands on to greenrobot's EventBus 2, which delivers
// each posted event to the subscribers' public onEvent(EventType) methods.
package com.tuya.smart.sdk;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

public class TuyaSdk {
    private static final EventBus EVENT_BUS = new EventBus() {
        @Override
        public void register(Object subscriber) {
            try {
                super.register(subscriber);
            } catch (EventBusException noOnEventMethod) {
                // such a subscriber receives nothing
            }
        }
    };

    public static EventBus getEventBus() {
        return EVENT_BUS;
    }
}
