/*
 * Base presenter for a pairing screen that turns found, bound and activated steps into view calls,
 * each shown at most once. Subclasses start and stop the session and call the protected onDevice
 * methods from their message handling. The flags keep the view sequence in order even when a step
 * is skipped. The first activated device triggers onConfigSuccess, and later ones only notify that
 * a device was added.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.tuya.smart.android.base.database.StorageHelper;
import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.util.FamilyDialogUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class ConfigBasePresenter extends BasePresenter {
    protected Context context;
    protected IBindDeviceView view;
    /**
     * Ids of every activated device in arrival order, duplicates included. While it is empty, the
     * first-device screens can still be shown.
     */
    protected List<String> devIds = new ArrayList<>();
    protected boolean loadingShown;
    protected boolean connectingShown;
    protected boolean configSuccess;
    protected boolean configFailed;
    protected boolean finished;

    public ConfigBasePresenter(Context context, IBindDeviceView view) {
        this.context = context;
        this.view = view;
    }

    public abstract void startConfig(String ssid, String password, String token, int mode);

    public abstract void stopConfig();

    public void retry() {
        view.onRetry();
    }

    public boolean isSuccess() {
        return configSuccess;
    }

    public boolean isFailed() {
        return configFailed;
    }

    /**
     * Shows the found screen once, and only before any device has activated. Later calls do
     * nothing.
     */
    protected void onDeviceFound(String devId) {
        if (devIds.isEmpty() && !loadingShown) {
            loadingShown = true;
            view.onDeviceFind(devId);
        }
    }

    protected void onDeviceConnecting(String devId) {
        if (devIds.isEmpty() && !connectingShown) {
            view.onDeviceBindSuccess();
            connectingShown = true;
        }
    }

    /**
     * Example: devices A then B activate. For A the list is empty and configSuccess is false, so
     * the view gets bound, found and activated, waits 500 ms, and the success screen opens. A is
     * then stored and the add is notified. For B the block is skipped, the list becomes [A, B],
     * and only the add is notified.
     */
    protected void onDeviceSuccess(String devId) {
        DeviceBean bean = TuyaHomeSdk.getDataInstance().getDeviceBean(devId);
        if (bean != null) {
            ConfigSyncHelper.getInstance().preloadUi(bean.getUi(), bean.getUiType(), bean.getUiPhase(), bean.getDevId(), -1L, 3);
        }
        if (devIds.isEmpty() && !configSuccess) {
            // Calling connecting and found here fills in any step the view has not yet shown, and
            // their flags stop repeats.
            onDeviceConnecting(devId);
            onDeviceFound(devId);
            view.onDeviceActivated();
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            onConfigSuccess();
            configSuccess = true;
        }
        devIds.add(devId);

        if (configSuccess) {
            ConfigUtils.notifyDeviceAdded();
        }
        // Every activation saves the current Wi-Fi password, encrypted by CryptoUtils, under a key
        // made of a fixed prefix plus the SSID.
        StorageHelper.setStringValue("TY_WIFI_PASSWD"+ ConfigDataManager.getSsid(), CryptoUtils.encrypt(ConfigDataManager.getPassword(), "afdsofjpaw1fn023"));
    }

    protected abstract void handleError(String errorCode, String errorMsg);

    public abstract void onConfigSuccess();

    public abstract void showHelp();

    /**
     * Confirm stops the session, finishes the screen (the context is cast to Activity), and tracks
     * a cancel. The cancel button does nothing here.
     */
    public void showStopDialog() {
        FamilyDialogUtils.showConfirmAndCancelDialog(context, context.getString(R.string.ty_simple_confirm_title),
                context.getString(R.string.ty_add_stop), context.getString(R.string.ty_confirm),
                context.getString(R.string.cancel), new FamilyDialogUtils.ConfirmAndCancelListener() {
                    @Override
                    public void onConfirmClick() {
                        stopConfig();
                        ((Activity) context).finish();
                        TrackerManager.getInstance().track(new TrackPair<String, Object>("config_result", "cancel"));
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
    }
}
