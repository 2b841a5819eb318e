/*
 * A base activity that wires up the layout's toolbar and title text. It can also hide the line
 * under the toolbar or add a back icon. initToolbar must run after the content view is set and
 * before setDisplayLeftFirstIcon, which uses the toolbar it finds.
 */
package unnamed;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;

/** An activity whose layout includes @layout/toolbar_top_view. */
public abstract class ToolbarActivity extends AppCompatActivity {
    protected Toolbar toolbar;

    protected void initToolbar() {
        toolbar = findViewById(R.id.toolbar_top_view);
        ((TextView) findViewById(R.id.toolbar_title)).setText(getTitle());
    }

    protected void hideTitleBarLine() {
        findViewById(R.id.toolbar_line).setVisibility(View.GONE);
    }

    protected void setDisplayHomeAsUpEnabled() {
        setDisplayLeftFirstIcon(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back icon acts like the system back button.
                onBackPressed();
            }
        });
    }

    protected void setDisplayLeftFirstIcon(View.OnClickListener listener) {
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material);
        toolbar.setNavigationOnClickListener(listener);
    }

    protected abstract String getPageName();
}
