package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/** Remembers, per device added, the panel UI that the panel loader fetches ahead of the first opening. */
public class ConfigSyncHelper {
    private static final ConfigSyncHelper INSTANCE = new ConfigSyncHelper();
    private final Map<String, String> uiToPreload = new LinkedHashMap<>();

    public static ConfigSyncHelper getInstance() {
        return INSTANCE;
    }

    public void preloadUi(String ui, String uiType, String uiPhase, String devId, long homeId, int priority) {
        if (ui != null) {
            uiToPreload.put(devId, ui + "/" + uiType + "/" + uiPhase);
        }
    }
}
