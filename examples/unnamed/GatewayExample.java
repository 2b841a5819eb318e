/*
 * Runs a Robolectric test in two halves. The first simulates two sub-devices behind gateway gw-1
 * and adds GwChildBindFragment with that gwId to a FragmentActivity. It prints the screen before
 * and after two seconds of main-looper time, then opens whatever activity the fragment started.
 * The second wires a ZigbeeGatewayAdapter into a RecyclerView and registers GatewayListScreen on
 * the SDK event bus. It then posts a two-gateway list through GwListEventHelper and prints the
 * rows shown.
 */
package unnamed;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.sdk.TuyaSdk;
import com.tuya.smart.sdk.bean.DeviceBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Pairs two Zigbee sub-devices through a gateway with GwChildBindFragment in a plain activity, then shows a posted
 * gateway list through ZigbeeGatewayAdapter, as the gateway list screen (not in this code) would, printing each screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GatewayExample {
    /**
     * Event-bus subscriber that hands each GwListEvent's gateway list to the adapter.
     */
    public static class GatewayListScreen {
        final ZigbeeGatewayAdapter adapter;

        GatewayListScreen(ZigbeeGatewayAdapter adapter) {
            this.adapter = adapter;
        }

        public void onEvent(GwListEvent event) {
            adapter.setData(event.getGwList());
        }
    }

    @Test
    public void pairSubDevicesAndListGateways() throws Exception {
        // Both sub-devices are tied to gw-1, the same gwId the fragment gets as its argument
        // below.
        TuyaHomeSdk.getActivatorInstance().simulateSubDevice(new DeviceBean("zb-1", "Door sensor"), "gw-1");
        TuyaHomeSdk.getActivatorInstance().simulateSubDevice(new DeviceBean("zb-2", "Wall switch"), "gw-1");

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GwChildBindFragment fragment = new GwChildBindFragment();
        Bundle args = new Bundle();
        args.putString("gwId", "gw-1");
        fragment.setArguments(args);
        // commitNow attaches the fragment synchronously, so the first print already sees its
        // views.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        StartExample.print(host);
        // Two seconds of main-looper time let work the fragment posted with a delay run before the
        // second print.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        StartExample.print(host);
        // Opens the activity the fragment last started; this throws if no activity was started.
        StartExample.open(shadowOf(host).getNextStartedActivity());

        FragmentActivity listScreen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecyclerView list = new RecyclerView(listScreen);
        list.setLayoutManager(new LinearLayoutManager(listScreen));
        ZigbeeGatewayAdapter adapter = new ZigbeeGatewayAdapter(listScreen);
        list.setAdapter(adapter);
        listScreen.setContentView(list);
        GatewayListScreen subscriber = new GatewayListScreen(adapter);
        // The subscriber is registered before the post, since it can only hear events posted while
        // it is registered.
        TuyaSdk.getEventBus().register(subscriber);
        GwListEventHelper.postGwList(Arrays.asList(new GwInfoBean("Living room hub"), new GwInfoBean("Garage hub")));
        TuyaSdk.getEventBus().unregister(subscriber);
        // Runs pending main-looper work so the adapter's new rows are laid out before printing.
        ShadowLooper.idleMainLooper();
        StartExample.print(listScreen);
    }
}
