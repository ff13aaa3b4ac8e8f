/*
 * Clicks each home button and checks which activity it starts.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    @Test
    public void buttonsOpenTheWheelAndTheLevels() {
        Start_Activity home = Robolectric.buildActivity(Start_Activity.class).setup().get();

        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // levels click.
        home.findViewById(R.id.spin).performClick();
        assertEquals(Spinner_Activity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.findViewById(R.id.levels).performClick();
        assertEquals(Task_Level.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
