/*
 * Keeps one list of WifiScanResult objects that feeds the adapter and is refilled by loadData from
 * Wifi.getScanResults, using the current filter and sort type. The anonymous Wifi callback calls
 * loadData on every batch of scan results. It is registered in onAttachedToWindow and removed in
 * onDetachedFromWindow, so a detached view gets no refreshes. Clicks arrive from the adapter as
 * positions and are mapped back to items of the same list before they reach the outside listener.
 */
package com.tuya.smart.deviceconfig.wifi.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.tuya.smart.deviceconfig.wifi.utils.Wifi;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import unnamed.SortType;
import unnamed.WifiFilter;
import unnamed.WifiListAdapter;
import unnamed.WifiScanResult;

/** The scanned networks that its filter keeps, in its sort order, reloaded on each scan while it is shown. */
public class WifiHotspotChooseView extends RecyclerView {
    /**
     * Final and only ever cleared and refilled, so the reference handed to the adapter below stays
     * the one that loadData updates.
     */
    private final List<WifiScanResult> list = new ArrayList<>();
    private final WifiListAdapter adapter = new WifiListAdapter(list);
    private WifiFilter filter = WifiFilter.noFilter();
    private SortType sortType = SortType.RSSI;
    private OnItemClickListener onItemClickListener;
    private OnItemCountChangeListener onItemCountChangeListener;
    private final Wifi.WifiCallback callback = new Wifi.WifiCallback() {
        @Override
        public void onScanResults(Collection<WifiScanResult> scanResults) {
            loadData();
        }
    };

    public interface OnItemClickListener {
        void onItemClick(WifiScanResult item);
    }

    public interface OnItemCountChangeListener {
        void onItemCountChange(int count);
    }

    public WifiHotspotChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(adapter);
        adapter.setOnItemClickListener(new WifiListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(list.get(position));
                }
            }
        });
    }

    /**
     * Takes effect at the next loadData or scan callback; setting it does not reload the list.
     */
    public void setFilter(WifiFilter filter) {
        this.filter = filter;
    }

    /**
     * Like the filter, this is used only from the next loadData on.
     */
    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemCountChangeListener(OnItemCountChangeListener listener) {
        onItemCountChangeListener = listener;
    }

    public void loadData() {
        // The count listener gets the size after the refill, for example 0 when the filter keeps
        // no network.
        list.clear();
        list.addAll(Wifi.getScanResults(filter, sortType));
        adapter.notifyDataSetChanged();
        if (onItemCountChangeListener != null) {
            onItemCountChangeListener.onItemCountChange(list.size());
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Wifi.addCallback(callback);
    }

    @Override
    protected void onDetachedFromWindow() {
        Wifi.removeCallback(callback);
        super.onDetachedFromWindow();
    }
}
