/*
 * A base for presenters whose loadResult gathers devices and errors and hands them, through
 * showResult, to the view given at construction.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.List;
import java.util.Map;

public abstract class BindSuccessPresenter {
    protected Context context;
    protected IBindDeviceSuccessView view;

    public BindSuccessPresenter(Context context, IBindDeviceSuccessView view) {
        this.context = context;
        this.view = view;
    }

    public abstract void loadResult();

    /**
     * Passes both collections through unchanged; the view must not be null.
     */
    protected void showResult(List<DeviceBean> devices, Map<String, String> errors) {
        view.showResult(devices, errors);
    }
}
