/*
 * Runs a 25-step earning task. Each earn tap requests an interstitial and opens a five-second
 * countdown dialog. When the countdown ends, setEarn adds one done step and removes one remaining
 * step, each kept as a string in its own preferences file. When done reaches exactly 25, it adds
 * 200 to the shared coin total ("taskpoint2" in file "90", also raised by the spin wheel) and 200
 * to a second total in file "50", then opens Task_Level. Task2_Activity keeps the same two totals
 * with its own step files.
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

public class Task1_Activity extends AppCompatActivity {

    TextView click1, click2, click3, coin, getcoin;
    Button earn, next;
    private InterstitialAd mInterstitialAd;
    int taskTarget = 25; // number of times you have to click
    int earnedCount = 0; // no of successful clicks
    int remainingCount = taskTarget; // remaining count
    /**
     * Files: 80 holds done steps, 89 remaining steps, 90 the shared coin total, 50 the task-earned
     * total; every value is a numeric string.
     */
    private SharedPreferences preference80, preference89, preference90, preference50;
    private AlertDialog alertDialog;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        click1 = findViewById(R.id.total1);
        click2 = findViewById(R.id.tv_impression_count);
        click3 = findViewById(R.id.tv_impression_remain);
        coin = findViewById(R.id.coin);
        getcoin = findViewById(R.id.getcoin);


        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Task1_Activity.this, Task_Level.class);
                startActivity(i);

            }
        });

        preference80 = getSharedPreferences("80", MODE_PRIVATE);
        click2.setText(preference80.getString("taskpoint", "0"));

        preference89 = getSharedPreferences("89", MODE_PRIVATE);
        // Remaining steps default to 25 until the first step stores a value.
        click3.setText(preference89.getString("taskpoint1", String.valueOf(remainingCount)));

        preference90 = getSharedPreferences("90", MODE_PRIVATE);
        coin.setText(preference90.getString("taskpoint2", "0"));

        preference50 = getSharedPreferences("50", MODE_PRIVATE);
        getcoin.setText(preference50.getString("taskpoint50", "0"));


        earn = findViewById(R.id.earn_now_button);

        next = findViewById(R.id.next);
        next.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Next opens the second task whatever the progress here.
                Intent i = new Intent(Task1_Activity.this, Task2_Activity.class);
                startActivity(i);

            }
        });

        earn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The ad load starts first, then the countdown; the ad shows when its load
                // completes, independent of the dialog.
                showfullscreenad();

                customDialog();


            }
        });

    }

    /**
     * Builds a new interstitial per tap and shows it from onAdLoaded, so it appears whenever
     * loading finishes; each call replaces the instance held in mInterstitialAd.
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
     * Runs only from the countdown's onFinish, once per completed countdown: it counts one step
     * up, one step down, then checks for completion.
     */
    public void setEarn() {

        click2.setText(String.valueOf(earnedCount));
// to store earned clicks
        int taskpoint= Integer.parseInt(preference80.getString("taskpoint", String.valueOf(earnedCount)));
        // e.g. stored "24" becomes "25", which then takes the payout branch below.
        int finalscore = taskpoint + 1;
        SharedPreferences.Editor edt = preference80.edit();
        edt.putString("taskpoint", finalscore + "");
        edt.commit();
        preference80 = getSharedPreferences("80", MODE_PRIVATE);
        click2.setText(preference80.getString("taskpoint", "0"));

        int taskpoint1= Integer.parseInt(preference89.getString("taskpoint1", String.valueOf(remainingCount)));
        // Remaining falls on its own track, e.g. 25 becomes 24 on the first step; it is never
        // checked for the payout.
        int finalscore1 = taskpoint1 -1;
        SharedPreferences.Editor edt1 = preference89.edit();
        edt1.putString("taskpoint1", finalscore1 + "");
        edt1.commit();
        preference89 = getSharedPreferences("89", MODE_PRIVATE);
        click3.setText(preference89.getString("taskpoint1", String.valueOf(remainingCount)));

        int task= Integer.parseInt(preference80.getString("taskpoint", String.valueOf(earnedCount)));
        // Equality, not >=: only the step that lands exactly on 25 pays out, so later steps at 26
        // and beyond pay nothing while the stored count stays above 25.
        if (task == taskTarget) {
            Toast.makeText(Task1_Activity.this, "Complete Task1_Activity 1!", Toast.LENGTH_LONG).show();

            int taskpoint2= Integer.parseInt(preference90.getString("taskpoint2", "0"));
            // Same read-add-commit on "taskpoint2" as the spin wheel, e.g. 227 becomes 427.
            int finalscore11 = taskpoint2 + 200;
            SharedPreferences.Editor edt11 = preference90.edit();
            edt11.putString("taskpoint2", finalscore11 + "");
            edt11.commit();
            preference90 = getSharedPreferences("90", MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            int taskpoint50= Integer.parseInt(preference50.getString("taskpoint50", "0"));
            // This second total grows in the shown code only from task payouts, 200 per completed
            // task.
            int finalscore111 = taskpoint50 + 200;
            SharedPreferences.Editor edt111 = preference50.edit();
            edt111.putString("taskpoint50", finalscore111 + "");
            edt111.commit();
            preference50 = getSharedPreferences("50", MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));



            Intent i = new Intent(Task1_Activity.this, Task_Level.class);
            startActivity(i);
        }
    }

    private void customDialog() {
        // The dialog shows "0:30" until the first tick replaces it with the seconds left.
        alertDialog = new AlertDialog.Builder(Task1_Activity.this).create();
        alertDialog.setTitle("Earn Coin Display After");
        alertDialog.setMessage("0:30");
        alertDialog.show();

        // 5000 ms in 1000 ms ticks; onTick uses integer division, so 3400 ms left shows "00:3".
        // onFinish dismisses the dialog and only then records the step.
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
        // Back opens Task_Level instead of the default behaviour; super is not called, so this
        // screen is not finished.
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
