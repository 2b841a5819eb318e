/*
 * Subclasses give the layout id and override the empty hooks they need. The toolbar_title text
 * view, when present, mirrors every title change, and the page name is the runtime class's simple
 * name.
 */
package unnamed;

import android.os.Bundle;
import android.widget.TextView;

import com.tuya.smart.android.mvp.presenter.BasePresenter;
import com.tuya.smart.deviceconfig.R;

/** Reads the intent's extras, then sets the layout up: toolbar, views, data. */
public abstract class BaseActivity<P extends BasePresenter> extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extras are read before the layout and views exist, so the fields they fill are ready for
        // initViews and initData.
        readIntentExtras();
        setContentView(getLayoutResId());
        initToolbar();
        initViews();
        initData();
    }

    protected abstract int getLayoutResId();

    protected void readIntentExtras() {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        TextView titleView = findViewById(R.id.toolbar_title);
        // Layouts without toolbar_title just skip the copy.
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    @Override
    protected String getPageName() {
        return getClass().getSimpleName();
    }
}
