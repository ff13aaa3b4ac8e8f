/*
 * Counts finished countdowns for one task and pays 200 coins into two shared totals when the count
 * reaches limit. onCreate reads four SharedPreferences stores into the text views. Each earn press
 * starts an interstitial load through showfullscreenad, which shows the ad once it loads, and a
 * 5-second dialog countdown through customDialog. When the countdown ends, setEarn raises the
 * count in store "6", lowers the remainder in store "7", and at limit adds 200 to "taskpoint2" in
 * store "90" and "taskpoint50" in store "50", the same keys the other task activities here update.
 * Every counter is a decimal string parsed on each read.
 */
package christmas.watchvideo.freemoney.real;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Task4_Acivity extends AppCompatActivity {

    TextView click1;
    TextView click2;
    TextView click3;
    TextView coin;
    TextView getcoin;
    /**
     * Target count for the payout check in setEarn; the remaining-count default, initialRemain, is
     * a separate field that is also 25.
     */
    int limit = 25;

    private InterstitialAd mInterstitialAd;
    private AlertDialog alertDialog;
    /**
     * Holds only the latest timer, which is the one the cancel listener and onDestroy stop.
     */
    private CountDownTimer countDownTimer;

    /**
     * Never changed; it is the parse default in the limit check.
     */
    int initialCount = 0;
    /**
     * A first visit with no "task7" entry shows 25 remaining, in step with limit.
     */
    int initialRemain = 25;

    /**
     * All four are assigned in onCreate before the buttons are wired, and setEarn depends on that.
     */
    private SharedPreferences preference6,preference7, preference90,preference50;

    Button earn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task4);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Total Coin
        click1 = findViewById(R.id.total1);

        // User Click

        click2 = findViewById(R.id.tv_impression_count);
        //Remaning Coin

        click3 = findViewById(R.id.tv_impression_remain);

        // total earn= coin
        coin = findViewById(R.id.coin);
        getcoin = findViewById(R.id.getcoin);

        //usercount
        preference6 = getSharedPreferences("6", Context.MODE_PRIVATE);
        // Counters are stored as strings, so a missing entry shows "0".
        click2.setText("" + preference6.getString("task6", "0"));

        //remaincount
        preference7 = getSharedPreferences("7", Context.MODE_PRIVATE);
        // The same default is used in setEarn, so the shown and stored remainders agree from the
        // start.
        click3.setText("" + preference7.getString("task7", String.valueOf(initialRemain)));

        //totalcount
        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2", "0"));

        //totalcount2
        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50", "0"));

        earn = findViewById(R.id.earn_now_button);

        // Every press starts a fresh ad load and a fresh timer.
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showfullscreenad();
                // The dialog appears immediately; the ad appears later, whenever its load
                // finishes.
                customDialog();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no finish(), so this screen stays beneath Task_Level on the back stack.
                Intent i = new Intent(Task4_Acivity.this, Task_Level.class);
                startActivity(i);
            }
        });

    }

    public void showfullscreenad() {
        // A new ad object is created on every press, using the unit id from string resources.
        mInterstitialAd = new InterstitialAd(this);

        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));

        AdRequest adRequest = new AdRequest.Builder()

                .build();

        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                showInterstitial();
            }
        });

    }

    private void showInterstitial() {
        // show() requires a completed load, and isLoaded checks for it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // Starting Method After Dialogue Box
    public void setEarn() {
        // Runs only from the countdown's onFinish, on the main thread, so each finished countdown
        // is one step. Example: count "24" and remainder "1" become "25" and "0" in the same call,
        // which then pays out.
        click2.setText(String.valueOf(initialCount));

        // parseInt requires integer text; this class only ever writes "" + an int, and "0" stands
        // in for a missing entry.
        int count = Integer.parseInt(preference6.getString("task6", "0"));
        ++count;

        SharedPreferences.Editor editor = preference6.edit();
        editor.putString("task6", "" + count);
        // commit() writes synchronously and updates memory too, so the following read returns the
        // new value.
        editor.commit();

        // The same store name yields the same cached instance in this process.
        preference6 = getSharedPreferences("6", Context.MODE_PRIVATE);
        click2.setText("" + preference6.getString("task6", "0"));

        int count2 = Integer.parseInt(preference7.getString("task7", String.valueOf(initialRemain)));
        --count2;

        SharedPreferences.Editor editor2 = preference7.edit();
        editor2.putString("task7", "" + count2);
        editor2.commit();

        preference7 = getSharedPreferences("7", Context.MODE_PRIVATE);
        click3.setText("" + preference7.getString("task7", String.valueOf(initialRemain)));

        // The test is equality, so the payout happens once, on the step from 24 to 25; counts of
        // 26 and up never match.
        if (Integer.parseInt(preference6.getString("task6", String.valueOf(initialCount))) == limit) {
            Toast.makeText(this, "Complete Task1_Activity 4!", Toast.LENGTH_LONG).show();

            // Each payout adds 200, e.g. 400 becomes 600.
            int count3 = Integer.parseInt(preference90.getString("taskpoint2", "0"));
            count3 = count3 + 200;

            SharedPreferences.Editor editor3 = preference90.edit();
            editor3.putString("taskpoint2", "" + count3);
            editor3.commit();

            preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            // The second total receives the same 200 but is read and written on its own.
            int taskpoint50 = Integer.parseInt(preference50.getString("taskpoint50", "0"));
            taskpoint50 = taskpoint50 + 200;

            SharedPreferences.Editor editor7 = preference50.edit();
            editor7.putString("taskpoint50", "" + taskpoint50);
            editor7.commit();

            preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));

            Intent i = new Intent(Task4_Acivity.this, Task_Level.class);
            startActivity(i);
            return;
        }

    }

    // Dialog Box Method
    private void customDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Earn Coin Display After");
        // The first onTick fires right after start() and replaces this text.
        alertDialog.setMessage("0:30");
        alertDialog.show();
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors the seconds: 3,990 ms left shows "00:3", with no leading
                // zero on the single digit.
                alertDialog.setMessage("00:" + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                // dismiss() does not trigger the cancel listener, so finishing the countdown still
                // records a step.
                alertDialog.dismiss();
                setEarn();


            }
        }.start();
        // Cancelling the dialog (back or a touch outside it) stops its countdown, so no step.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                countDownTimer.cancel();
            }
        });
    }



    /**
     * Skipping super means system back does not close this screen; it opens Task_Level, matching
     * the back arrow.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Task4_Acivity.this, Task_Level.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen goes (a rotation, say) counts nothing.
        if (countDownTimer != null) {
            // The timer is null if earn was never pressed.
            countDownTimer.cancel();
        }
    }
}
