/*
 * List adapter for a single-choice dialog in which each row shows an item title and an animated
 * check box driven by a parallel boolean array. Taps change that array in place and redraw every
 * row. Callers read the choice back through getCheckedStates, which returns the same array passed
 * to the constructor.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tuya.smart.deviceconfig.R;
import com.tuya.smart.uispecs.component.CheckBoxWithAnim;

import java.util.Arrays;

public class SingleChoiceAdapter extends RecyclerView.Adapter {
    private String[] items;

    public boolean[] getCheckedStates() {
        return checkedStates;
    }

    /**
     * Must be at least as long as items. After any tap at most one entry is true, though the
     * constructor accepts any pattern.
     */
    private boolean[] checkedStates;

    private Context context;
    public SingleChoiceAdapter(String[] items, boolean[] checkedStates, Context context) {
        this.items = items;
        this.checkedStates = checkedStates;
        this.context = context;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(View.inflate(context, R.layout.config_item_family_dialog_content_single_choice, null));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        final ItemHolder itemHolder = (ItemHolder) holder;
        // The box ignores taps, so the whole row handles them.
        itemHolder.checkBox.setClickable(false);
        itemHolder.titleView.setText(items[position]);
        itemHolder.titleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        // Checked rows use the title color and the others use the description color.
        if (checkedStates[position]) {
            itemHolder.checkBox.setChecked(true, true);
            itemHolder.titleView.setTextColor(context.getResources().getColor(com.tuya.smart.uispecs.R.color.uispecs_text_color_title));
        } else {
            itemHolder.checkBox.setChecked(false, true);
            itemHolder.titleView.setTextColor(context.getResources().getColor(com.tuya.smart.uispecs.R.color.uispecs_text_color_desc));
        }
        itemHolder.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the checked row clears it and leaves nothing chosen. Tapping any other
                // row clears all entries, then sets that one. Example: with [F, T, F], tapping row
                // 0 gives [T, F, F], and tapping row 0 again gives [F, F, F].
                if (checkedStates[position]) {
                    checkedStates[position] = false;
                } else {
                    Arrays.fill(checkedStates, false);
                    checkedStates[position] = true;
                }
                // Redraws every row, because one tap can change two of them.
                notifyDataSetChanged();
            }
        });

    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        public LinearLayout root;
        public TextView titleView;
        public CheckBoxWithAnim checkBox;

        public ItemHolder(View view) {
            super(view);
            root = view.findViewById(R.id.rl);
            titleView = view.findViewById(R.id.tv);
            checkBox = view.findViewById(R.id.checkbox);
        }
    }
}
