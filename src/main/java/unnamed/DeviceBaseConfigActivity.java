/*
 * Base screen for pairing instructions that shows three status rows: quick, slow and a help row.
 * onCreate sets the layout and looks up the rows. It then loads an animated image, chosen by
 * device category, into the quick and slow rows. It also registers for page-close events, so the
 * screen finishes when one arrives. Subclasses decide what a help tap does and may hide any row.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.common.util.UriUtil;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.DeviceTypeBean;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuyasmart.stencil.event.PageCloseEvent;

public abstract class DeviceBaseConfigActivity extends ToolbarActivity implements PageCloseEvent {
    protected RelativeLayout quickContainer;
    protected SimpleDraweeView quickImage;
    protected TextView quickText;
    protected ImageView quickArrow;
    protected RelativeLayout slowContainer;
    protected SimpleDraweeView slowImage;
    protected TextView slowText;
    protected ImageView slowArrow;
    protected RelativeLayout blockContainer;
    protected TextView blockText;
    protected ImageView blockArrow;
    /**
     * Set from ConfigDataManager during onCreate. It is null when no device type is stored, and
     * then the images stay empty.
     */
    public DeviceTypeBean deviceType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_base_config);
        initToolbar();
        // The layout must be set before initViews, and initViews must run before loadStatusImages,
        // because the images go into views it looks up.
        initViews();
        loadStatusImages();
        // Balanced by the unregister in onDestroy.
        TuyaSdk.getEventBus().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        TuyaSdk.getEventBus().unregister(this);
    }

    private void loadStatusImages() {
        DeviceTypeBean bean = ConfigDataManager.getDeviceType();
        deviceType = bean;
        if(bean == null) {
            return;
        }

        AbstractDraweeController draweeController;
        Uri quickUri;
        Uri slowUri;
        // A category containing dj uses the light images. Any other category, or a null one, uses
        // the general images.
        if (bean.getCategory() != null && bean.getCategory().contains("dj")) {
            // A res-scheme Uri whose path is the drawable id lets Fresco load a packaged resource.
            quickUri = new Uri.Builder().
                    scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.drawable.light_zm_quick))
                    .build();
            slowUri = new Uri.Builder().
                    scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.drawable.light_zm_slow))
                    .build();
        } else {
            quickUri = new Uri.Builder().
                    scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.drawable.general_zm_quick))
                    .build();
            slowUri = new Uri.Builder().
                    scheme(UriUtil.LOCAL_RESOURCE_SCHEME)
                    .path(String.valueOf(R.drawable.general_zm_slow))
                    .build();
        }

        // Auto-play starts each image's animation as soon as it loads, with no extra call.
        draweeController = Fresco.newDraweeControllerBuilder().setUri(quickUri)
                .setAutoPlayAnimations(true).build();
        quickImage.setController(draweeController);
        draweeController = Fresco.newDraweeControllerBuilder().setUri(slowUri)
                .setAutoPlayAnimations(true).build();
        slowImage.setController(draweeController);


    }

    @Override
    protected void initToolbar() {
        super.initToolbar();
        hideTitleBarLine();
        setDisplayHomeAsUpEnabled();
    }

    protected void initViews() {

        quickContainer = findViewById(R.id.config_status_quick);
        quickImage = findViewById(R.id.status_quick_light_imageview);
        quickText = findViewById(R.id.status_quick_light_textview);
        quickArrow = findViewById(R.id.status_quick_light_next);

        slowContainer = findViewById(R.id.config_status_slow);
        slowImage = findViewById(R.id.status_slow_light_imageview);
        slowText = findViewById(R.id.status_slow_light_textview);
        slowArrow = findViewById(R.id.status_slow_light_next);

        blockText = findViewById(R.id.status_block_light_textview);
        blockArrow = findViewById(R.id.status_block_light_next);

        blockContainer = findViewById(R.id.config_status_block);
        // Only the block row gets a click handler here. It calls the subclass help handler and
        // logs a help-click event.
        blockContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHelpClick();
                TrackerManager.getInstance().trackAll(new TrackPair[]{new TrackPair("has_click_help", true)});
            }
        });

    }

    /**
     * Hides the container and each child with GONE, so the row takes no space. Like the other hide
     * methods, it needs initViews to have run first.
     */
    protected void hideQuickStatus() {
        quickContainer.setVisibility(View.GONE);
        quickImage.setVisibility(View.GONE);
        quickText.setVisibility(View.GONE);
        quickArrow.setVisibility(View.GONE);
    }

    protected void hideSlowStatus() {
        slowContainer.setVisibility(View.GONE);
        slowImage.setVisibility(View.GONE);
        slowText.setVisibility(View.GONE);
        slowArrow.setVisibility(View.GONE);

    }

    protected void hideBlockStatus() {
        blockContainer.setVisibility(View.GONE);
        blockText.setVisibility(View.GONE);
        blockArrow.setVisibility(View.GONE);
    }

    /**
     * Any page-close event finishes this screen.
     */
    @Override
    public void onEvent(PageCloseEventBus eventBus) {
        finish();
    }

    public abstract void onHelpClick();

    @Override
    protected String getPageName() {
        return "DeviceBaseConfigActivity";
    }
}
