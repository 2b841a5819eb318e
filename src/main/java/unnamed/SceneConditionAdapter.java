/*
 * Shows a list of scene conditions in a RecyclerView, one row per SceneCondition, reusing
 * TaskAdapter's row layout and view holder. setConditions copies the given conditions into the
 * adapter's own list, and getItemCount and bindConditionView read that list by position. Binding
 * first picks the row icon from the condition's entity type, a cached device lookup or the
 * condition's icon URL. It then fills title and subtitle in a second branch on the same entity
 * type. Row text comes from the condition's expr data, extra info, entity name and exprDisplay,
 * plus string resources loaded through the Context given at construction.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.scene.R;
import com.tuya.smart.sdk.bean.DeviceBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SceneConditionAdapter extends RecyclerView.Adapter {

    /**
     * Owned list that rows are bound from; it is created once in the constructor and only refilled
     * by setConditions, so it is never null.
     */
    private List<SceneCondition> conditions;
    /**
     * Used to inflate rows and to load the strings shown for time and geofence conditions.
     */
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates TaskAdapter.TaskViewHolder
        // instances.
        bindConditionView((TaskAdapter.TaskViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createConditionViewHolder(parent, viewType);
    }

    public SceneConditionAdapter(Context context) {
        this.context = context;
        conditions = new ArrayList<>();
    }


    /**
     * Clears, then copies the caller's items, so a null or empty argument leaves zero rows and
     * later edits to the caller's list are not seen here. No change notification is sent from this
     * method.
     */
    public void setConditions(List<SceneCondition> conditions) {
        this.conditions.clear();
        if (conditions != null && !conditions.isEmpty()) {
            this.conditions.addAll(conditions);
        }
    }

    /* display */
    @NonNull
    public TaskAdapter.TaskViewHolder createConditionViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Same layout resource as TaskAdapter, so both lists share one row look and one holder
        // type.
        View view = LayoutInflater.from(context).inflate(R.layout.scene_item_recommand, parent, false);
        return new TaskAdapter.TaskViewHolder(view);
    }

    public void bindConditionView(@NonNull TaskAdapter.TaskViewHolder viewHolder, int position) {
        //头像，名字，第二行
        SceneCondition condition = conditions.get(position);
        // Both text rows are reset to visible because a recycled holder may still carry GONE from
        // an earlier binding of another condition type.
        viewHolder.title.setVisibility(View.VISIBLE);
        viewHolder.subtitle.setVisibility(View.VISIBLE);
        // For these entity types with a non-empty entityId, the icon comes from the cached
        // DeviceBean with that id, and a missing device falls back to the generic device drawable.
        // Other types use fixed drawables, then the condition's own icon URL, then a default.
        if ((condition.getEntityType() == 1 || condition.getEntityType() == 11
                || condition.getEntityType() == 9
                || condition.getEntityType() == 13 ||
                condition.getEntityType() == 7)
                && !TextUtils.isEmpty(condition.getEntityId())) {
            DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(condition.getEntityId());
            if (deviceBean != null) {
                viewHolder.icon.setImageURI(Uri.parse(deviceBean.getIconUrl()));
            } else {
                viewHolder.icon.setImageResource(R.drawable.scene_control_device_big);
            }
        } else if (condition.getEntityType() == 6) {
            viewHolder.icon.setImageResource(R.drawable.scene_timer_big);
        } else if (condition.getEntityType() == 99) {
            viewHolder.icon.setImageResource(R.drawable.scene_click_execute_big);
        } else if (!TextUtils.isEmpty(condition.getIconUrl())) {
            viewHolder.icon.setImageURI(Uri.parse(condition.getIconUrl()));
        } else {
            viewHolder.icon.setImageResource(R.drawable.scene_condition_default);
        }
        // Second pass for the texts; it branches on entity type again, independently of the icon
        // choice above.
        if (condition.getEntityType() == 6) {
            List<Object> expr = condition.getExpr();
            if (expr != null && expr.size() > 0) {
                // Only the first expr element is used, read as a map with "time", "loops" and
                // optionally "date" string values.
                Map mapTime = (Map) expr.get(0);
                String timeStr = (String) mapTime.get("time");

                String loopDT = "";
                String loopStr = (String) mapTime.get("loops");
                if (!TextUtils.isEmpty(loopStr)) {
                    loopDT = SceneLoopUtils.formatLoops(loopStr);
                }

                // A date replaces the loop text only when formatLoops produced text and loops
                // equals the all-zero string. The date is parsed as yyyyMMdd and rendered as month
                // and day, with the localized pattern from resources or MM/dd. On a parse error
                // loopDT keeps the formatted loop text.
                if (!TextUtils.isEmpty(loopDT)) {
                    if (TextUtils.equals(loopStr, "0000000")) {
                        String date = (String) mapTime.get("date");
                        if (!TextUtils.isEmpty(date)) {
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
                            try {
                                Date d = dateFormat.parse(date);
                                SimpleDateFormat sdf;
                                if (SceneDisplayUtils.useLocalizedMonthDay()) {
                                    sdf = new SimpleDateFormat(context.getString(R.string.scene_month_day));
                                } else {
                                    sdf = new SimpleDateFormat("MM/dd");
                                }
                                loopDT = sdf.format(d);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // The subtitle is the fixed timer label. The title joins loopDT and the time with
                // one space, and the time goes through SceneTimeUtils.formatTime only when
                // SceneDisplayUtils.shouldFormatTime allows. An empty loopDT gives an empty title
                // even when a time exists.
                viewHolder.subtitle.setText(context.getString(R.string.timer));
                if (SceneDisplayUtils.shouldFormatTime(context)) {
                    viewHolder.title.setText(TextUtils.isEmpty(loopDT) ? ""
                            : loopDT + " " + SceneTimeUtils.formatTime(timeStr));
                } else {
                    viewHolder.title.setText(TextUtils.isEmpty(loopDT) ? "" : loopDT + " " + timeStr);
                }
            }
        } else if (99 == condition.getEntityType()) {
            // Only a fixed label is shown, as the title; the subtitle is hidden.
            viewHolder.subtitle.setVisibility(View.GONE);
            viewHolder.title.setText(R.string.scene_click_execute);
        } else if (10 == condition.getEntityType()) {
            // This type overrides the icon chosen above with the geofence drawable.
            viewHolder.icon.setImageResource(R.drawable.scene_geofence_location_big);
            viewHolder.subtitle.setVisibility(View.GONE);
            // The expr is read as a list whose first element is itself a list. Its third item
            // equal to "enter" selects the arrive text, and any other value selects the leave
            // text. The catch keeps a malformed expr from stopping the bind.
            try {
                String enterStr = "";
                List<Object> exprsList = condition.getExpr();
                if (exprsList != null && exprsList.size() > 0) {
                    List exprList = (List) exprsList.get(0);
                    if (exprList != null && exprList.size() > 2) {
                        String enter = (String) exprList.get(2);
                        if (TextUtils.equals(enter, "enter")) {
                            enterStr = context.getString(R.string.ty_geofence_arrive_desc);
                        } else {
                            enterStr = context.getString(R.string.ty_geofence_leave_desc);
                        }
                    }
                }
                String addr = "";
                ConditionExtraInfoBean conditionExtraInfoBean = condition.getExtraInfo();
                if (conditionExtraInfoBean != null && !TextUtils.isEmpty(conditionExtraInfoBean.getGeotitle())) {
                    addr = conditionExtraInfoBean.getGeotitle();
                }
                // Example: a third item "enter" and geotitle "Office" give the arrive text, a
                // space, then "Office". With no geotitle the title ends in a single space.
                viewHolder.title.setText(enterStr + " " + addr);
                viewHolder.title.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (11 == condition.getEntityType()) {
            ConditionExtraInfoBean conditionExtraInfoBean = condition.getExtraInfo();
            if (conditionExtraInfoBean != null) {
                // The members string becomes the subtitle only when it is non-empty.
                String members = conditionExtraInfoBean.getMembers();
                if (!TextUtils.isEmpty(members)) {
                    viewHolder.subtitle.setText(members);
                }
            }
            // The title shows exprDisplay and is hidden when that text is empty.
            if (TextUtils.isEmpty(condition.getExprDisplay())) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
            viewHolder.title.setText(condition.getExprDisplay());
        } else if (9 == condition.getEntityType()) {
            // Type 9 reads members and exprDisplay the same way as type 11.
            viewHolder.title.setText(condition.getEntityName());

            ConditionExtraInfoBean conditionExtraInfoBean = condition.getExtraInfo();
            if (conditionExtraInfoBean != null) {
                String members = conditionExtraInfoBean.getMembers();
                if (!TextUtils.isEmpty(members)) {
                    viewHolder.subtitle.setText(members);
                }
            }
            if (TextUtils.isEmpty(condition.getExprDisplay())) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
            viewHolder.title.setText(condition.getExprDisplay());
        } else if (1 == condition.getEntityType()) {
            // Type 1 puts the entity name on top and exprDisplay below, hiding the subtitle when
            // exprDisplay is empty.
            viewHolder.title.setText(condition.getEntityName());

            if (TextUtils.isEmpty(condition.getExprDisplay())) {
                viewHolder.subtitle.setVisibility(View.GONE);
            } else {
                viewHolder.subtitle.setVisibility(View.VISIBLE);
            }
            viewHolder.subtitle.setText(condition.getExprDisplay());
        } else {
            // Remaining types swap the rows: the entity name goes in the subtitle and exprDisplay
            // in the title, which is hidden when exprDisplay is empty.
            viewHolder.subtitle.setText(condition.getEntityName());
            if (TextUtils.isEmpty(condition.getExprDisplay())) {
                viewHolder.title.setVisibility(View.GONE);
            } else {
                viewHolder.title.setVisibility(View.VISIBLE);
            }
            viewHolder.title.setText(condition.getExprDisplay());
        }
    }

    @Override
    public int getItemCount() {
        return conditions.size();
    }


}
