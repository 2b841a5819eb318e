/*
 * onCreateView inflates config_wifi_device_success_layout, finds the devices and errors text views
 * and wires the done button to finish the host. It then has a fresh presenter from createPresenter
 * call loadResult, whose result comes back through showResult. onAttach runs first and holds the
 * host as a ToolbarHostActivity. On detach, savedTitle is written back into titleView when both
 * are set, and subclasses must assign them for that to happen.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lists the devices added and the errors met, in the ToolbarHostActivity it is attached to. */
public abstract class BindSuccessFragment extends Fragment implements IBindDeviceSuccessView {
    protected View rootView;
    protected ToolbarHostActivity activity;
    protected TextView titleView;
    protected View contentView;
    protected CharSequence savedTitle;
    protected TextView devicesView;
    protected TextView errorsView;

    public abstract BindSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.config_wifi_device_success_layout, container, false);
        findViews(rootView);
        initViews(rootView);
        initData();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host of any other type throws ClassCastException here.
        activity = (ToolbarHostActivity) context;
    }

    protected void findViews(View view) {
        devicesView = view.findViewById(R.id.config_success_devices);
        errorsView = view.findViewById(R.id.config_success_errors);
    }

    protected void initViews(View view) {
        view.findViewById(R.id.config_success_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    protected void initData() {
        // The presenter is not kept; it only gets this fragment as its view.
        createPresenter(getContext(), this).loadResult();
    }

    @Override
    public void showResult(List<DeviceBean> devices, Map<String, String> errors) {
        // Device names are joined by newlines, so Lamp and Plug, for example, give two lines, and
        // an empty list gives empty text.
        List<String> names = new ArrayList<>();
        for (DeviceBean device : devices) {
            names.add(device.getName());
        }
        devicesView.setText(TextUtils.join("\n", names));
        List<String> messages = new ArrayList<>();
        for (Map.Entry<String, String> error : errors.entrySet()) {
            // Each error reads as the message followed by the code in brackets, for example
            // timeout (E1).
            messages.add(error.getValue() + " (" + error.getKey() + ")");
        }
        errorsView.setText(TextUtils.join("\n", messages));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Both checks are needed because neither field is assigned in this class.
        if (titleView != null && savedTitle != null) {
            titleView.setText(savedTitle);
        }
    }
}
