/*
 * Tests the level menu against seeded totals: coins in file 90 under taskpoint2 and earned points
 * in file 50 under taskpoint50. Both labels show the stored strings, and a level button opens a
 * task only for the next level to play. A level that is not yet reached answers with a toast, and
 * lock images show unlocked for the levels already reached.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TaskLevelTest {

    /**
     * Seeds both totals before building the activity, which reads them when it is created.
     */
    private static Task_Level levelsWithTotals(String coins, String earned) {
        Context context = RuntimeEnvironment.getApplication();
        context.getSharedPreferences("90", Context.MODE_PRIVATE).edit().putString("taskpoint2", coins).commit();
        context.getSharedPreferences("50", Context.MODE_PRIVATE).edit().putString("taskpoint50", earned).commit();
        return Robolectric.buildActivity(Task_Level.class).setup().get();
    }

    private static int imageOf(Task_Level levels, int lockId) {
        // The drawable's shadow gives the resource it was loaded from, which tells locked from
        // unlocked.
        return shadowOf(((ImageView) levels.findViewById(lockId)).getDrawable()).getCreatedFromResId();
    }

    private static String opened(Task_Level levels) {
        // Returns null when nothing was started; since each call removes what it returns, it
        // reports only starts since the last call.
        Intent next = shadowOf(levels).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void onlyLevelOneOpensAtFirst() {
        Task_Level levels = levelsWithTotals("35", "0");
        assertEquals("35", ((TextView) levels.findViewById(R.id.coin)).getText().toString());
        assertEquals("0", ((TextView) levels.findViewById(R.id.getcoin)).getText().toString());

        // With nothing earned, level 2 refuses and shows a toast.
        levels.findViewById(R.id.task2).performClick();
        assertNull(opened(levels));
        assertEquals("Please Complete Before Level", ShadowToast.getTextOfLatestToast());

        levels.findViewById(R.id.task1).performClick();
        assertEquals(Task1_Activity.class.getName(), opened(levels));
    }

    @Test
    public void levelsUpToTheTotalShowUnlockedButOnlyTheNextOneOpens() {
        // 400 in both totals is two levels' worth at 200 each, so locks 2 and 3 show unlocked and
        // lock 4 stays locked.
        Task_Level levels = levelsWithTotals("400", "400");
        assertEquals(R.drawable.unlocked, imageOf(levels, R.id.lock2));
        assertEquals(R.drawable.unlocked, imageOf(levels, R.id.lock3));
        assertEquals(R.drawable.locked, imageOf(levels, R.id.lock4));

        // Passed levels 1 and 2 start nothing; only level 3, the next one, opens.
        levels.findViewById(R.id.task1).performClick();
        levels.findViewById(R.id.task2).performClick();
        assertNull(opened(levels));
        levels.findViewById(R.id.task3).performClick();
        assertEquals(Task3_Activity.class.getName(), opened(levels));
    }

    @Test
    public void backButtonAndBackKeyOpenHome() {
        Task_Level levels = levelsWithTotals("0", "0");
        levels.findViewById(R.id.back).performClick();
        assertEquals(Start_Activity.class.getName(), opened(levels));
        // The back key goes to the same place as the back button.
        levels.onBackPressed();
        assertEquals(Start_Activity.class.getName(), opened(levels));
    }
}
