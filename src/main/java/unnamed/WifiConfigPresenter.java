/*
 * Drives a Wi-Fi pairing session in EZ or AP mode through ActivatorModel and reacts to its
 * results. The model is built with this presenter's handler, and handleMessage maps its codes 1 to
 * 4 onto the base-class steps or the error handling. Success opens the bind-success screen, and
 * failure opens a help screen with the device type's help URLs. Both outcomes are tracked.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.tuya.smart.android.mvp.bean.Result;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceBaseBindSuccessActivity;

public class WifiConfigPresenter extends ConfigBasePresenter {
    private ActivatorModel activatorModel;
    /**
     * Mode of the last startConfig call. showHelp uses it to choose the failure page mode.
     */
    private int configWay;

    public WifiConfigPresenter(Context context, IBindDeviceView view) {
        super(context, view);
        activatorModel = new ActivatorModel(context, mHandler);
    }

    @Override
    public void startConfig(String ssid, String password, String token, int mode) {
        configWay = mode;
        // A mode matching neither EZ nor AP starts nothing, though configWay still records it.
        if (mode == ConnectMode.EZ.getType()) {
            activatorModel.startMultiActivator(ssid, password, token, 120L);
            // Each EZ start raises a stored count by one.
            int num = PreferenceUtils.getInt("EZ_CONFIG_FAILURE_KEY");
            PreferenceUtils.putInt("EZ_CONFIG_FAILURE_KEY", ++num);

        } else if (mode == ConnectMode.AP.getType()) {
            activatorModel.startActivator(ssid, password, token, 120L);
        }
    }

    @Override
    public void onConfigSuccess() {
        Intent intent = new Intent(context, DeviceBaseBindSuccessActivity.class);
        ActivityUtils.startActivity((Activity) context, intent, 0, false);
        TrackerManager.getInstance().track(new TrackPair<String, Object>("config_result", "success"));
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            // Each payload is a Result. Codes 1 to 3 carry a device id, and code 4 carries an
            // error code and message.
            case 1:
                onDeviceFound((String) ((Result) msg.obj).getObj());
                break;
            case 2:
                onDeviceConnecting((String) ((Result) msg.obj).getObj());
                break;
            case 3:
                onDeviceSuccess((String) ((Result) msg.obj).getObj());
                break;
            case 4:
                handleError(((Result) msg.obj).getErrorCode(), ((Result) msg.obj).getError());
                break;
        }
        return super.handleMessage(msg);
    }

    @Override
    protected void handleError(String errorCode, String errorMsg) {
        // Error code 1007 counts as success. The first one opens the success screen, and later
        // ones only notify that a device was added.
        if ("1007".equals(errorCode)) {
            if (!configSuccess) {
                configSuccess = true;
                onConfigSuccess();
            } else {
                ConfigUtils.notifyDeviceAdded();
            }
        } else {
            // Any other code ends the session and opens the failure screen. configFailed lets
            // callers detect this through isFailed.
            configFailed = true;
            stopConfig();
            showHelp();
        }
    }

    @Override
    public void showHelp() {
        DeviceTypeBean bean = ConfigDataManager.getDeviceType();
        // Without a stored device type no failure screen opens, even when the session has just
        // been stopped by handleError.
        if (bean == null) {
            return;
        }
        if (configWay == ConnectMode.EZ.getType()) {
            // Both modes pass both help URLs, each empty when the device type has no display info.
            // Only the mode value differs.
            openFailureActivity(ConnectMode.EZ.getType(), bean.getDisplay() != null ? bean.getDisplay().getApHelpUrl() : "",
                    bean.getDisplay() != null ? bean.getDisplay().getEzHelpUrl() : "");
        } else if (configWay == ConnectMode.AP.getType()) {
            openFailureActivity(ConnectMode.AP.getType(), bean.getDisplay() != null ? bean.getDisplay().getApHelpUrl() : "",
                    bean.getDisplay() != null ? bean.getDisplay().getEzHelpUrl() : "");
        }
    }

    private void openFailureActivity(int configWay, String apHelpUrl, String ezHelpUrl) {
        Intent intent = new Intent(context, ConfigFailureActivity.class);
        intent.putExtra("CONFIG_WAY", configWay);
        intent.putExtra("AP_HELP_URL", apHelpUrl);
        intent.putExtra("EZ_HELP_URL", ezHelpUrl);

        ActivityUtils.startActivity((Activity) context, intent, 0, true);
        TrackerManager.getInstance().track(new TrackPair<String, Object>("config_result", "failure"));
    }

    @Override
    public void stopConfig() {
        finished = true;
        if (activatorModel != null) {
            activatorModel.stopActivator();
        }
    }

    @Override
    public void onDestroy() {
        // Destroying the model also wipes the shared devices and errors in ConfigStatusManager.
        super.onDestroy();
        if (activatorModel != null) {
            activatorModel.onDestroy();
        }
    }
}
