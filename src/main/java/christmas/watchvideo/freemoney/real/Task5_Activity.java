/*
 * Runs one task as 25 countdown steps and credits 200 coins to two shared totals on the 25th.
 * onCreate loads four SharedPreferences stores into the text views. An earn press starts an
 * interstitial load (showfullscreenad, which shows the ad once it loads) and a 5-second dialog
 * countdown (customDialog). The countdown's end calls setEarn, which increments the count in store
 * "8" and decrements the remainder in store "9". When the count equals limit it adds 200 to
 * "taskpoint2" in store "90" and "taskpoint50" in store "50", keys the other task activities here
 * also update. Values are strings, parsed each time they are read.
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

public class Task5_Activity extends AppCompatActivity {

    TextView click1;
    TextView click2;
    TextView click3;
    TextView coin;
    Button earn;
    TextView getcoin;
    /**
     * The payout check in setEarn compares the stored count with this; initialRemain separately
     * sets the remaining-count default to 25.
     */
    int limit = 25;

    private InterstitialAd mInterstitialAd;
    private AlertDialog alertDialog;
    /**
     * Only the newest timer is held, and that one is what the cancel listener and onDestroy stop.
     */
    private CountDownTimer countDownTimer;

    /**
     * Constant in practice; it is the parse default in the limit comparison.
     */
    int initialCount = 0;
    /**
     * Shown as the remainder until store "9" has a "task9" entry, which keeps the display in step
     * with limit.
     */
    int initialRemain = 25;

    /**
     * All four are assigned in onCreate before any click can reach setEarn.
     */
    private SharedPreferences preference8,preference9, preference90,preference50;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task5);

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
        preference8 = getSharedPreferences("8", Context.MODE_PRIVATE);
        // The default "0" appears before any step has been stored.
        click2.setText("" + preference8.getString("task8", "0"));

        //remaincount
        preference9 = getSharedPreferences("9", Context.MODE_PRIVATE);
        // setEarn uses the same default, so a missing entry counts as 25 in both places.
        click3.setText("" + preference9.getString("task9", String.valueOf(initialRemain)));

        //totalcount
        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2", "0"));

        //totalcount2
        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50", "0"));

        earn = findViewById(R.id.earn_now_button);

        // Each press creates a new ad request and a new timer.
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showfullscreenad();
                // The dialog shows straight away, while the ad shows only when its load completes.
                customDialog();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without finish(), this screen remains on the back stack under Task_Level.
                Intent i = new Intent(Task5_Activity.this, Task_Level.class);
                startActivity(i);
            }
        });

    }

    public void showfullscreenad() {
        // Each press builds a new ad object with the unit id taken from string resources.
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
        // show() needs a loaded ad, and isLoaded checks for one.
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    // Starting Method After Dialogue Box
    public void setEarn() {
        // Reached only from the countdown's onFinish on the main thread, so one finished countdown
        // is one step. Example: count "24" and remainder "1" turn into "25" and "0", and that call
        // pays out.
        click2.setText(String.valueOf(initialCount));

        // parseInt expects integer text; this class writes only "" + an int, and "0" covers a
        // missing entry.
        int count = Integer.parseInt(preference8.getString("task8", "0"));
        ++count;

        SharedPreferences.Editor editor = preference8.edit();
        editor.putString("task8", "" + count);
        // commit() writes synchronously and also updates memory, so the read below gets the new
        // count.
        editor.commit();

        // The same name returns the same cached store instance in this process.
        preference8 = getSharedPreferences("8", Context.MODE_PRIVATE);
        click2.setText("" + preference8.getString("task8", "0"));

        int count2 = Integer.parseInt(preference9.getString("task9", String.valueOf(initialRemain)));
        --count2;

        SharedPreferences.Editor editor2 = preference9.edit();
        editor2.putString("task9", "" + count2);
        editor2.commit();

        preference9 = getSharedPreferences("9", Context.MODE_PRIVATE);
        click3.setText("" + preference9.getString("task9", String.valueOf(initialRemain)));

        // The test is equality, so the payout happens only on the move from 24 to 25; counts of 26
        // and above fail it.
        if (Integer.parseInt(preference8.getString("task8", String.valueOf(initialCount))) == limit) {
            Toast.makeText(this, "Complete Task1_Activity 5!", Toast.LENGTH_LONG).show();

            // Each completed task adds 200, e.g. 200 becomes 400.
            int count3 = Integer.parseInt(preference90.getString("taskpoint2", "0"));
            count3 = count3 + 200;

            SharedPreferences.Editor editor3 = preference90.edit();
            editor3.putString("taskpoint2", "" + count3);
            editor3.commit();

            preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            // The second total gets an equal 200 through a separate read and write.
            int taskpoint50 = Integer.parseInt(preference50.getString("taskpoint50", "0"));
            taskpoint50 = taskpoint50 + 200;

            SharedPreferences.Editor editor7 = preference50.edit();
            editor7.putString("taskpoint50", "" + taskpoint50);
            editor7.commit();

            preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));


            Intent i = new Intent(Task5_Activity.this, Task_Level.class);
            startActivity(i);
            return;
        }

    }

    // Dialog Box Method
    private void customDialog() {
        alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle("Earn Coin Display After");
        // The first onTick runs immediately after start() and overwrites this text.
        alertDialog.setMessage("0:30");
        alertDialog.show();
        countDownTimer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds by integer division: 1,950 ms left shows "00:1", with no leading
                // zero.
                alertDialog.setMessage("00:" + millisUntilFinished / 1000);

            }

            @Override
            public void onFinish() {
                // dismiss() does not fire the cancel listener, so the step is still recorded.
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
     * With no super call, system back does not finish this screen; it opens Task_Level like the
     * back arrow.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(Task5_Activity.this, Task_Level.class);
        startActivity(i);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen goes (a rotation, say) counts nothing.
        if (countDownTimer != null) {
            // The timer is null when earn has not been pressed.
            countDownTimer.cancel();
        }
    }
}
