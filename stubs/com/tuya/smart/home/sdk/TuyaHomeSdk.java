// Stand-in for the Tuya home SDK: the devices in pairing mode and the cloud that binds them. A test or example
// puts simulated devices in reach with simulateDevice; an activator then runs, on the main looper, the pairing
// steps for each one that its Wi-Fi and mode reach, and fails after its timeout (in seconds) when none is reached.
// A sub-device waits near a gateway in the same way, its gateway's id standing where a device's Wi-Fi does.
package com.tuya.smart.home.sdk;

import android.os.Handler;
import android.os.Looper;

import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class TuyaHomeSdk {
    private static final ActivatorInstance ACTIVATOR = new ActivatorInstance();
    private static final DataInstance DATA = new DataInstance();

    public static ActivatorInstance getActivatorInstance() {
        return ACTIVATOR;
    }

    public static DataInstance getDataInstance() {
        return DATA;
    }

    public static class DataInstance {
        private final Map<String, DeviceBean> devices = new HashMap<>();
        private final Map<Long, GroupBean> groups = new HashMap<>();

        public DeviceBean getDeviceBean(String devId) {
            return devices.get(devId);
        }

        public GroupBean getGroupBean(long groupId) {
            return groups.get(groupId);
        }

        /** Devices and groups as the cloud lists them for the home. */
        public void add(DeviceBean device) {
            devices.put(device.getDevId(), device);
        }

        public void add(GroupBean group) {
            groups.put(group.id, group);
        }
    }

    public static class ActivatorInstance {
        private final List<SimulatedDevice> inReach = new ArrayList<>();

        /** A device in pairing mode that joins ssid with password in mode; the cloud refuses to bind it with cloudError unless that is null. */
        public void simulateDevice(DeviceBean device, String ssid, String password, ActivatorModelEnum mode, String cloudError) {
            inReach.add(new SimulatedDevice(device, ssid, password, mode, cloudError));
        }

        /** A Zigbee sub-device in pairing mode near the gateway gwId. */
        public void simulateSubDevice(DeviceBean device, String gwId) {
            simulateDevice(device, gwId, null, null, null);
        }

        /** Pairs every sub-device waiting near the gateway gwId through it. */
        public ITuyaActivator newGwSubDevActivator(String gwId, long timeOut, ITuyaSmartActivatorListener listener) {
            return new Activator(new ActivatorBuilder().setSsid(gwId).setTimeOut(timeOut).setListener(listener), true);
        }

        public ITuyaActivator newActivator(ActivatorBuilder builder) {
            return new Activator(builder, false);
        }

        public ITuyaActivator newMultiActivator(ActivatorBuilder builder) {
            return new Activator(builder, true);
        }
    }

    private static class SimulatedDevice {
        final DeviceBean bean;
        final String ssid;
        final String password;
        final ActivatorModelEnum mode;
        final String cloudError;

        SimulatedDevice(DeviceBean bean, String ssid, String password, ActivatorModelEnum mode, String cloudError) {
            this.bean = bean;
            this.ssid = ssid;
            this.password = password;
            this.mode = mode;
            this.cloudError = cloudError;
        }
    }

    private static class Activator implements ITuyaActivator {
        private final Handler handler = new Handler(Looper.getMainLooper());
        private final ActivatorBuilder builder;
        private final boolean multi;

        Activator(ActivatorBuilder builder, boolean multi) {
            this.builder = builder;
            this.multi = multi;
        }

        @Override
        public void start() {
            boolean reached = false;
            for (final SimulatedDevice device : new ArrayList<>(ACTIVATOR.inReach)) {
                if (device.mode != builder.activatorModel || !device.ssid.equals(builder.ssid)
                        || !Objects.equals(device.password, builder.password)) {
                    continue;
                }
                reached = true;
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        builder.listener.onStep("device_find", device.bean.getDevId());
                    }
                }, 1000);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ACTIVATOR.inReach.remove(device);
                        if (device.cloudError != null) {
                            builder.listener.onError(device.cloudError, "The cloud refused to bind " + device.bean.getDevId());
                            return;
                        }
                        builder.listener.onStep("device_bind_success", device.bean);
                        DATA.add(device.bean);
                        builder.listener.onActiveSuccess(device.bean);
                    }
                }, 2000);
                if (!multi) {
                    break;
                }
            }
            if (!reached) {
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        builder.listener.onError("TIMEOUT", "No device was activated in " + builder.timeOut + " s");
                    }
                }, builder.timeOut * 1000);
            }
        }

        @Override
        public void stop() {
            handler.removeCallbacksAndMessages(null);
        }

        @Override
        public void onDestroy() {
            stop();
        }
    }
}
