/*
 * Builds a TrackPair from a key and a value, keeping both generic types.
 */
package unnamed;

public class TrackUtils {
    public static <K, V> TrackPair<K, V> pair(K key, V value) {
        return new TrackPair<>(key, value);
    }
}
