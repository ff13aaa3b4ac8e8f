/*
 * Seeds a name and a coin total of 40, opens the spinner screen, then spins 40 times, checking
 * that each rise in the stored total equals the amount on the slice under the pointer and that the
 * coin label follows. A prize is matched to its slice by text, so each slice's text must be its
 * amount.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpinnerActivityTest {

    @Test
    public void eachSpinPaysTheSliceItStopsAtIntoTheTotal() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes at once, so the activity finds these values when it reads them on create.
        context.getSharedPreferences("key", Context.MODE_PRIVATE).edit().putString("textvalue", "Alice").commit();
        // Coin totals live in file 90 under taskpoint2; this handle reads each new total after a
        // spin.
        SharedPreferences totals = context.getSharedPreferences("90", Context.MODE_PRIVATE);
        totals.edit().putString("taskpoint2", "40").commit();

        Spinner_Activity spinner = Robolectric.buildActivity(Spinner_Activity.class).setup().get();
        TextView coin = spinner.findViewById(R.id.coin);
        assertEquals("Alice", ((TextView) spinner.findViewById(R.id.accname)).getText().toString());
        assertEquals("40", coin.getText().toString());
        // Reads spinner.data directly; the second slice's colour must equal the purple resource.
        assertEquals(context.getResources().getColor(R.color.purple), spinner.data.get(1).color);

        // Random slices: enough spins that an index outside 1..12 would almost surely show up.
        int total = 40;
        for (int spin = 0; spin < 40; spin++) {
            spinner.findViewById(R.id.play).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            int under = LuckyWheelViewTest.colorUnderPointer(spinner.findViewById(R.id.luckyWheel));
            // The payout is the change in the stored total; a rise from 40 to 65 gives won = 25.
            int won = Integer.parseInt(totals.getString("taskpoint2", null)) - total;
            LuckyItem paid = null;
            // Takes the last slice whose text equals the payout; if none matches, paid stays null
            // and the next check fails.
            for (LuckyItem item : spinner.data) {
                if (item.text.equals(String.valueOf(won))) {
                    paid = item;
                }
            }
            assertEquals(under, paid.color);
            total += won;
            assertEquals(String.valueOf(total), coin.getText().toString());
        }

        spinner.findViewById(R.id.back).performClick();
        assertEquals(Start_Activity.class.getName(),
                shadowOf(spinner).getNextStartedActivity().getComponent().getClassName());
    }
}
