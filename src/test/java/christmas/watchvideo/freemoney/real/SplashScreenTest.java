/*
 * Shows that the first splash launch stores count "1" in preferences file 30, shows a dialog and
 * opens Login_Activity after five seconds, and that a second launch, with that count already
 * stored, opens Start_Activity instead.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {

    @Test
    public void firstLaunchOpensLoginAfterFiveSecondsAndLaterLaunchesOpenHome() {
        Splash_Screen first = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        assertTrue(first.mView.getDialog().isShowing());
        assertEquals("1", RuntimeEnvironment.getApplication()
                .getSharedPreferences("30", Context.MODE_PRIVATE).getString("count", null));

        // Idling 4.9 s and then 0.1 s more pins the switch between those two instants, at the 5 s
        // mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(first).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Login_Activity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        // Preferences persist within the test, so this launch sees the count the first one stored.
        Splash_Screen later = Robolectric.buildActivity(Splash_Screen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(Start_Activity.class.getName(),
                shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
