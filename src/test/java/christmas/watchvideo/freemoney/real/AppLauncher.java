package christmas.watchvideo.freemoney.real;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app (not a test; Surefire's default run skips it): launches the activity that the
 * manifest's MAIN/LAUNCHER intent names, lets the splash's 5 s pass, prints the screen then on
 * top and saves it as target/screen.png. Run: mvn -B test -Dtest=AppLauncher
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName());
        // The launcher activity is found from the manifest rather than named. Without one,
        // resolveActivity gives null and this line throws.
        String launcher = app.getPackageManager().resolveActivity(intent, 0).activityInfo.name;
        Activity splash = start(launcher, intent);
        // Robolectric runs delayed posts only when the looper is idled, and at five seconds the
        // splash starts its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        // Robolectric only records the splash's startActivity, so the next screen is built here
        // from that intent.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity top = start(next.getComponent().getClassName(), next);
        System.out.println("Screen on top: " + top.getClass().getSimpleName());

        View decor = top.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // This path is relative to the working directory, which Maven sets to the project folder.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static Activity start(String name, Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
    }
}
