/*
 * Shows a loading animation and, after five seconds, opens the login screen on first launch or the
 * start screen on later launches. First launch is tracked by a "count" string in the "30"
 * preferences file. While it is below 1 it is raised to 1 before the delayed jump, so every later
 * launch takes the other branch.
 */
package christmas.watchvideo.freemoney.real;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;

import com.roger.catloadinglibrary.CatLoadingView;

public class Splash_Screen extends AppCompatActivity {

    CatLoadingView mView;
    private SharedPreferences preference30;
    public int count;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash__screen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        mView = new CatLoadingView();
        mView.show(getSupportFragmentManager(), "");

        preference30 = getSharedPreferences("30", MODE_PRIVATE);
        count = Integer.parseInt(preference30.getString("count", "0"));

        // Only a missing or zero count reaches this branch. The new count is committed before the
        // delay, so a launch closed during the wait still skips login next time.
        if (count<1) {

           int finalscore1 = count + 1;

           SharedPreferences.Editor edt1 = preference30.edit();
            edt1.putString("count", finalscore1 + "");
            edt1.commit();
            preference30 = getSharedPreferences("30", MODE_PRIVATE);



            // postDelayed runs the jump on the main thread after 5000 ms; the splash is not
            // finished, so it stays below the opened screen.
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {

                    final Intent intents = new Intent(Splash_Screen.this, Login_Activity.class);

                    startActivity(intents);

                }

            }, 5000);


        }

        else {
            new Handler().postDelayed(new Runnable() {

                @Override

                public void run() {

                    final Intent intents = new Intent(Splash_Screen.this, Start_Activity.class);

                    startActivity(intents);
                }

            }, 5000);
        }



    }
    }
