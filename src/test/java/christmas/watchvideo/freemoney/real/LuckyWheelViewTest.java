/*
 * Spins a five-slice wheel to each target in turn and checks, from rendered pixels, that the
 * listener receives the target and the pointer sits over that slice's colour. Native graphics mode
 * makes Canvas drawing produce real pixels to sample.
 */
package christmas.watchvideo.freemoney.real;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LuckyWheelViewTest {

    /** The wheel's colour just below the tip of its pointer. */
    static int colorUnderPointer(View wheel) {
        Bitmap bitmap = Bitmap.createBitmap(wheel.getWidth(), wheel.getHeight(), Bitmap.Config.ARGB_8888);
        wheel.draw(new Canvas(bitmap));
        int r = Math.min(wheel.getWidth(), wheel.getHeight()) / 2;
        // Samples at 78% of the radius above the centre: below the pointer tip at 88% and above
        // the icon, which spans 54% to 70%. For a 300 by 300 view r is 150, so the pixel is (150,
        // 33), with the tip at y 18 and the icon's top at y 45.
        return bitmap.getPixel(wheel.getWidth() / 2, wheel.getHeight() / 2 - r * 78 / 100);
    }

    @Test
    public void sliceKIsTheKthItemAndStopsUnderThePointer() {
        List<LuckyItem> data = new ArrayList<>();
        int[] colors = {0xffff0000, 0xff00ff00, 0xff0000ff, 0xffffff00, 0xff00ffff};
        for (int color : colors) {
            LuckyItem item = new LuckyItem();
            item.text = "x";
            item.icon = R.drawable.rupee;
            item.color = color;
            data.add(item);
        }
        LuckyWheelView wheel = new LuckyWheelView(RuntimeEnvironment.getApplication(), null);
        // Laying the view out directly gives it a 300 by 300 size without attaching it to a
        // window.
        wheel.layout(0, 0, 300, 300);
        wheel.setData(data);
        wheel.setRound(1);
        // A one-element array lets the anonymous listener record the index.
        final int[] selected = {0};
        wheel.setLuckyRoundItemSelectedListener(new LuckyWheelView.LuckyRoundItemSelectedListener() {
            public void LuckyRoundItemSelected(int index) {
                selected[0] = index;
            }
        });

        // Spins run back to back from wherever the last one stopped, so the end angle must not
        // depend on the starting angle.
        for (int k = 1; k <= colors.length; k++) {
            wheel.startLuckyWheelWithTargetIndex(k);
            // Five idle seconds cover the 4 s animation, so the end listener has already fired.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(k, selected[0]);
            assertEquals(colors[k - 1], colorUnderPointer(wheel));
        }
    }
}
