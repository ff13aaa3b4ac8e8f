/*
 * Plays the eight task screens through the level menu and checks how presses are counted: each
 * press of earn_now_button shows a countdown dialog, and only a press whose countdown runs out
 * counts. A task needs 25 counted presses; the 25th adds 200 to both totals and returns to the
 * level menu. Each task keeps its own count across activity instances, while the totals sit in
 * preferences files 90 and 50.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Level buttons in menu order; TASKS[n - 1] opens level n.
     */
    private static final int[] TASKS = {R.id.task1, R.id.task2, R.id.task3, R.id.task4,
            R.id.task5, R.id.task6, R.id.task7, R.id.task8};

    /**
     * Five idle seconds let the countdown finish, so the press counts.
     */
    private static void earn(Activity task) {
        task.findViewById(R.id.earn_now_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * An absent entry reads as "0", the same as a total that was never written.
     */
    private static String total(String file, String entry) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
                .getString(entry, "0");
    }

    @Test
    public void allEightLevelsArePlayedThroughTheLevelMenu() throws Exception {
        // The wheel pays into "90" alone, so the two totals differ.
        RuntimeEnvironment.getApplication().getSharedPreferences("90", Context.MODE_PRIVATE).edit()
                .putString("taskpoint2", "40").commit();
        Activity levels = Robolectric.buildActivity(Task_Level.class).setup().get();
        for (int n = 1; n <= 8; n++) {
            // The menu is rebuilt each round from the finished task's return intent, so level n is
            // unlocked by the points just earned.
            levels.findViewById(TASKS[n - 1]).performClick();
            Intent opened = shadowOf(levels).getNextStartedActivity();
            // Builds whichever task class the menu started, using the intent it was started with.
            Activity task = Robolectric.buildActivity(
                    Class.forName(opened.getComponent().getClassName()).asSubclass(Activity.class), opened)
                    .setup().get();

            // 24 presses, one short of finishing the task.
            for (int press = 1; press < 25; press++) {
                earn(task);
            }
            assertEquals("24", text(task, R.id.tv_impression_count));
            assertEquals("1", text(task, R.id.tv_impression_remain));
            // Points arrive only on the 25th press; for n = 3 the earned total is still 400 here.
            assertEquals(String.valueOf(200 * (n - 1)), total("50", "taskpoint50"));
            // No screen opens before the task is finished.
            assertNull(shadowOf(task).getNextStartedActivity());

            earn(task);
            assertEquals("25", text(task, R.id.tv_impression_count));
            assertEquals("0", text(task, R.id.tv_impression_remain));
            // After level n the coin total is the seeded 40 plus 200n, so 640 for n = 3, while the
            // earned total is 600.
            assertEquals(String.valueOf(40 + 200 * n), total("90", "taskpoint2"));
            assertEquals(String.valueOf(200 * n), total("50", "taskpoint50"));
            assertEquals(String.valueOf(40 + 200 * n), text(task, R.id.coin));
            assertEquals(String.valueOf(200 * n), text(task, R.id.getcoin));

            // Finishing starts Task_Level, and that intent builds the menu for the next round.
            Intent back = shadowOf(task).getNextStartedActivity();
            assertEquals(Task_Level.class.getName(), back.getComponent().getClassName());
            levels = Robolectric.buildActivity(Task_Level.class, back).setup().get();
        }
    }

    @Test
    public void eachPressCountsAfterItsCountdownInTheTasksOwnFile() {
        Task1_Activity task1 = Robolectric.buildActivity(Task1_Activity.class).setup().get();
        task1.findViewById(R.id.earn_now_button).performClick();
        // The most recent dialog is the countdown opened by this press.
        Dialog countdown = ShadowDialog.getLatestDialog();
        assertTrue(countdown.isShowing());
        // At 4 s the countdown is still running and nothing has been counted yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("0", text(task1, R.id.tv_impression_count));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(countdown.isShowing());

        // A new Task1_Activity reads the saved count, while Task2_Activity still shows 0 and 25,
        // so counts are kept per task.
        Task1_Activity again = Robolectric.buildActivity(Task1_Activity.class).setup().get();
        assertEquals("1", text(again, R.id.tv_impression_count));
        assertEquals("24", text(again, R.id.tv_impression_remain));
        Task2_Activity task2 = Robolectric.buildActivity(Task2_Activity.class).setup().get();
        assertEquals("0", text(task2, R.id.tv_impression_count));
        assertEquals("25", text(task2, R.id.tv_impression_remain));
    }

    @Test
    public void aCancelledOrDestroyedCountdownCountsNothing() {
        for (Class<? extends Activity> type : Arrays.asList(Task1_Activity.class, Task2_Activity.class,
                Task3_Activity.class, Task4_Acivity.class, Task5_Activity.class, Task6_Activity.class,
                Task7_Activity.class, Task8_Activity.class)) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type).setup();
            Activity task = controller.get();
            task.findViewById(R.id.earn_now_button).performClick();
            // Cancelling the dialog drops that press; only the full press after it counts, giving
            // 1.
            ShadowDialog.getLatestDialog().cancel();
            earn(task);
            assertEquals(type.getSimpleName(), "1", text(task, R.id.tv_impression_count));

            task.findViewById(R.id.earn_now_button).performClick();
            // Destroying the activity during a countdown must not count the press, even after the
            // 5 s have passed.
            controller.pause().stop().destroy();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Activity again = Robolectric.buildActivity(type).setup().get();
            // A new instance still reads 1, so the interrupted press was never saved.
            assertEquals(type.getSimpleName(), "1", text(again, R.id.tv_impression_count));
        }
    }

    @Test
    public void taskOneNextOpensTaskTwoAndBackOpensTheLevels() {
        Task1_Activity task1 = Robolectric.buildActivity(Task1_Activity.class).setup().get();
        // next leads to the following task, and back returns to the level menu.
        task1.findViewById(R.id.next).performClick();
        assertEquals(Task2_Activity.class.getName(),
                shadowOf(task1).getNextStartedActivity().getComponent().getClassName());
        task1.findViewById(R.id.back).performClick();
        assertEquals(Task_Level.class.getName(),
                shadowOf(task1).getNextStartedActivity().getComponent().getClassName());
    }
}
