/*
 * Static fields shared by the pairing screens, null until set and kept until overwritten;
 * DeviceResetStatusActivity stores ssid and password here from its intent.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;

public class ConfigDataManager {
    private static String ssid;
    private static String password;
    private static DeviceTypeBean deviceType;

    public static String getSsid() {
        return ssid;
    }

    public static void setSsid(String ssid) {
        ConfigDataManager.ssid = ssid;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        ConfigDataManager.password = password;
    }

    public static DeviceTypeBean getDeviceType() {
        return deviceType;
    }

    /**
     * Nothing in this class checks the values, so passing null clears the stored one.
     */
    public static void setDeviceType(DeviceTypeBean deviceType) {
        ConfigDataManager.deviceType = deviceType;
    }
}
