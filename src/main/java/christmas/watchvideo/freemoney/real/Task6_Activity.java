/*
 * Counts one task's steps, each a finished 5-second countdown, and credits coins when the count
 * reaches limit. onCreate reads four SharedPreferences stores into the text views. Each earn press
 * calls showfullscreenad, which loads an interstitial and shows it once loaded, and customDialog,
 * whose timer calls setEarn when it runs out. setEarn raises the count in store "10" and lowers
 * the remainder in store "11". At limit it adds 200 to "taskpoint2" in store "90" and
 * "taskpoint50" in store "50", totals the other task activities here share by the same keys. All
 * numbers are stored as strings and parsed at each read.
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

public class Task6_Activity extends AppCompatActivity {

    TextView click1;
    TextView click2;
    TextView click3;
    TextView coin;
    TextView getcoin;
    /**
     * setEarn compares the stored count against this for the payout, while initialRemain
     * independently gives the remaining-count default of 25.
     */
    int limit = 25;

    private InterstitialAd mInterstitialAd;
    private AlertDialog alertDialog;
    /**
     * Just the latest timer is kept; the cancel listener and onDestroy stop that one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Not changed anywhere; it serves as the parse default in the limit test.
     */
    int initialCount = 0;
    /**
     * It is shown as the remainder until store "11" holds a "task11" entry, so a first visit reads
     * 25, matching limit.
     */
    int initialRemain = 25;

    /**
     * All four are assigned in onCreate before the buttons are wired, which setEarn needs.
     */
    private SharedPreferences preference10,preference11, preference90,preference50;

    Button earn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task6);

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
        preference10 = getSharedPreferences("10", Context.MODE_PRIVATE);
        // With nothing stored yet, the default "0" appears.
        click2.setText("" + preference10.getString("task10", "0"));

        //remaincount
        preference11 = getSharedPreferences("11", Context.MODE_PRIVATE);
        // The same default in setEarn means a missing entry counts as 25 in both places.
        click3.setText("" + preference11.getString("task11", String.valueOf(initialRemain)));

        //totalcount
        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2", "0"));

        //totalcount2
        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50", "0"));

        earn = findViewById(R.id.earn_now_button);

        // Each tap starts its own ad load and its own timer.
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showfullscreenad();
                // The dialog is visible at once, while the ad appears only when loading completes.
                customDialog();
            }
        });
        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no finish(), so this screen remains under Task_Level.
                Intent i = new Intent(Task6_Activity.this, Task_Level.class);
                startActivity(i);
            }
        });

    }

    public void showfullscreenad() {
        // A new ad object is created per tap, with the unit id drawn from string resources.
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
        // show() needs a finished load, and isLoaded checks for it.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // Starting Method After Dialogue Box
    public void setEarn() {
        // Invoked only by the countdown's onFinish, on the main thread, so one finished countdown
        // is one step. Example: count "24" and remainder "1" become "25" and "0" in one call,
        // which then pays out.
        click2.setText(String.valueOf(initialCount));

        // parseInt needs integer text; this class writes only "" + an int, and "0" covers a
        // missing entry.
        int count = Integer.parseInt(preference10.getString("task10", "0"));
        ++count;

        SharedPreferences.Editor editor = preference10.edit();
        editor.putString("task10", "" + count);
        // commit() writes synchronously and refreshes the in-memory map, so the next read already
        // has the new value.
        editor.commit();

        // Requesting the same name returns the same cached store instance within the process.
        preference10 = getSharedPreferences("10", Context.MODE_PRIVATE);
        click2.setText("" + preference10.getString("task10", "0"));

        int count2 = Integer.parseInt(preference11.getString("task11", String.valueOf(initialRemain)));
        --count2;

        SharedPreferences.Editor editor2 = preference11.edit();
        editor2.putString("task11", "" + count2);
        editor2.commit();

        preference11 = getSharedPreferences("11", Context.MODE_PRIVATE);
        click3.setText("" + preference11.getString("task11", String.valueOf(initialRemain)));

        // The test is equality, so only the step from 24 to 25 pays; 26 and beyond never match.
        if (Integer.parseInt(preference10.getString("task10", String.valueOf(initialCount))) == limit) {
            Toast.makeText(this, "Complete Task1_Activity 6!", Toast.LENGTH_LONG).show();

            // Each payout adds 200, e.g. 600 becomes 800.
            int count3 = Integer.parseInt(preference90.getString("taskpoint2", "0"));
            count3 = count3 + 200;

            SharedPreferences.Editor editor3 = preference90.edit();
            editor3.putString("taskpoint2", "" + count3);
            editor3.commit();

            preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            // The second total receives the same 200 via its own read and write.
            int taskpoint50 = Integer.parseInt(preference50.getString("taskpoint50", "0"));
            taskpoint50 = taskpoint50 + 200;

            SharedPreferences.Editor editor7 = preference50.edit();
            editor7.putString("taskpoint50", "" + taskpoint50);
            editor7.commit();

            preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));


            Intent i = new Intent(Task6_Activity.this, Task_Level.class);
            startActivity(i);
            return;
        }

    }

    // Dialog Box Method
    private void customDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Earn Coin Display After");
        // The first onTick runs right after start() and replaces this text.
        alertDialog.setMessage("0:30");
        alertDialog.show();
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division gives whole seconds: 2,970 ms left shows "00:2", with no
                // leading zero.
                alertDialog.setMessage("00:" + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                // dismiss() does not fire the cancel listener, so the finished countdown still
                // counts as a step.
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
     * With no super call, system back does not close this screen; it opens Task_Level as the back
     * arrow does.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Task6_Activity.this, Task_Level.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen goes (a rotation, say) counts nothing.
        if (countDownTimer != null) {
            // The timer is still null if earn was never tapped.
            countDownTimer.cancel();
        }
    }
}
