/*
 * Attaches an ItemTouchHelper whose callback allows only up and down drags, with no swipe
 * directions and long-press dragging off, so a row moves only after a caller passes its holder to
 * startDrag. During a drag, onMove hands the two adapter positions to the listener, and the helper
 * treats the row as moved only when that returns true.
 */
package com.tuya.smart.uispecs.component.recyclerView.swipe;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.AttributeSet;

/** A list whose rows are dragged up or down from startDrag; each move goes to the OnItemMoveListener. */
public class SwipeMenuRecyclerView extends RecyclerView {
    private OnItemMoveListener onItemMoveListener;
    private final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(RecyclerView recyclerView, ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(RecyclerView recyclerView, ViewHolder from, ViewHolder to) {
            // With no listener set this returns false, and the dragged row does not move past its
            // neighbour.
            return onItemMoveListener != null && onItemMoveListener.onItemMove(from.getAdapterPosition(), to.getAdapterPosition());
        }

        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }

        @Override
        public void onSwiped(ViewHolder viewHolder, int direction) {
        }
    });

    public interface OnItemMoveListener {
        /** Moves the row at from to to and says whether it did. */
        boolean onItemMove(int from, int to);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attached in the constructor, so startDrag works as soon as the view exists.
        itemTouchHelper.attachToRecyclerView(this);
    }

    public void setOnItemMoveListener(OnItemMoveListener listener) {
        onItemMoveListener = listener;
    }

    public void startDrag(ViewHolder viewHolder) {
        itemTouchHelper.startDrag(viewHolder);
    }
}
