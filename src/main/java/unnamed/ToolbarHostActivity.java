package unnamed;

import android.os.Bundle;

import com.tuya.smart.deviceconfig.R;

/** A toolbar over R.id.main_content, where a subclass puts its fragment. */
public abstract class ToolbarHostActivity extends ToolbarActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_toolbar_host);
        initToolbar();
    }
}
