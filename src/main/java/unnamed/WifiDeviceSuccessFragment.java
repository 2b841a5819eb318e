/*
 * Wi-Fi success fragment that inflates its own layout, runs the inherited find, init and data
 * steps, and gets its results from a WifiBindSuccessPresenter.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.view.IBindDeviceSuccessView;

public class WifiDeviceSuccessFragment extends BindSuccessFragment {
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
        // The host must be a ToolbarHostActivity, or the cast throws.
        activity = (ToolbarHostActivity) context;
        titleView = activity.findViewById(R.id.toolbar_title);
        contentView = activity.findViewById(R.id.main_content);
        // Only when both host views exist does this save the title into savedTitle and blank it,
        // make the content transparent, and set the status bar white. setStatusBarColor needs API
        // 21.
        if (titleView != null && contentView != null) {
            savedTitle = titleView.getText();
            titleView.setText("");
            contentView.setBackgroundColor(Color.TRANSPARENT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
                activity.getWindow().setStatusBarColor(Color.WHITE);
            }
        }
    }

    @Override
    public BindSuccessPresenter createPresenter(Context context, IBindDeviceSuccessView view) {
        return new WifiBindSuccessPresenter(context, view);
    }
}
