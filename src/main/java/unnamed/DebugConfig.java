/*
 * A process-wide debug flag, false until some code sets it.
 */
package unnamed;

public class DebugConfig {
    public static boolean isDebug;
}
