package unnamed;

import java.util.HashMap;
import java.util.Map;

/** The app's services, each registered under the name of the type it serves. */
public class MicroServiceManager {
    private static final MicroServiceManager INSTANCE = new MicroServiceManager();
    private final Map<String, Object> services = new HashMap<>();

    public static MicroServiceManager getInstance() {
        return INSTANCE;
    }

    public void registerService(String name, Object service) {
        services.put(name, service);
    }

    public Object findServiceByName(String name) {
        return services.get(name);
    }
}
