/*
 * Success fragment that reuses BindSuccessFragment and only supplies a GwBindSuccessPresenter to
 * load its results.
 */
package unnamed;

import android.content.Context;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

/**
 * 配网成功
 */
public class ConfigSuccessFragment extends BindSuccessFragment {

   @Override
   public BindSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        return new GwBindSuccessPresenter(context, view);
    }
}
