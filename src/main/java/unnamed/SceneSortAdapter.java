/*
 * Lists smart scenes by name for reordering in a SwipeMenuRecyclerView, one row per
 * SmartSceneBean. Pressing a row's sort handle asks that same recycler view to start dragging the
 * row, so the adapter takes the view at construction. setScenes swaps in a new list and refreshes
 * all rows, and getScene lets callers read the item at a position.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SceneSortAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<SmartSceneBean> scenes;
    private LayoutInflater inflater;
    private SwipeMenuRecyclerView recyclerView;

    public SceneSortAdapter(Context context, SwipeMenuRecyclerView swipeRv) {
        recyclerView = swipeRv;
        inflater = LayoutInflater.from(context);
        scenes = new ArrayList<>();
    }

    public void setScenes(List<SmartSceneBean> sceneList) {
        // Keeps the caller's list itself rather than a copy, so adapter and caller share it;
        // notifyDataSetChanged redraws every row.
        scenes = sceneList;
        notifyDataSetChanged();
    }

    public SmartSceneBean getScene(int position) {
        // Positions at or beyond the size return null instead of throwing.
        if (scenes.size() > position) {
            return scenes.get(position);
        } else {
            return null;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.scene_recycle_item_sort, parent, false);
        return new SortViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((SortViewHolder) holder).bindScene(scenes.get(position));
    }

    @Override
    public int getItemCount() {
        return scenes.size();
    }

    public class SortViewHolder extends RecyclerView.ViewHolder implements View.OnTouchListener {
        private TextView nameView;
        private ImageView sortButton;

        @SuppressLint("ClickableViewAccessibility")
        public SortViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.scene_name);
            sortButton = itemView.findViewById(R.id.sort_btn);
            // A touch listener rather than a click listener on the handle, so the drag can begin
            // as soon as a finger lands.
            sortButton.setOnTouchListener(this);
        }

        public void bindScene(SmartSceneBean item) {
            nameView.setText(item.getName());
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                recyclerView.startDrag(this);
            }
            // Returning false leaves the event unconsumed, so the view's own touch handling still
            // runs after the drag starts.
            return false;
        }
    }
}
