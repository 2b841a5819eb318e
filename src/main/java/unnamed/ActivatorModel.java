/*
 * Starts and stops a device pairing session through the home SDK's activator and turns its
 * callbacks into numbered results for the presenter that built this model. The two start methods
 * differ only in mode and factory: an AP session or an EZ multi-device session. Each listener
 * records errors and activated devices in the shared ConfigStatusManager, then reports codes 1 to
 * 4, which WifiConfigPresenter.handleMessage maps to found, bound, activated and error. onDestroy
 * wipes that shared record.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.android.common.utils.SafeHandler;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.builder.ActivatorBuilder;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.enums.ActivatorModelEnum;

public class ActivatorModel extends ConfigBaseModel {
    /**
     * Holds only the session from the latest start call, because starting again replaces it.
     * stopActivator and onDestroy act on whatever it holds and do nothing while it is null.
     */
    protected ITuyaActivator activator;

    public ActivatorModel(Context context, SafeHandler handler) {
        super(context, handler);
    }

    /**
     * Builds an AP-mode session from the Wi-Fi credentials, token and timeout, stores it, and
     * starts it at once. WifiConfigPresenter passes 120 as the timeout.
     */
    public void startActivator(String ssid, String password, String token, long timeout) {
        activator = TuyaHomeSdk.getActivatorInstance().newActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(mContext)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_AP)
                .setTimeOut(timeout)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        // Records the error first so the success screen can list it, then reports
                        // code 4 with the SDK's code and message.
                        ConfigStatusManager.getInstance().setError(errorCode, errorMsg);
                        resultError(4, errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        // The full device bean is recorded, while the presenter is told only its
                        // id, under code 3.
                        ConfigStatusManager.getInstance().addDevice(devResp);
                        resultSuccess(3, devResp.getDevId());
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        // Steps other than these two are ignored. device_find forwards the SDK's
                        // data object unchanged, while device_bind_success reduces the bean to its
                        // id.
                        switch (step) {
                            case "device_find":
                                resultSuccess(1, data);
                                break;
                            case "device_bind_success":
                                resultSuccess(2, ((DeviceBean) data).getDevId());
                                break;
                        }
                    }
                })
        );
        activator.start();
    }

    /**
     * Same flow and result codes as startActivator, but in EZ mode, with the session created by
     * the multi-activator factory.
     */
    public void startMultiActivator(String ssid, String password, String token, long timeout) {
        activator = TuyaHomeSdk.getActivatorInstance().newMultiActivator(new ActivatorBuilder()
                .setSsid(ssid)
                .setContext(mContext)
                .setPassword(password)
                .setActivatorModel(ActivatorModelEnum.TY_EZ)
                .setTimeOut(timeout)
                .setToken(token)
                .setListener(new ITuyaSmartActivatorListener() {

                    @Override
                    public void onError(String errorCode, String errorMsg) {
                        ConfigStatusManager.getInstance().setError(errorCode, errorMsg);
                        resultError(4, errorCode, errorMsg);
                    }

                    @Override
                    public void onActiveSuccess(DeviceBean devResp) {
                        ConfigStatusManager.getInstance().addDevice(devResp);
                        resultSuccess(3, devResp.getDevId());
                    }

                    @Override
                    public void onStep(String step, Object data) {
                        switch (step) {
                            case "device_find":
                                resultSuccess(1, data);
                                break;
                            case "device_bind_success":
                                resultSuccess(2, ((DeviceBean) data).getDevId());
                                break;
                        }
                    }
                })
        );
        activator.start();
    }

    public void stopActivator() {
        if (activator != null) {
            activator.stop();
        }
    }

    @Override
    public void onDestroy() {
        if (activator != null) {
            activator.onDestroy();
        }
        // Runs even when no session was started, wiping the shared devices and errors.
        ConfigStatusManager.getInstance().clear();
    }
}
