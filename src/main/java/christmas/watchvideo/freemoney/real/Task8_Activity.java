/*
 * Runs the last ad-watching level, the one Task_Level opens when the shared total is 1400. Each
 * press of the earn button asks for a full-screen ad and starts a countdown dialog. When the
 * countdown completes, setEarn records one view in the "14" file and one fewer remaining in the
 * "15" file. When the view count reaches exactly taskTarget, the coin totals in the "90" and "50"
 * files, shared with Task_Level and Task7_Activity, each grow by 200 and the level list opens.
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

public class Task8_Activity extends AppCompatActivity {

    Button earn;
    TextView click1,click2,click3,coin,getcoin;

    /**
     * taskTarget is the number of views that pays. remainingCount is the default number of views
     * left before anything is stored. earnedCount is only shown briefly before the stored count
     * replaces it.
     */
    int taskTarget=25,earnedCount=0,remainingCount=25;
    /**
     * "14" and "15" are this level's own counters; "50" and "90" are the coin totals kept across
     * all the level screens.
     */
    private SharedPreferences preference14,preference15,preference50,preference90;

    private InterstitialAd mInterstitialAd;
    private AlertDialog alertDialog;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_task8);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        click1 = findViewById(R.id.total1);
        click2 = findViewById(R.id.tv_impression_count);
        click3 = findViewById(R.id.tv_impression_remain);
        coin =findViewById(R.id.coin);
        getcoin=findViewById(R.id.getcoin);

        // Progress is read back from storage on creation: 0 views and remainingCount, 25, left
        // when nothing has been saved yet.
        preference14 = getSharedPreferences("14", Context.MODE_PRIVATE);
        click2.setText("" + preference14.getString("task14", "0"));

        preference15 = getSharedPreferences("15", Context.MODE_PRIVATE);
        click3.setText("" + preference15.getString("task15", String.valueOf(remainingCount)));

        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2","0"));

        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50","0"));

        earn = findViewById(R.id.earn_now_button);
        earn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The ad request and the countdown run side by side; the ad appears only once it
                // has loaded, possibly over the dialog.
                showfullscreenad();
                customDialog();
            }
        });

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Task8_Activity.this, Task_Level.class);
                startActivity(i);
            }
        }); }

    /**
     * A new InterstitialAd is built per call and shown from onAdLoaded; if loading fails, no ad is
     * shown and the countdown still runs.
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
     * Runs only when the countdown completes. Counters are parsed, moved by one and committed
     * before being shown; e.g. 9 views and 16 left become 10 and 15.
     */
    public void setEarn(){
        click2.setText(String.valueOf(earnedCount));
        int task14 = Integer.parseInt(preference14.getString("task14", "0")) + 1;
        SharedPreferences.Editor editor = preference14.edit();
        editor.putString("task14", "" + task14);
        // Committing synchronously means the reread below shows the new value and a later visit
        // starts from it.
        editor.commit();

        preference14 = getSharedPreferences("14", Context.MODE_PRIVATE);
        click2.setText("" + preference14.getString("task14", "0"));

        // Nothing stored means the default of 25, so the first completed view stores 24; further
        // views past zero store negative numbers.
        int task15 = Integer.parseInt(preference15.getString("task15", String.valueOf(remainingCount))) - 1;
        SharedPreferences.Editor editor1 = preference15.edit();
        editor1.putString("task15", "" + task15);
        editor1.commit();

        preference15 = getSharedPreferences("15", Context.MODE_PRIVATE);
        click3.setText("" + preference15.getString("task15", String.valueOf(remainingCount)));


        // Equality pays only on the exact 25th view; later views raise the count past taskTarget
        // and never match again.
        if(Integer.parseInt(preference14.getString("task14", String.valueOf(earnedCount))) == taskTarget){

            Toast.makeText(this, "Complete Task1_Activity !", Toast.LENGTH_LONG).show();

            // Both totals rise by 200; taskpoint50 goes from 1400 to 1600, and at that total
            // Task_Level draws every lock open.
            int taskpoint2 = Integer.parseInt(preference90.getString("taskpoint2", "0")) + 200;
            SharedPreferences.Editor editor3 = preference90.edit();
            editor3.putString("taskpoint2", "" + taskpoint2);
            editor3.commit();

            preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));

            int taskpoint50 = Integer.parseInt(preference50.getString("taskpoint50", "0")) + 200;
            SharedPreferences.Editor editor4 = preference50.edit();
            editor4.putString("taskpoint50", "" + taskpoint50);
            editor4.commit();

            preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
            getcoin.setText("" + preference50.getString("taskpoint50", "0"));

            // The new Task_Level is started on top, leaving this screen on the back stack.
            Intent i = new Intent(Task8_Activity.this, Task_Level.class);
            startActivity(i);
        }

    }

    /**
     * A dialog counts down 5000 ms in 1000 ms ticks, each tick showing the whole seconds left,
     * e.g. 4100 ms gives "00:4".
     */
    private void customDialog() {

        alertDialog = new AlertDialog.Builder(Task8_Activity.this).create();
        alertDialog.setTitle("Earn Coin Display After");
        alertDialog.setMessage("0:30");

        alertDialog.show();

        // The field keeps only the newest timer, so the cancel listener and onDestroy act on that
        // one.
        countDownTimer = new CountDownTimer(5000, 1000) {

            public void onTick(long millisUntilFinished) {
                alertDialog.setMessage("00:"+millisUntilFinished / 1000);
            }

            // Coins are credited only on finish.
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
        // Skipping super keeps this screen alive in the back stack while the level list is started
        // above it.
        Intent i = new Intent(Task8_Activity.this, Task_Level.class);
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
