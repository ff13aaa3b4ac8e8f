/*
 * Second 25-step earning task, built like Task1_Activity. It counts done steps in file "1"
 * ("task1") and remaining steps in file "2" ("task2"). Each earn tap requests an interstitial and
 * opens a five-second countdown dialog. When the countdown ends, setEarn moves one step from
 * remaining to done. The step that makes done exactly 25 adds 200 to the shared coin total in file
 * "90" and 200 to the task-earned total in file "50", then opens Task_Level.
 */
package christmas.watchvideo.freemoney.real;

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

public class Task2_Activity extends AppCompatActivity{

    TextView click1, click2, click3, coin, getcoin;
    /**
     * Files: 1 holds done steps, 2 remaining steps, 90 the coin total shared with the wheel and
     * Task1_Activity, 50 the task-earned total; all values are numeric strings.
     */
    private SharedPreferences preference1,preference2, preference90, preference50;
    Button earn;
    private InterstitialAd mInterstitialAd;
    int earnedCount = 0; // no of successful clicks
    int remainingCount = 25; // remaining count
    private AlertDialog alertDialog;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        click1 = findViewById(R.id.total1);
        click2 = findViewById(R.id.tv_impression_count);
        click3 = findViewById(R.id.tv_impression_remain);
        coin = findViewById(R.id.coin);
        getcoin = findViewById(R.id.getcoin);

        preference1 = getSharedPreferences("1", MODE_PRIVATE);
        click2.setText(preference1.getString("task1", "0"));

        preference2 = getSharedPreferences("2", MODE_PRIVATE);
        // Remaining steps default to 25 until the first step stores a value.
        click3.setText(preference2.getString("task2", String.valueOf(remainingCount)));

        preference90 = getSharedPreferences("90", MODE_PRIVATE);
        coin.setText(preference90.getString("taskpoint2", "0"));

        preference50 = getSharedPreferences("50", MODE_PRIVATE);
        getcoin.setText(preference50.getString("taskpoint50", "0"));

        earn = findViewById(R.id.earn_now_button);

        earn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The ad load starts before the dialog; the ad shows when loading completes,
                // independent of the countdown.
                showfullscreenad();
                customDialog();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Task2_Activity.this, Task_Level.class);
                startActivity(i);

            }
        });


    }

    /**
     * Builds a new interstitial per tap and shows it once loaded; each call replaces the instance
     * held in mInterstitialAd.
     */
    public void showfullscreenad() {

        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);

        mInterstitialAd.setAdListener(new AdListener() {
            public void onAdLoaded() {
                showInterstitial();
            }

        });

    }

    private void showInterstitial() {
        if (mInterstitialAd.isLoaded()) {
            mInterstitialAd.show();
        }
    }

    /**
     * Runs only from the countdown's onFinish: it counts one done step up, one remaining step
     * down, then checks for completion.
     */
    public void setEarn(){
        click2.setText(String.valueOf(earnedCount));
// to store earned clicks
        int task1= Integer.parseInt(preference1.getString("task1", String.valueOf(earnedCount)));
        // e.g. stored "24" becomes "25", which takes the payout branch below.
        int finalscore5 = task1 + 1;
        SharedPreferences.Editor edt5 = preference1.edit();
        edt5.putString("task1", finalscore5 + "");
        edt5.commit();
        preference1 = getSharedPreferences("1", MODE_PRIVATE);
        click2.setText(preference1.getString("task1", "0"));

        int task2= Integer.parseInt(preference2.getString("task2", String.valueOf(remainingCount)));
        // Remaining falls on its own track, e.g. 25 becomes 24, and plays no part in the payout
        // check.
        int finalscore6 = task2 - 1;
        SharedPreferences.Editor edt6 = preference2.edit();
        edt6.putString("task2", finalscore6 + "");
        edt6.commit();
        preference2 = getSharedPreferences("2", MODE_PRIVATE);
        click3.setText(preference2.getString("task2", String.valueOf(remainingCount)));

       int task= Integer.parseInt(preference1.getString("task1", String.valueOf(earnedCount)));
        // The target 25 is a literal here, matching the starting remainingCount; change both
        // together. Equality means only the step landing exactly on 25 pays.
        if (task == 25) {
            Toast.makeText(Task2_Activity.this, "Complete Task1_Activity 2!", Toast.LENGTH_LONG).show();

            int taskpoint2= Integer.parseInt(preference90.getString("taskpoint2", "0"));
            // Same read-add-commit on the shared total as the wheel and Task1_Activity, e.g. 427
            // becomes 627.
            int finalscore11 = taskpoint2 + 200;
            SharedPreferences.Editor edt11 = preference90.edit();
            edt11.putString("taskpoint2", finalscore11 + "");
            edt11.commit();
            preference90 = getSharedPreferences("90", MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            int taskpoint50= Integer.parseInt(preference50.getString("taskpoint50", "0"));
            // The task-earned total in file "50" is shared with Task1_Activity, so both tasks add
            // to one figure.
            int finalscore111 = taskpoint50 + 200;
            SharedPreferences.Editor edt111 = preference50.edit();
            edt111.putString("taskpoint50", finalscore111 + "");
            edt111.commit();
            preference50 = getSharedPreferences("50", MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));


            Intent i = new Intent(Task2_Activity.this, Task_Level.class);
            startActivity(i);
        }
    }

    private void customDialog() {
        alertDialog = new AlertDialog.Builder(Task2_Activity.this).create();
        alertDialog.setTitle("Earn Coin Display After");
        // The dialog shows "0:30" until the first tick replaces it with the seconds left.
        alertDialog.setMessage("0:30");
        alertDialog.show();

        // 5000 ms in 1000 ms ticks; integer division shows "00:2" at 2700 ms left. onFinish
        // dismisses the dialog before the step is recorded.
        countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                alertDialog.setMessage("00:" + millisUntilFinished / 1000);
            }

            public void onFinish() {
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

    public void onBackPressed() {
        // Back opens Task_Level without calling super, so this screen is not finished.
        Intent ii = new Intent(this, Task_Level.class);
        startActivity(ii);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A countdown still running when the screen goes (a rotation, say) counts nothing.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }
}
