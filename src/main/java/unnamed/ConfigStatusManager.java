/*
 * A single shared instance that collects the devices added and the error messages by code across a
 * pairing run; clear empties both collections.
 */
package unnamed;

import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfigStatusManager {
    private static final ConfigStatusManager INSTANCE = new ConfigStatusManager();
    private final List<DeviceBean> devices = new ArrayList<>();
    /**
     * Insertion-ordered: a repeated code replaces its message but keeps its first position.
     */
    private final Map<String, String> errors = new LinkedHashMap<>();

    public static ConfigStatusManager getInstance() {
        return INSTANCE;
    }

    public void setError(String code, String msg) {
        errors.put(code, msg);
    }

    public void addDevice(DeviceBean device) {
        devices.add(device);
    }

    /**
     * Returns the live list, not a copy, so callers' changes reach the manager; the same holds for
     * getErrors.
     */
    public List<DeviceBean> getDevices() {
        return devices;
    }

    public Map<String, String> getErrors() {
        return errors;
    }

    public void clear() {
        devices.clear();
        errors.clear();
    }
}
