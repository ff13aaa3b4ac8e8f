/*
 * Checks login end to end: a name typed into editText and sent with enterbtn is stored under
 * textvalue in the private preferences file key, and Start_Activity is started next.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void typedNameIsSavedAndHomeOpens() {
        Login_Activity login = Robolectric.buildActivity(Login_Activity.class).setup().get();
        ((EditText) login.findViewById(R.id.editText)).setText("Alice");
        login.findViewById(R.id.enterbtn).performClick();

        // Reads the same file and entry the login should write, so storing the name anywhere else
        // fails here.
        assertEquals("Alice", login.getSharedPreferences("key", Context.MODE_PRIVATE)
                .getString("textvalue", null));
        assertEquals(Start_Activity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }
}
