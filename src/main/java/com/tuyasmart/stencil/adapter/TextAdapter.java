/*
 * Shows a list of strings, one per row; each row comes from the layout set by setItemLayout, and
 * its root view gets the string as text when bound.
 */
package com.tuyasmart.stencil.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Lines of text, each in the item layout given, whose root is a TextView. */
public class TextAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    private int itemLayout;
    private List<String> data = new ArrayList<>();

    public TextAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Must be set before the first row is created; if it is left at 0, inflating it fails.
     */
    public void setItemLayout(int layoutResId) {
        itemLayout = layoutResId;
    }

    public void setData(List<String> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // An empty anonymous subclass, since RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(inflater.inflate(itemLayout, parent, false)) {
        };
    }

    /**
     * A root that is not a TextView makes the cast below throw ClassCastException.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
