/*
 * Shows the actions of a scene in a RecyclerView, one row per SceneTask, and also supplies the
 * view holder and row layout that SceneConditionAdapter reuses. setTasks copies tasks into the
 * adapter's list, and bindTaskView chooses icon, title and subtitle from the task's actionExecutor
 * string. The executor kinds are device or group data-point actions, rule actions, push and voice
 * notices, and delays, with a blank row for anything else. Device and group details come from the
 * home SDK's cached data, and scene details come from SceneDataManager. SpaceItemDecoration is a
 * separate helper that adds a fixed gap below each row.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TaskAdapter extends RecyclerView.Adapter {

    /**
     * Owned list that rows are bound from; it is created in the constructor and only refilled by
     * setTasks, so it is never null.
     */
    private List<SceneTask> tasks;
    private Context context;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createTaskViewHolder only returns TaskViewHolder.
        bindTaskView((TaskViewHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTaskViewHolder(parent, viewType);
    }

    public TaskAdapter(Context context) {
        this.context = context;
        tasks = new ArrayList<>();
    }


    /**
     * Clears, then copies, so a null or empty argument leaves zero rows. No change notification is
     * sent from this method.
     */
    public void setTasks(List<SceneTask> tasks) {
        this.tasks.clear();
        if (tasks != null && !tasks.isEmpty()) {
            this.tasks.addAll(tasks);
        }
    }

    /* display */
    @NonNull
    public TaskViewHolder createTaskViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.scene_item_recommand, parent, false);
        return new TaskViewHolder(view);
    }

    public void bindTaskView(@NonNull TaskViewHolder viewHolder, int position) {
        SceneTask task = tasks.get(position);
        //头像，名字，第二行
        //设备dp下发的处理
        viewHolder.background.setBackgroundResource(R.drawable.scene_device_bg);
        // Background and subtitle visibility are reset first because holders are recycled. The
        // rule branch may have removed the background, or a data-point branch may have hidden the
        // subtitle.
        viewHolder.subtitle.setVisibility(View.VISIBLE);
        // These four executors act on a device or group directly and share the subtitle logic;
        // only the icon and title lookup differs between groups and single devices.
        if (TextUtils.equals("dpIssue", task.getActionExecutor()) ||
                TextUtils.equals("irIssue", task.getActionExecutor()) ||
                TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor()) ||
                TextUtils.equals("irIssueVii", task.getActionExecutor())) {

            //task的extraPop没有颜色字段 就说明是普通的dp
            Map<String, Object> extraProperty = task.getExtraProperty();
            // An "rgba" key in extraProperty marks a colour action, shown as the colour label and
            // ": " with no value text.
            if (extraProperty != null && extraProperty.size() > 0 && extraProperty.containsKey("rgba")) {
                viewHolder.subtitle.setText(context.getResources().getString(R.string.scene_color) + ": ");
            } else {
                Map<String, List<String>> mapValue = task.getActionDisplayNew();
                if (mapValue != null && mapValue.size() > 0) {
                    // Each entry whose list holds at least two strings overwrites the subtitle, so
                    // the last such entry in the map's iteration order wins. Example: ["Power",
                    // "On"] gives "Power:On", while ["Power", ""] gives just "Power".
                    for (Map.Entry<String, List<String>> entry : mapValue.entrySet()) {
                        List<String> value = entry.getValue();
                        if (value != null && value.size() > 1) {
                            if (!TextUtils.isEmpty(value.get(1))) {
                                viewHolder.subtitle.setText(value.get(0) + ":" + value.get(1));
                            } else {
                                viewHolder.subtitle.setText(value.get(0));
                            }

                        }
                    }
                    viewHolder.subtitle.setVisibility(View.VISIBLE);
                } else {
                    viewHolder.subtitle.setVisibility(View.GONE);
                }
            }
            // For groups the entityId is parsed as a long group id.
            if (TextUtils.equals("deviceGroupDpIssue", task.getActionExecutor())) {
                //设备组
                GroupBean deviceGroupBean = TuyaHomeSdk.getDataInstance().getGroupBean(Long.parseLong(task.getEntityId()));
                if (deviceGroupBean != null) {
                    if (!TextUtils.isEmpty(deviceGroupBean.getIconUrl())) {
                        viewHolder.icon.setImageURI(Uri.parse(deviceGroupBean.getIconUrl()));
                    } else {
                        viewHolder.icon.setImageResource(R.drawable.scene_control_device_big);
                    }
                    if (!TextUtils.isEmpty(deviceGroupBean.getName())) {
                        viewHolder.title.setText(context.getResources().getString(R.string.group_item_flag)
                                + ":" + deviceGroupBean.getName());
                    }

                    // The first member device fills in the icon or the title only where the
                    // group's own icon URL or name is empty. Example: a group with a name but no
                    // icon gets the group label, ":" and its name as title, and the first device's
                    // icon.
                    List<DeviceBean> deviceBeans = deviceGroupBean.getDeviceBeans();
                    if (deviceBeans != null && deviceBeans.size() > 0) {

                        DeviceBean deviceBean = deviceBeans.get(0);
                        if (TextUtils.isEmpty(deviceGroupBean.getIconUrl())) {
                            viewHolder.icon.setImageURI(Uri.parse(deviceBean.getIconUrl()));
                        }
                        if (TextUtils.isEmpty(deviceGroupBean.getName())) {
                            viewHolder.title.setText(deviceBean.getName());
                        }
                    }
                }
            } else {
                DeviceBean deviceBean = TuyaHomeSdk.getDataInstance().getDeviceBean(task.getEntityId());
                if (deviceBean != null) {
                    viewHolder.icon.setImageURI(Uri.parse(deviceBean.getIconUrl()));
                    viewHolder.title.setText(task.getEntityName());
                } else {
                    viewHolder.icon.setImageURI(Uri.parse("res:///" + R.drawable.scene_control_device_big));
                    viewHolder.title.setText(task.getEntityName());
                }
            }
        } else if (!TextUtils.isEmpty(task.getActionExecutor()) && task.getActionExecutor().startsWith("rule")) {
            //联动执行也是一个rule
            //显示跟联动一样的信息
            SmartSceneBean smartSceneBean = SceneDataManager.getInstance().getSmartScene(task.getEntityId());
            // Executors starting with "rule" target another scene, looked up by entityId. A found
            // scene shows its background image as the icon and removes the row background;
            // otherwise the task's own devIcon, when present, and its entity name are used.
            if (smartSceneBean != null) {
                viewHolder.background.setBackground(null);
                viewHolder.icon.setImageURI(Uri.parse(smartSceneBean.getBackground()));
                viewHolder.title.setText(smartSceneBean.getName());
            } else {
                if (!TextUtils.isEmpty(task.getDevIcon())) {
                    viewHolder.icon.setImageURI(Uri.parse(task.getDevIcon()));
                }
                viewHolder.title.setText(task.getEntityName());
            }
            // For the three rule executors matched here, the subtitle is a label pair from
            // resources joined by ":".
            if (TextUtils.equals(task.getActionExecutor(), "ruleTrigger")) {
                viewHolder.subtitle.setText(context.getString(R.string.ty_scene) + ":" + context.getString(R.string.ty_exe));
            } else if (TextUtils.equals(task.getActionExecutor(), "ruleEnable")) {
                viewHolder.subtitle.setText(context.getString(R.string.ty_automatic) + ":" + context.getString(R.string.ty_touch));
            } else if (TextUtils.equals(task.getActionExecutor(), "ruleDisable")) {
                viewHolder.subtitle.setText(context.getString(R.string.ty_automatic) + ":" + context.getString(R.string.ty_disable));
            }
        } else if (TextUtils.equals("appPushTrigger", task.getActionExecutor()) || TextUtils.equals("mobileVoiceSend",
                task.getActionExecutor())) {
            // CENTER scale keeps the fixed drawable at its own size instead of scaling it to fill
            // the icon view.
            viewHolder.icon.setImageResource(R.drawable.scene_push_big);
            viewHolder.icon.setScaleType(ImageView.ScaleType.CENTER);
            if (TextUtils.equals(task.getActionExecutor(), "appPushTrigger")) {
                viewHolder.title.setText(context.getString(R.string.scene_push_message_phone));
                viewHolder.subtitle.setText(context.getString(R.string.scene_push_message_open));
            } else if (TextUtils.equals(task.getActionExecutor(), "mobileVoiceSend")) {
                if (task.getActionDisplayNew() == null || task.getActionDisplayNew().isEmpty()) {
                    viewHolder.subtitle.setText(context.getString(R.string.scene_push_message_open));
                } else {
                    // For voice sends, the first string under "package_has_expired" in
                    // actionDisplayNew replaces the default subtitle when that list is non-empty.
                    List list = task.getActionDisplayNew().get("package_has_expired");
                    if (list != null && list.size() > 0) {
                        viewHolder.subtitle.setText((String) list.get(0));
                    } else {
                        viewHolder.subtitle.setText(context.getString(R.string.scene_push_message_open));
                    }
                }
                viewHolder.title.setText(context.getString(R.string.scene_phone_notice));
            }
        } else if (TextUtils.equals("delay", task.getActionExecutor())) {
            viewHolder.icon.setImageResource(R.drawable.scene_delay_big);
            viewHolder.icon.setScaleType(ImageView.ScaleType.CENTER);
            viewHolder.title.setText(context.getString(R.string.scene_delay));
            Map<String, Object> executorProperty = task.getExecutorProperty();
            if (executorProperty != null) {
                // Both values are read as strings. SceneTimeUtils.splitHourMinute fills hourMinute
                // from the minutes value, with hours at index 0 and minutes at index 1.
                String minutes = (String) executorProperty.get("minutes");
                String seconds = (String) executorProperty.get("seconds");
                int[] hourMinute = new int[2];
                SceneTimeUtils.splitHourMinute(minutes, hourMinute);
                StringBuilder builder = new StringBuilder();
                // Zero parts are skipped. Example: hourMinute {1, 30} with seconds "0" gives "1",
                // the hour unit, "30" and the minute unit. All zeros and empty seconds give an
                // empty subtitle.
                if (hourMinute[0] != 0) {
                    builder.append(hourMinute[0]);
                    builder.append(context.getString(R.string.scene_time_unit_hour));
                }
                if (hourMinute[1] != 0) {
                    builder.append(hourMinute[1]);
                    builder.append(context.getString(R.string.scene_time_unit_minute));
                }
                if (!TextUtils.isEmpty(seconds) && !TextUtils.equals(seconds, "0")) {
                    builder.append(seconds);
                    builder.append(context.getString(R.string.scene_time_unit_second));
                }
                viewHolder.subtitle.setText(builder);
            }
        } else {
            // Unknown executors get an empty icon URI and empty texts, so a recycled row shows
            // nothing from its earlier item.
            viewHolder.icon.setImageURI("");
            viewHolder.title.setText("");
            viewHolder.subtitle.setText("");
        }

    }

    @Override
    public int getItemCount() {
        return tasks.size();
    }

    /**
     * 条目垂直间隔
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * Gap in pixels added under every item, the last one included.
         */
        private int bottomSpacing;
        Context context;

        public SpaceItemDecoration(Context context, int bottomSpacingPx) {
            this.context = context;
            this.bottomSpacing = bottomSpacingPx;
        }

        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            // The base implementation sets the rect to zero first, so only the bottom side gets
            // space.
            super.getItemOffsets(outRect, view, parent, state);
            outRect.bottom = bottomSpacing;
        }
    }

    /**
     * Holds the row's icon, two texts and the icon's background container. It is package-private
     * and shared with SceneConditionAdapter, whose binding uses the public fields.
     */
    static class TaskViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView title;
        public TextView subtitle;
        /**
         * Container behind the icon; being private, only TaskAdapter's binding changes its
         * background.
         */
        private RelativeLayout background;

        public TaskViewHolder(@NonNull View view) {
            super(view);
            icon = view.findViewById(R.id.sdv_device);
            title = view.findViewById(R.id.tv_title);
            subtitle = view.findViewById(R.id.tv_subtitle);
            background = view.findViewById(R.id.rl_sdv_back);
        }
    }

}
