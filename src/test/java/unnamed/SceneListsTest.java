package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.bean.scene.ConditionExtraInfoBean;
import com.tuya.smart.home.sdk.bean.scene.SceneCondition;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;
import com.tuya.smart.scene.base.bean.SmartSceneBean;
import com.tuya.smart.sdk.bean.DeviceBean;
import com.tuya.smart.sdk.bean.GroupBean;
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

@RunWith(RobolectricTestRunner.class)
public class SceneListsTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own created, started and
     * resumed Activity, from which the adapters inflate their rows.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** The title and subtitle of each row, as a RecyclerView binds them. */
    private String row(RecyclerView.Adapter adapter, int position) {
        // Both adapters are read through TaskAdapter.TaskViewHolder, so a SceneConditionAdapter
        // holder must be of that class too, or the cast fails the test.
        TaskAdapter.TaskViewHolder holder = (TaskAdapter.TaskViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, position);
        // Example: title "Delay" and subtitle "1h 30min 5s" give "Delay | 1h 30min 5s". An empty
        // subtitle leaves a trailing "| ", as the geofence test expects.
        return holder.title.getText() + " | " + holder.subtitle.getText();
    }

    private String condition(SceneCondition condition) {
        SceneConditionAdapter adapter = new SceneConditionAdapter(activity);
        adapter.setConditions(Collections.singletonList(condition));
        return row(adapter, 0);
    }

    private String task(SceneTask task) {
        TaskAdapter adapter = new TaskAdapter(activity);
        adapter.setTasks(Collections.singletonList(task));
        return row(adapter, 0);
    }

    @Test
    public void aTimerShowsItsDateWhenItRunsOnceElseItsDaysWithTheTime() {
        SceneCondition timer = new SceneCondition();
        timer.entityType = 6;
        // With loops all zeros the row shows the date field as month/day, and 19:30 becomes 7:30
        // PM in 12-hour form.
        timer.expr = Collections.<Object>singletonList(Map.of("time", "19:30", "loops", "0000000", "date", "20261225"));
        assertEquals("12/25 7:30 PM | Timer", condition(timer));
        // loops "0100010" has ones at its second and sixth places and the row lists Mon and Fri,
        // so the first place stands for Sunday. Without a date the days are shown, and 07:05 loses
        // its leading zero as 7:05 AM.
        timer.expr = Collections.<Object>singletonList(Map.of("time", "07:05", "loops", "0100010"));
        assertEquals("Mon Fri 7:05 AM | Timer", condition(timer));
    }

    @Test
    public void aGeofenceShowsArriveOrLeaveWithItsPlace() {
        SceneCondition geofence = new SceneCondition();
        geofence.entityType = 10;
        // The expression is a field, operator and value list. The value enter is shown as "Arrive
        // at", and the place name comes from extraInfo.geotitle.
        geofence.expr = Collections.<Object>singletonList(Arrays.asList("$action", "==", "enter"));
        geofence.extraInfo = new ConditionExtraInfoBean();
        geofence.extraInfo.geotitle = "Office";
        assertEquals("Arrive at Office | ", condition(geofence));
    }

    @Test
    public void aDelayShowsHoursMinutesAndSeconds() {
        SceneTask delay = new SceneTask();
        delay.actionExecutor = "delay";
        // 90 minutes and 5 seconds are split as 1 hour, 30 minutes and 5 seconds, giving "1h 30min
        // 5s".
        delay.executorProperty = Map.of("minutes", "90", "seconds", "5");
        assertEquals("Delay | 1h 30min 5s", task(delay));
    }

    @Test
    public void enablingAKnownAutomationShowsItsName() {
        // The row can only find the scene name by entityId because it is put in the shared
        // SceneDataManager singleton first.
        SceneDataManager.getInstance().putSmartScene(new SmartSceneBean("rule-1", "Good night", "https://img.example/night.png"));
        SceneTask enable = new SceneTask();
        enable.actionExecutor = "ruleEnable";
        enable.entityId = "rule-1";
        // A differing entityName checks that the row prefers the registered scene's name over the
        // task's own.
        enable.entityName = "stale name";
        assertEquals("Good night | Automation:Enable", task(enable));
    }

    @Test
    public void aGroupWithNoNameTakesItsFirstDevicesName() {
        DeviceBean lamp = new DeviceBean("lamp-1", "Hall lamp");
        lamp.iconUrl = "https://img.example/lamp.png";
        GroupBean group = new GroupBean();
        group.id = 42;
        group.deviceBeans = Arrays.asList(lamp, new DeviceBean("lamp-2", "Stair lamp"));
        // The group has no name, so the title falls back to the first device in deviceBeans: Hall
        // lamp, not Stair lamp.
        TuyaHomeSdk.getDataInstance().add(group);
        SceneTask task = new SceneTask();
        task.actionExecutor = "deviceGroupDpIssue";
        task.entityId = "42";
        // actionDisplayNew maps a dp id to its name and value. ["Switch", "On"] becomes the
        // subtitle "Switch:On".
        task.actionDisplayNew = Map.of("1", Arrays.asList("Switch", "On"));
        assertEquals("Hall lamp | Switch:On", task(task));
    }

    /** Binds every row into one holder in turn, as a RecyclerView reuses it; true when the last shows both lines. */
    private boolean bothLinesShownAfterReuse(RecyclerView.Adapter adapter) {
        TaskAdapter.TaskViewHolder holder = (TaskAdapter.TaskViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            adapter.onBindViewHolder(holder, i);
        }
        return holder.title.getVisibility() == View.VISIBLE && holder.subtitle.getVisibility() == View.VISIBLE;
    }

    @Test
    public void aReusedRowShowsTheLinesThatAnEarlierRowHid() {
        SceneCondition member = new SceneCondition();
        member.entityType = 11;
        SceneCondition click = new SceneCondition();
        click.entityType = 99;
        SceneCondition timer = new SceneCondition();
        timer.entityType = 6;
        SceneConditionAdapter conditions = new SceneConditionAdapter(activity);
        // Order matters: the timer is bound last into the holder that the type 11 and 99 rows
        // used, so it must restore any line they hid.
        conditions.setConditions(Arrays.asList(member, click, timer));
        assertTrue(bothLinesShownAfterReuse(conditions));

        SceneTask switchOn = new SceneTask();
        switchOn.actionExecutor = "dpIssue";
        SceneTask delay = new SceneTask();
        delay.actionExecutor = "delay";
        TaskAdapter tasks = new TaskAdapter(activity);
        // The same holds for tasks: the dpIssue row is bound first and the delay row, bound last,
        // is the one checked.
        tasks.setTasks(Arrays.asList(switchOn, delay));
        assertTrue(bothLinesShownAfterReuse(tasks));
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, with meta state 0. Dispatch is synchronous, so
        // the event can go back to MotionEvent's pool at once.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void draggingARowByItsHandleMovesItsScene() {
        // A null AttributeSet builds the list in code with default attributes.
        SwipeMenuRecyclerView list = new SwipeMenuRecyclerView(activity, null);
        list.setLayoutManager(new LinearLayoutManager(activity));
        final SceneSortAdapter adapter = new SceneSortAdapter(activity, list);
        final List<SmartSceneBean> scenes = new ArrayList<>(Arrays.asList(new SmartSceneBean("1", "Home", ""),
                new SmartSceneBean("2", "Away", ""), new SmartSceneBean("3", "Night", "")));
        adapter.setScenes(scenes);
        list.setAdapter(adapter);
        // what the sort screen does with each move the list reports
        list.setOnItemMoveListener(new SwipeMenuRecyclerView.OnItemMoveListener() {
            @Override
            public boolean onItemMove(int from, int to) {
                // The asserts below read getScene, so they hold only if the adapter reads this
                // same list that the swap changes.
                Collections.swap(scenes, from, to);
                adapter.notifyItemMoved(from, to);
                return true;
            }
        });
        // Measuring and laying out by hand at 480 by 800 creates the child rows. Then
        // getChildAt(0) is the Home row and its handle has coordinates.
        activity.setContentView(list);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        View handle = list.getChildAt(0).findViewById(com.tuya.smart.scene.R.id.sort_btn);
        // One pixel inside the handle's top-left corner, as given relative to its parent.
        float x = handle.getLeft() + 1;
        float y = handle.getTop() + 1;
        int rowHeight = list.getChildAt(0).getHeight();
        touch(list, MotionEvent.ACTION_DOWN, x, y);
        // Two steps down, at 0.6 and then 1.2 row heights: with a 100 px row the finger goes to
        // y+60 and then y+120, ending over the second row. The asserts then expect Home and Away
        // swapped.
        touch(list, MotionEvent.ACTION_MOVE, x, y + rowHeight * 0.6f);
        touch(list, MotionEvent.ACTION_MOVE, x, y + rowHeight * 1.2f);
        assertEquals("Away", adapter.getScene(0).getName());
        assertEquals("Home", adapter.getScene(1).getName());

        // Lifting ends the first drag before the second begins. The rows now read Away, Home,
        // Night.
        touch(list, MotionEvent.ACTION_UP, x, y + rowHeight * 1.2f);
        // a row dragged by its name stays
        touch(list, MotionEvent.ACTION_DOWN, 1, y);
        // These are the same moves as before from x 1 at the row's left edge, so only the start
        // point differs.
        touch(list, MotionEvent.ACTION_MOVE, 1, y + rowHeight * 0.6f);
        touch(list, MotionEvent.ACTION_MOVE, 1, y + rowHeight * 1.2f);
        assertEquals("Away", adapter.getScene(0).getName());
    }
}
