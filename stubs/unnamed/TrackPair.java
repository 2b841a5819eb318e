// Stand-in for Tuya's analytics service: one tracked key and value.
package unnamed;

public class TrackPair<K, V> {
    public final K key;
    public final V value;

    public TrackPair(K key, V value) {
        this.key = key;
        this.value = value;
    }
}
