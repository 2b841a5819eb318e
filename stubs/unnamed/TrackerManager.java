// Stand-in for Tuya's analytics service: what is tracked stays in memory, in order.
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TrackerManager {
    private static final TrackerManager INSTANCE = new TrackerManager();
    private final List<TrackPair> tracked = new ArrayList<>();

    public static TrackerManager getInstance() {
        return INSTANCE;
    }

    public void track(TrackPair... pairs) {
        tracked.addAll(Arrays.asList(pairs));
    }

    public void trackEvent(String eventId, TrackPair... pairs) {
        tracked.add(new TrackPair<>(eventId, Arrays.asList(pairs)));
    }

    public void trackAll(TrackPair[] pairs) {
        track(pairs);
    }

    public List<TrackPair> getTracked() {
        return tracked;
    }
}
