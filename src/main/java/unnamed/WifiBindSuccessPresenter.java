/*
 * Success presenter for Wi-Fi pairing that shows the devices and errors the activator listeners
 * recorded in ConfigStatusManager.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class WifiBindSuccessPresenter extends BindSuccessPresenter {
    public WifiBindSuccessPresenter(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }

    @Override
    public void loadResult() {
        showResult(ConfigStatusManager.getInstance().getDevices(), ConfigStatusManager.getInstance().getErrors());
    }
}
