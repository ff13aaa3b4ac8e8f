/*
 * Runs a level of 25 ad-watching steps. Each press of the earn button requests a full-screen ad
 * and opens a countdown dialog. When the countdown finishes, setEarn adds one to a stored view
 * count and takes one from a stored remaining count. Both counts are kept as decimal strings in
 * the "12" and "13" preference files. When the view count reaches exactly taskTarget, the coin
 * totals in the "90" and "50" files, which Task_Level also reads, each rise by 200 and Task_Level
 * is opened again.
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

public class Task7_Activity extends AppCompatActivity {

    Button earn;
    TextView click1,click2,click3,coin,getcoin;

    /**
     * taskTarget is the number of views that pays. remainingCount is the default number of views
     * left when nothing is stored yet. earnedCount is only written to click2 before the stored count
     * replaces it.
     */
    int taskTarget=25,earnedCount=0,remainingCount=25;
    /**
     * Each field holds a preference file named by a number: "12" and "13" are this level's
     * counters, and "50" and "90" hold the coin totals that Task_Level and Task8_Activity share.
     */
    private SharedPreferences preference12,preference13,preference50,preference90;

    private InterstitialAd mInterstitialAd;
    private AlertDialog alertDialog;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task7);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        click1 = findViewById(R.id.total1);
        click2 = findViewById(R.id.tv_impression_count);
        click3 = findViewById(R.id.tv_impression_remain);
        coin =findViewById(R.id.coin);
        getcoin=findViewById(R.id.getcoin);

        // The screen is rebuilt from storage, so leaving and coming back keeps progress; before
        // the first step the count shows 0 and the remaining count shows remainingCount, 25.
        preference12 = getSharedPreferences("12", Context.MODE_PRIVATE);
        click2.setText("" + preference12.getString("task12", "0"));

        preference13 = getSharedPreferences("13", Context.MODE_PRIVATE);
        click3.setText("" + preference13.getString("task13", String.valueOf(remainingCount)));

        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50","0"));

        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2","0"));

        earn = findViewById(R.id.earn_now_button);
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad loads in the background and appears whenever loading ends, while the
                // dialog's countdown starts at once; each press starts a fresh ad request and a
                // fresh dialog.
                showfullscreenad();
                customDialog();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Task7_Activity.this, Task_Level.class);
                startActivity(i);
            }
        });
    }

    /**
     * Makes a new InterstitialAd on every call, replacing mInterstitialAd, and shows it from
     * onAdLoaded, so nothing appears if the load fails or never completes.
     */
    public void showfullscreenad() {
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAd.loadAd(adRequest);
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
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
     * Called from the countdown's onFinish. It reads each counter, moves it by one, commits it and
     * shows the reread value; e.g. "task12" at "24" and "task13" at "1" become 25 and 0, and the
     * check below then pays.
     */
    public void setEarn(){
        click2.setText(String.valueOf(earnedCount));
        int task12 = Integer.parseInt(preference12.getString("task12", "0")) + 1;
        SharedPreferences.Editor editor = preference12.edit();
        editor.putString("task12", "" + task12);
        // commit writes synchronously, so the reread below and any later screen see the new count.
        editor.commit();

        preference12 = getSharedPreferences("12", Context.MODE_PRIVATE);
        click2.setText("" + preference12.getString("task12", "0"));

        // With nothing stored, the default remainingCount makes the first step store 24; steps
        // past zero store negative values, e.g. a 26th step stores -1.
        int task13 = Integer.parseInt(preference13.getString("task13", String.valueOf(remainingCount))) - 1;
        SharedPreferences.Editor editor1 = preference13.edit();
        editor1.putString("task13", "" + task13);
        editor1.commit();

        preference13 = getSharedPreferences("13", Context.MODE_PRIVATE);
        click3.setText("" + preference13.getString("task13", String.valueOf(remainingCount)));


        // The test is equality, so the reward is paid once, on the step that makes the count 25; a
        // 26th step makes 26 and pays nothing.
        if(Integer.parseInt(preference12.getString("task12", String.valueOf(earnedCount))) == taskTarget){

            Toast.makeText(this, "Complete Task1_Activity 7!", Toast.LENGTH_LONG).show();

            // Both totals get 200, but only "taskpoint50" is compared by Task_Level: a total of
            // 1200, which Task_Level needs to open this screen, becomes 1400, the value it needs
            // for task8.
            int taskpoint2 = Integer.parseInt(preference90.getString("taskpoint2", "0")) + 200;
            SharedPreferences.Editor editor3 = preference90.edit();
            editor3.putString("taskpoint2", "" + taskpoint2);
            editor3.commit();

            preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            int taskpoint50 = Integer.parseInt(preference50.getString("taskpoint50", "0")) +200;
            SharedPreferences.Editor editor4 = preference50.edit();
            editor4.putString("taskpoint50", "" + taskpoint50);
            editor4.commit();

            preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));

            // This screen is not finished, so it stays on the back stack beneath the new level
            // list.
            Intent i = new Intent(Task7_Activity.this, Task_Level.class);
            startActivity(i);
        }

    }

    /**
     * The countdown lasts 5000 ms and ticks every 1000 ms; each tick replaces the first message
     * with the whole seconds left, e.g. 3200 ms left shows "00:3".
     */
    private void customDialog() {

        alertDialog = new AlertDialog.Builder(Task7_Activity.this).create();
        alertDialog.setTitle("Earn Coin Display After");
        alertDialog.setMessage("0:30");

        alertDialog.show();

        // Only the latest timer is kept in countDownTimer, which the cancel listener and onDestroy
        // use.
        countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                alertDialog.setMessage("00:"+millisUntilFinished / 1000);
            }

            // The reward is granted only when the timer finishes.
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

    @Override
    public void onBackPressed() {
        // Does not call super, so back never finishes this screen; it starts Task_Level on top
        // instead, as the back icon does.
        Intent i = new Intent(Task7_Activity.this, Task_Level.class);
        startActivity(i);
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
