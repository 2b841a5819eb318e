package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

/** The sub-devices added through the gateway, and the errors met, kept as in Wi-Fi pairing. */
public class GwBindSuccessPresenter extends WifiBindSuccessPresenter {
    public GwBindSuccessPresenter(Context context, IBindDeviceSuccessView view) {
        super(context, view);
    }
}
