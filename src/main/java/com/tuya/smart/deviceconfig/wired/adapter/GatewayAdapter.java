/*
 * Adapts a list of GwInfoBean to rows inflated from config_item_gateway and writes each bean's
 * name into the row's name text view; setData swaps the whole list and redraws every row.
 */
package com.tuya.smart.deviceconfig.wired.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.deviceconfig.base.bean.GwInfoBean;

import java.util.ArrayList;
import java.util.List;

/** The gateways, each by its name with an action beside it. */
public class GatewayAdapter extends RecyclerView.Adapter<GatewayAdapter.GatewayHolder> {
    private final LayoutInflater inflater;
    private List<GwInfoBean> data = new ArrayList<>();

    public GatewayAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Stores the caller's list reference as given, so a null list makes getItemCount throw, and
     * later changes to the list show only after another notify.
     */
    public void setData(List<GwInfoBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public GatewayHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView adds the row view itself.
        return new GatewayHolder(inflater.inflate(R.layout.config_item_gateway, parent, false));
    }

    @Override
    public void onBindViewHolder(GatewayHolder holder, int position) {
        holder.nameView.setText(data.get(position).getName());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class GatewayHolder extends RecyclerView.ViewHolder {
        public final TextView nameView;
        public final TextView actionView;

        public GatewayHolder(View view) {
            super(view);
            // Both views are looked up once per holder and reused on every rebind.
            nameView = view.findViewById(R.id.config_gateway_name);
            actionView = view.findViewById(R.id.config_gateway_action);
        }
    }
}
