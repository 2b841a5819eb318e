/*
 * Runs a Robolectric test that fills three scene lists and prints their rows. It first stores a
 * device pir-1 and a smart scene s-1, whose ids the motion condition and the ruleTrigger action
 * below refer to. It shows three conditions through SceneConditionAdapter and three actions
 * through TaskAdapter. Then it shows three scenes in a SwipeMenuRecyclerView with SceneSortAdapter
 * and drags the first row's handle down with touch events. The move listener swaps the backing
 * list and notifies the adapter, so the final printout shows the order after any move the drag
 * caused.
 */
package unnamed;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.R;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** A scene's conditions and actions in their lists, and the scene sort list with a row dragged down by its handle. */
@RunWith(RobolectricTestRunner.class)
public class SceneExample {
    /**
     * One activity serves every list; each call to show replaces its content view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void showAScene() {
        DeviceBean sensor = new DeviceBean("pir-1", "Hall motion sensor");
        sensor.iconUrl = "https://img.example/pir.png";
        TuyaHomeSdk.getDataInstance().add(sensor);
        SceneDataManager.getInstance().putSmartScene(new SmartSceneBean("s-1", "Lights off", "https://img.example/off.png"));

        // Condition of entityType 1 naming device pir-1, with its display text given directly.
        SceneCondition motion = new SceneCondition();
        motion.entityType = 1;
        motion.entityId = "pir-1";
        motion.entityName = "Hall motion sensor";
        motion.exprDisplay = "Motion: detected";
        // Condition of entityType 6 whose expression is one map with time and loops entries.
        SceneCondition timer = new SceneCondition();
        timer.entityType = 6;
        timer.expr = Collections.<Object>singletonList(Map.of("time", "22:30", "loops", "0111110"));
        // Condition of entityType 10 comparing $action with exit, with the place title in
        // extraInfo.
        SceneCondition leave = new SceneCondition();
        leave.entityType = 10;
        leave.expr = Collections.<Object>singletonList(Arrays.asList("$action", "==", "exit"));
        leave.extraInfo = new ConditionExtraInfoBean();
        leave.extraInfo.geotitle = "Home";
        SceneConditionAdapter conditions = new SceneConditionAdapter(activity);
        conditions.setConditions(Arrays.asList(motion, timer, leave));
        print("Conditions", show(conditions));

        SceneTask run = new SceneTask();
        run.actionExecutor = "ruleTrigger";
        run.entityId = "s-1";
        SceneTask push = new SceneTask();
        push.actionExecutor = "appPushTrigger";
        // Delay action whose executorProperty holds 5 minutes and 30 seconds as strings.
        SceneTask delay = new SceneTask();
        delay.actionExecutor = "delay";
        delay.executorProperty = Map.of("minutes", "5", "seconds", "30");
        TaskAdapter tasks = new TaskAdapter(activity);
        // Shown in the order run, delay, push, which differs from the order they were built.
        tasks.setTasks(Arrays.asList(run, delay, push));
        print("Actions", show(tasks));

        SwipeMenuRecyclerView sortList = new SwipeMenuRecyclerView(activity, null);
        final SceneSortAdapter sort = new SceneSortAdapter(activity, sortList);
        final List<SmartSceneBean> scenes = new ArrayList<>(Arrays.asList(new SmartSceneBean("s-1", "Lights off", ""),
                new SmartSceneBean("s-2", "Morning", ""), new SmartSceneBean("s-3", "Movie", "")));
        sort.setScenes(scenes);
        // Keeps scenes and the adapter in step on each move by swapping the list entries and
        // notifying the adapter; returning true accepts the move.
        sortList.setOnItemMoveListener(new SwipeMenuRecyclerView.OnItemMoveListener() {
            @Override
            public boolean onItemMove(int from, int to) {
                Collections.swap(scenes, from, to);
                sort.notifyItemMoved(from, to);
                return true;
            }
        });
        // Laid out first so the rows and the handle exist and have positions before any touch.
        show(sortList, sort);
        View handle = sortList.getChildAt(0).findViewById(R.id.sort_btn);
        int height = sortList.getChildAt(0).getHeight();
        // Three touches on the handle: a down 1 px inside its top-left corner, then moves 0.6 and
        // 1.2 row heights lower. With a 100 px row, y goes top+1, top+61, top+121.
        for (float rows : new float[]{0, 0.6f, 1.2f}) {
            long now = SystemClock.uptimeMillis();
            sortList.dispatchTouchEvent(MotionEvent.obtain(now, now, rows == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE,
                    handle.getLeft() + 1, handle.getTop() + 1 + rows * height, 0));
        }
        System.out.println("== Scenes, the first dragged down a row by its handle");
        for (SmartSceneBean scene : scenes) {
            System.out.println("   " + scene.getName());
        }
    }

    /**
     * Shows adapter in a new plain RecyclerView.
     */
    private RecyclerView show(RecyclerView.Adapter adapter) {
        return show(new RecyclerView(activity), adapter);
    }

    /**
     * Uses a vertical LinearLayoutManager and makes the list the activity's content. A forced 480
     * x 800 measure and layout creates the rows at once, so they can be read without waiting for a
     * frame.
     */
    private RecyclerView show(RecyclerView list, RecyclerView.Adapter adapter) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    /**
     * Only rows laid out as children are printed, not every adapter item; each row must contain
     * tv_title and tv_subtitle, or this throws.
     */
    private static void print(String heading, RecyclerView list) {
        System.out.println("== " + heading);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.tv_title);
            TextView subtitle = list.getChildAt(i).findViewById(R.id.tv_subtitle);
            // The subtitle is appended only when it is VISIBLE; hidden or gone subtitles are left
            // out.
            System.out.println("   " + title.getText() + (subtitle.getVisibility() == View.VISIBLE ? " / " + subtitle.getText() : ""));
        }
    }
}
