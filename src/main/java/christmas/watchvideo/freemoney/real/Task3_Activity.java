/*
 * Tracks one 25-step task whose steps are finished countdowns, and pays out coins when the count
 * reaches 25. onCreate opens four SharedPreferences stores and shows their values. Each earn press
 * calls showfullscreenad, which loads an interstitial and shows it once loaded, and customDialog,
 * whose 5-second timer calls setEarn when it runs out. setEarn adds one to the count in store "4"
 * and takes one from the remainder in store "5". On reaching 25 it adds 200 to both coin totals in
 * "90" and "50", which the other task activities here share under the same keys.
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

public class Task3_Activity extends AppCompatActivity {

    TextView click1;
    TextView click2;
    TextView click3;
    TextView coin;
    Button earn;
    TextView getcoin;

    private InterstitialAd mInterstitialAd;
    private AlertDialog alertDialog;
    /**
     * Only the most recent timer is kept; the cancel listener and onDestroy stop whatever this
     * holds at that moment.
     */
    private CountDownTimer countDownTimer;

    /**
     * Never changed; it serves as the parse default in the 25 check in setEarn.
     */
    int initialCount = 0;
    /**
     * Default for the remaining count while store "5" has no "task5" entry, so a first visit shows
     * 25 remaining, the same figure the payout check in setEarn waits for.
     */
    int initialRemain = 25;

    /**
     * All four are assigned in onCreate before any button can fire, which setEarn relies on.
     */
    private SharedPreferences preference4, preference5, preference90, preference50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task3);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        click1 = findViewById(R.id.total1);

        click2 = findViewById(R.id.tv_impression_count);

        click3 = findViewById(R.id.tv_impression_remain);

        coin = findViewById(R.id.coin);

        getcoin = findViewById(R.id.getcoin);


        //usercount
        preference4 = getSharedPreferences("4", Context.MODE_PRIVATE);
        // Counters are kept as decimal strings, so a missing entry shows the default "0".
        click2.setText("" + preference4.getString("task4", "0"));

        //remaincount
        preference5 = getSharedPreferences("5", Context.MODE_PRIVATE);
        // Passing initialRemain as the default keeps this display and setEarn consistent: both
        // treat a missing entry as 25.
        click3.setText("" + preference5.getString("task5", String.valueOf(initialRemain)));

        //totalcount
        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2", "0"));

        //totalcount2
        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50", "0"));

        earn = findViewById(R.id.earn_now_button);

        // Each press starts its own ad load and its own timer.
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showfullscreenad();
                // The dialog opens at once while the ad appears whenever its load completes, so
                // the two can overlap on screen.
                customDialog();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // There is no finish() call, so this screen stays on the back stack beneath
                // Task_Level.
                Intent i = new Intent(Task3_Activity.this, Task_Level.class);
                startActivity(i);
            }
        });
    }

    public void showfullscreenad() {
        // A fresh ad object is made per press, with its unit id read from the string resources.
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
        // show() needs a finished load, and isLoaded checks that first.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }


    /**
     * Called only from the timer's onFinish, on the main thread, so one finished countdown equals
     * one step. Example: stored count "24" and remainder "1" become "25" and "0", and that call
     * takes the payout branch.
     */
    public void setEarn() {
        click2.setText(String.valueOf(initialCount));

        // parseInt needs plain integer text; every write in this class stores "" + an int, and "0"
        // covers a missing entry.
        int count = Integer.parseInt(preference4.getString("task4", "0"));
        ++count;

        SharedPreferences.Editor editor = preference4.edit();
        editor.putString("task4", "" + count);
        // commit() writes synchronously and updates the in-memory map as well, so the read just
        // below already sees the new count.
        editor.commit();

        // Asking for the same store name again returns the same cached instance within the
        // process.
        preference4 = getSharedPreferences("4", Context.MODE_PRIVATE);
        click2.setText("" + preference4.getString("task4", "0"));

        int count2 = Integer.parseInt(preference5.getString("task5", String.valueOf(initialRemain)));
        --count2;

        SharedPreferences.Editor editor2 = preference5.edit();
        editor2.putString("task5", "" + count2);
        editor2.commit();

        preference5 = getSharedPreferences("5", Context.MODE_PRIVATE);
        click3.setText("" + preference5.getString("task5", String.valueOf(initialRemain)));

        // The test is equality, so the payout fires only on the step that moves the count from 24
        // to 25; later steps give 26, 27 and do not match.
        if (Integer.parseInt(preference4.getString("task4", String.valueOf(initialCount))) == 25) {
            Toast.makeText(this, "Complete Task1_Activity 3!", Toast.LENGTH_LONG).show();

            // The coin total grows by 200 per completed task, e.g. "0" becomes 200, and a second
            // payout from another task makes it 400.
            int count3 = Integer.parseInt(preference90.getString("taskpoint2", "0"));
            count3 = count3 + 200;

            SharedPreferences.Editor editor3 = preference90.edit();
            editor3.putString("taskpoint2", "" + count3);
            editor3.commit();

            preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            // The second total gets the same 200 but is read and written on its own.
            int taskpoint50 = Integer.parseInt(preference50.getString("taskpoint50", "0"));
            taskpoint50 = taskpoint50 + 200;

            SharedPreferences.Editor editor7 = preference50.edit();
            editor7.putString("taskpoint50", "" + taskpoint50);
            editor7.commit();

            preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));

            Intent i = new Intent(Task3_Activity.this, Task_Level.class);
            startActivity(i);
            return;
        }

    }

    // Dialog Box Method
    private void customDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Earn Coin Display After");
        // The first onTick, which runs right after start(), replaces this text.
        alertDialog.setMessage("0:30");
        alertDialog.show();
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division floors, so 4,980 ms left shows as "00:4"; the value never
                // exceeds 5, so it has no leading zero.
                alertDialog.setMessage("00:" + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                // dismiss() does not fire the cancel listener set below, so the step still counts.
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
     * Without a super call the system back key does not finish this screen; it opens Task_Level
     * instead, just as the back arrow does.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Task3_Activity.this, Task_Level.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen goes (a rotation, say) counts nothing.
        if (countDownTimer != null) {
            // The timer is still null when earn was never pressed.
            countDownTimer.cancel();
        }
    }
}
