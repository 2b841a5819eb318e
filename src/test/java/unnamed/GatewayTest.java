/*
 * Robolectric tests of Zigbee gateway pairing and the gateway lists and events. bindThrough resets
 * shared pairing state and adds a GwChildBindFragment for one gateway id to a plain host activity.
 * Fake time then decides whether waiting sub-devices pair or the wait times out. list and layOut
 * give an adapter a laid-out RecyclerView so its rows exist. The remaining tests cover the gateway
 * adapter's rows, a gateway list posted on the SDK event bus, and the single-choice adapter's
 * checking rules.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.deviceconfig.result.activity.ConfigFailureActivity;
import com.tuya.smart.deviceconfig.wifi.activity.DeviceBaseBindSuccessActivity;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GatewayTest {
    /**
     * Status and password are reset because earlier tests in the same process may have set them.
     * commitNow attaches the fragment synchronously, so its views exist when this returns.
     */
    private static FragmentActivity bindThrough(String gwId) {
        ConfigStatusManager.getInstance().clear();
        ConfigDataManager.setPassword(null);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GwChildBindFragment fragment = new GwChildBindFragment();
        Bundle args = new Bundle();
        args.putString("gwId", gwId);
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static RecyclerView list(RecyclerView.Adapter adapter) {
        RecyclerView list = new RecyclerView(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        layOut(list);
        return list;
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    @Test
    public void theSubDevicesWaitingNearTheGatewayArePairedAndNamedOnTheSuccessScreen() {
        // zb-3 waits near another gateway, so only zb-1 and zb-2 should be paired.
        TuyaHomeSdk.getActivatorInstance().simulateSubDevice(new DeviceBean("zb-1", "Door sensor"), "gw-1");
        TuyaHomeSdk.getActivatorInstance().simulateSubDevice(new DeviceBean("zb-2", "Switch"), "gw-1");
        TuyaHomeSdk.getActivatorInstance().simulateSubDevice(new DeviceBean("zb-3", "Elsewhere"), "gw-other");
        FragmentActivity host = bindThrough("gw-1");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(host.findViewById(R.id.config_step_init).isEnabled());

        // The fragment starts the success screen from its host activity, so the intent is taken
        // from the host.
        Intent next = shadowOf(host).getNextStartedActivity();
        DeviceBaseBindSuccessActivity success = Robolectric.buildActivity(DeviceBaseBindSuccessActivity.class, next).setup().get();
        assertEquals("Door sensor\nSwitch", ((TextView) success.findViewById(R.id.config_success_devices)).getText().toString());
        success.findViewById(R.id.config_success_done).performClick();
        assertTrue(success.isFinishing());
    }

    @Test
    public void withNoSubDeviceWaitingPairingFailsAfterTheTimeout() {
        FragmentActivity host = bindThrough("gw-2");
        // With nothing to pair, no screen starts through 99 seconds; the 100th second starts the
        // failure screen and finishes the host.
        ShadowLooper.idleMainLooper(99, TimeUnit.SECONDS);
        assertNull(shadowOf(host).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(ConfigFailureActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }

    @Test
    public void theGatewayListShowsEachGatewayWithItsConnectAction() {
        // The activity is built without setup because the adapter only needs it as a context.
        ZigbeeGatewayAdapter adapter = new ZigbeeGatewayAdapter(Robolectric.buildActivity(FragmentActivity.class).get());
        adapter.setData(Arrays.asList(new GwInfoBean("Living room hub"), new GwInfoBean("Garage hub")));
        RecyclerView list = list(adapter);
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            TextView action = list.getChildAt(i).findViewById(R.id.config_gateway_action);
            assertEquals("Connect", action.getText().toString());
            // Each action carries the automation content description as well as the Connect label.
            assertEquals(list.getContext().getString(R.string.auto_test_zigbee_gateway_add), action.getContentDescription());
        }
        assertEquals("Garage hub", ((TextView) list.getChildAt(1).findViewById(R.id.config_gateway_name)).getText().toString());
    }

    /**
     * Receives the list through onEvent; the test needs the very list instance that was posted,
     * not a copy.
     */
    public static class GatewayListScreen {
        List<GwInfoBean> received;

        public void onEvent(GwListEvent event) {
            received = event.getGwList();
        }
    }

    @Test
    public void aPostedGatewayListReachesItsSubscriber() {
        GatewayListScreen screen = new GatewayListScreen();
        TuyaSdk.getEventBus().register(screen);
        List<GwInfoBean> gateways = Arrays.asList(new GwInfoBean("Hub"));
        // The event must be delivered before the next line unregisters the subscriber, since no
        // looper is idled in between.
        GwListEventHelper.postGwList(gateways);
        TuyaSdk.getEventBus().unregister(screen);
        assertSame(gateways, screen.received);
    }

    private static boolean checked(RecyclerView list, int position) {
        // Lays the list out again so that rows rebound after a click show their current checked
        // state before the checkbox is read.
        layOut(list);
        return ((CheckBox) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.checkbox)).isChecked();
    }

    @Test
    public void tappingAChoiceChecksItAloneAndTappingAgainUnchecksIt() {
        // The adapter writes into this array, so states[1] turning true shows the tap reached the
        // data and not only the view.
        boolean[] states = {false, false};
        RecyclerView list = list(new SingleChoiceAdapter(new String[]{"Home", "Office"}, states,
                Robolectric.buildActivity(FragmentActivity.class).get()));
        list.getChildAt(1).findViewById(R.id.rl).performClick();
        assertTrue(states[1]);
        assertTrue(checked(list, 1));
        assertFalse(checked(list, 0));

        // Tapping row 0 checks it and unchecks row 1; tapping it again unchecks it, leaving no row
        // checked.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl).performClick();
        assertTrue(checked(list, 0));
        assertFalse(checked(list, 1));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.rl).performClick();
        assertFalse(checked(list, 0));
    }
}
