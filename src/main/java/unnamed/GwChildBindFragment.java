/*
 * Bind fragment for gateway child devices that supplies a GwBindPresenter, passing itself in two
 * roles. Its onDeviceActivated only defers to the base class.
 */
package unnamed;

import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

public class GwChildBindFragment extends BindDeviceFragment implements IBindDeviceView {

    @Override
    protected ConfigBasePresenter createPresenter() {
        return new GwBindPresenter(getActivity(), this, this);
    }

    @Override
    public void onDeviceActivated() {
        super.onDeviceActivated();
    }
    @Override
    protected String getFragmentName() {
        return "GWChildBindDeviceFragment";
    }
}
