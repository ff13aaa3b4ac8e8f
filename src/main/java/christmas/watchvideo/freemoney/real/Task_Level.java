/*
 * Shows the level list and gates each level on the coin total stored as "taskpoint50" in the "50"
 * preference file, which the task screens raise by 200 when a level is paid. A level opens only
 * when the total equals its step: 0 for task1, then 200 more for each level, up to 1400 for task8.
 * The lock icons are drawn open for every step at or below the total, so they can show more levels
 * open than a click will start. A banner ad is loaded on creation, and some level clicks also
 * request a full-screen ad.
 */
package christmas.watchvideo.freemoney.real;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Task_Level extends AppCompatActivity {

    /**
     * Rows and lock icons match by number: taskN is the row that opens level N and lockN is its
     * lock image.
     */
    LinearLayout task1,task2,task3,task4,task5,task6,task7,task8;
    ImageView lock1,lock2,lock3,lock4,lock5,lock6,lock7,lock8;

    TextView coin,getcoin;
    private AdView mAdView;
    private InterstitialAd mInterstitialAd;
    private SharedPreferences preference90,preference50,preference3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasklevel);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        task1 = findViewById(R.id.task1);
        task2 = findViewById(R.id.task2);
        task3 = findViewById(R.id.task3);
        task4 = findViewById(R.id.task4);
        task5 =findViewById(R.id.task5);
        task6 = findViewById(R.id.task6);
        task7 = findViewById(R.id.task7);
        task8 = findViewById(R.id.task8);


        lock1 = findViewById(R.id.lock1);
        lock2 = findViewById(R.id.lock2);
        lock3 = findViewById(R.id.lock3);
        lock4 = findViewById(R.id.lock4);
        lock5 =findViewById(R.id.lock5);
        lock6 = findViewById(R.id.lock6);
        lock7 = findViewById(R.id.lock7);
        lock8 = findViewById(R.id.lock8);

        ImageView back = findViewById(R.id.back);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Task_Level.this, Start_Activity.class);
                startActivity(i);
            }
        });

        coin =findViewById(R.id.coin);
        getcoin=findViewById(R.id.getcoin);

        // coin shows "taskpoint2" from "90" and getcoin shows "taskpoint50" from "50"; only the
        // second decides which levels open.
        preference90 = getSharedPreferences("90", Context.MODE_PRIVATE);
        coin.setText("" + preference90.getString("taskpoint2","0"));

        preference50 = getSharedPreferences("50", Context.MODE_PRIVATE);
        getcoin.setText("" + preference50.getString("taskpoint50","0"));

        // The task1 listener is attached only if the total is 0 when this screen is created; at
        // any other total the task1 row has no listener and clicks on it do nothing.
        if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 0){

            task1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showfullscreenad();
                    Intent i = new Intent(Task_Level.this, Task1_Activity.class);
                    startActivity(i);
                }
            });
        }


        // Each level click rereads the total, so a value committed by a task screen while this one
        // sat on the back stack is seen here.
        task2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Equality lets only the next unplayed level start: with a total of 600, task4
                // opens, while task2 and task3 show the toast even though their locks are drawn
                // open.
                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 200){

                    // When the total is at least 200 at creation, the lock check further down has
                    // already set this image, so this call matters only if the total changed
                    // afterwards.
                    lock2.setImageResource(R.drawable.unlocked);

                    Intent i = new Intent(Task_Level.this, Task2_Activity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        task3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 400){

                    lock3.setImageResource(R.drawable.unlocked);

                    // Task1, task3, task5 and task7 also request a full-screen ad; it is shown
                    // from onAdLoaded, after the level screen has already been started.
                    showfullscreenad();
                    Intent i = new Intent(Task_Level.this, Task3_Activity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        task4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 600){

                    lock4.setImageResource(R.drawable.unlocked);

                    Intent i = new Intent(Task_Level.this, Task4_Acivity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        task5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 800){

                    lock5.setImageResource(R.drawable.unlocked);

                    showfullscreenad();
                    Intent i = new Intent(Task_Level.this, Task5_Activity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        task6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 1000){

                    lock6.setImageResource(R.drawable.unlocked);

                    Intent i = new Intent(Task_Level.this, Task6_Activity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        task7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 1200){

                    lock7.setImageResource(R.drawable.unlocked);

                    showfullscreenad();
                    Intent i = new Intent(Task_Level.this, Task7_Activity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        task8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Integer.parseInt(preference50.getString("taskpoint50","0")) == 1400){

                    lock8.setImageResource(R.drawable.unlocked);

                    Intent i = new Intent(Task_Level.this, Task8_Activity.class);
                    startActivity(i);
                }else {
                    Toast.makeText(Task_Level.this,"Please Complete Before Level",Toast.LENGTH_LONG).show();
                }
            }
        });

        // Locks use >=, so each level at or below the total is drawn open; e.g. a total of 800
        // opens lock2 to lock5 and leaves lock6 to lock8 as the layout sets them, and lock1 is
        // never changed here.
        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=200){
            lock2.setImageResource(R.drawable.unlocked);
        }

        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=400){
            lock3.setImageResource(R.drawable.unlocked);
        }

        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=600){
            lock4.setImageResource(R.drawable.unlocked);
        }

        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=800){
            lock5.setImageResource(R.drawable.unlocked);
        }

        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=1000){
            lock6.setImageResource(R.drawable.unlocked);
        }

        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=1200){
            lock7.setImageResource(R.drawable.unlocked);
        }

        if(Integer.parseInt(preference50.getString("taskpoint50","0")) >=1400){
            lock8.setImageResource(R.drawable.unlocked);
        }


        // The banner is loaded only after every listener and lock is set, so a slow ad does not
        // delay those.
        mAdView =  findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Builds a new interstitial on each call and shows it once loaded, as the task screens do; a
     * failed load shows nothing and the level still opens.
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



    @Override
    public void onBackPressed() {
        // super is not called, so this screen stays on the back stack beneath Start_Activity,
        // matching the back icon.
        Intent i = new Intent(Task_Level.this, Start_Activity.class);
        startActivity(i);
    }
}
