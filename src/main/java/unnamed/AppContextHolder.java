/*
 * A static application context, null until some code assigns it; ConfigUtils reads it to
 * broadcast.
 */
package unnamed;

import android.content.Context;

public class AppContextHolder {
    public static Context appContext;
}
