/*
 * Gateway list adapter for Zigbee that keeps the base rows but relabels each row's action as
 * connect.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.wired.adapter.GatewayAdapter;

public class ZigbeeGatewayAdapter extends GatewayAdapter {
    private Context context;

    public ZigbeeGatewayAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public GatewayAdapter.GatewayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(GatewayAdapter.GatewayHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // Set after the base binding, so these label and accessibility values are the ones left on
        // the view.
        holder.actionView.setText(R.string.ty_connect);
        holder.actionView.setContentDescription(context.getString(R.string.auto_test_zigbee_gateway_add));
    }
}
