/*
 * Inflates config_bind_steps, creates the presenter and starts pairing at once through onRetry;
 * presenter callbacks then enable the find, register and init step views one by one. Each retry
 * disables all three again and restarts from the arguments bundle, so arguments must be set before
 * the view is created. The presenter is destroyed with the fragment.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceView;

/** Pairs with what its arguments name and shows the three steps (found, registered, initialised) as they happen. */
public abstract class BindDeviceFragment extends Fragment implements IBindDeviceView {
    protected ConfigBasePresenter presenter;
    protected View rootView;

    protected abstract ConfigBasePresenter createPresenter();

    protected abstract String getFragmentName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.config_bind_steps, container, false);
        // Created before onRetry, which calls into it.
        presenter = createPresenter();
        onRetry();
        return rootView;
    }

    @Override
    public void onRetry() {
        rootView.findViewById(R.id.config_step_find).setEnabled(false);
        rootView.findViewById(R.id.config_step_register).setEnabled(false);
        rootView.findViewById(R.id.config_step_init).setEnabled(false);
        Bundle args = getArguments();
        // Missing string keys come through as null and a missing mode as 0, the type of
        // ConnectMode.AP; having no arguments at all makes this throw.
        presenter.startConfig(args.getString("ssid"), args.getString("password"), args.getString("token"), args.getInt("mode"));
    }

    @Override
    public void onDeviceFind(String devId) {
        rootView.findViewById(R.id.config_step_find).setEnabled(true);
    }

    @Override
    public void onDeviceBindSuccess() {
        rootView.findViewById(R.id.config_step_register).setEnabled(true);
    }

    @Override
    public void onDeviceActivated() {
        rootView.findViewById(R.id.config_step_init).setEnabled(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
    }
}
