/*
 * Starts sub-device pairing through a gateway with the Tuya SDK and turns the activator's
 * callbacks into the base presenter's steps: found, connecting, success or error. Each added
 * device and each error is also recorded in the shared ConfigStatusManager singleton, which
 * onDestroy clears. An error marks the config failed, stops the activator and opens the failure
 * page. stopConfig can run before startConfig because it checks for a missing activator.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceBaseBindSuccessActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.api.ITuyaActivator;
import com.tuya.smart.sdk.api.ITuyaSmartActivatorListener;
import com.tuya.smart.sdk.bean.DeviceBean;

/** Pairs the Zigbee sub-devices waiting near the gateway that the fragment's "gwId" argument names. */
public class GwBindPresenter extends ConfigBasePresenter {
    private final String gwId;
    private ITuyaActivator activator;

    public GwBindPresenter(Activity activity, Fragment fragment, IBindDeviceView view) {
        super(activity, view);
        // The fragment must carry arguments, or getArguments() returns null and this line throws.
        gwId = fragment.getArguments().getString("gwId");
    }

    @Override
    public void startConfig(String ssid, String password, String token, int mode) {
        // The activator is kept in a field so that stopConfig and onDestroy can stop it later.
        activator = TuyaHomeSdk.getActivatorInstance().newGwSubDevActivator(gwId, 100, new ITuyaSmartActivatorListener() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                // The error is stored in the shared manager first; handleError then stops pairing
                // and shows help.
                ConfigStatusManager.getInstance().setError(errorCode, errorMsg);
                handleError(errorCode, errorMsg);
            }

            @Override
            public void onActiveSuccess(DeviceBean devResp) {
                ConfigStatusManager.getInstance().addDevice(devResp);
                onDeviceSuccess(devResp.getDevId());
            }

            @Override
            public void onStep(String step, Object data) {
                // Steps other than these two are ignored. The data's type depends on the step: a
                // String id for device_find and a DeviceBean for device_bind_success.
                if ("device_find".equals(step)) {
                    onDeviceFound((String) data);
                } else if ("device_bind_success".equals(step)) {
                    onDeviceConnecting(((DeviceBean) data).getDevId());
                }
            }
        });
        activator.start();
    }

    @Override
    public void stopConfig() {
        // The inherited finished flag is set even when no activator exists yet.
        finished = true;
        if (activator != null) {
            activator.stop();
        }
    }

    @Override
    protected void handleError(String errorCode, String errorMsg) {
        configFailed = true;
        stopConfig();
        showHelp();
    }

    @Override
    public void onConfigSuccess() {
        Intent intent = new Intent(context, DeviceBaseBindSuccessActivity.class)
                .putExtra(DeviceBaseBindSuccessActivity.FRAGMENT, ConfigSuccessFragment.class.getName());
        // context must be an Activity, or the cast throws.
        ActivityUtils.startActivity((Activity) context, intent, 0, false);
    }

    @Override
    public void showHelp() {
        ActivityUtils.startActivity((Activity) context, new Intent(context, ConfigFailureActivity.class), 0, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopConfig();
        // The shared state is cleared only after stopping, so it is left empty for the next
        // pairing.
        ConfigStatusManager.getInstance().clear();
    }
}
