package unnamed;

import java.io.File;

public class PanelStorageManager {
    private static final PanelStorageManager INSTANCE = new PanelStorageManager();

    public static PanelStorageManager getInstance() {
        return INSTANCE;
    }

    /** The panels' folder in the app's cache, made first when create is set. */
    public String getCachePath(boolean create) {
        File dir = new File(AppContextHolder.appContext.getCacheDir(), "panel");
        if (create) {
            dir.mkdirs();
        }
        return dir.getPath();
    }
}
