/*
 * Shows a spin wheel of twelve amounts and adds the amount it lands on to a coin total, kept as a
 * numeric string under "taskpoint2" in the "90" preferences file. The task screens add to that
 * same total. onCreate builds the slice list, gives it to the wheel with a random round count and
 * wires the play button to spin toward a random 1-based index. The wheel reports the landing index
 * to wheeel, which picks the amount, sometimes requests an interstitial, and stores the new total.
 * A banner ad also loads when the screen opens.
 */
package christmas.watchvideo.freemoney.real;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class Spinner_Activity  extends AppCompatActivity {

    private AdView mAdView;
    private SharedPreferences preference,preference90;
    int selectedIndex;
    private InterstitialAd mInterstitialAd;
    public int count;
    TextView coin;
    int playFlag;
    private String winamt;
    /**
     * Slices in wheel order: list position i holds the amount that wheeel assigns for index i + 1,
     * e.g. position 7 is "51" and index 8 gives "51", so the two must change together.
     */
    List<LuckyItem> data = new ArrayList<>();

    /**
     * Builds a new interstitial on each call and shows it from onAdLoaded, so the ad appears
     * whenever loading finishes rather than at call time; each call replaces the instance held in
     * mInterstitialAd.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spinnermain);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        TextView textView = findViewById(R.id.accname);
        coin = findViewById(R.id.coin);

        preference90 = getSharedPreferences("90", MODE_PRIVATE);
        // Seeds the coin view from the stored total; a missing key shows "0".
        coin.setText(preference90.getString("taskpoint2", "0"));


        SharedPreferences sp = getSharedPreferences("key", MODE_PRIVATE);
        // Shows the name saved by Login_Activity, or an empty string if none was saved.
        textView.setText(sp.getString("textvalue",""));

         preference = getSharedPreferences("32", MODE_PRIVATE);
        count = Integer.parseInt(preference.getString("count1", "0"));



        final LuckyWheelView luckyWheelView = findViewById(R.id.luckyWheel);

        // Twelve slices whose colors alternate between a literal ARGB value and R.color.purple, so
        // neighbouring slices differ; each label must match the winamt string for its index.
        LuckyItem luckyItem1 = new LuckyItem();
        luckyItem1.text = "1";
        luckyItem1.icon = R.drawable.rupee;
        luckyItem1.color = 0xff9575CD;
        data.add(luckyItem1);

        LuckyItem luckyItem2 = new LuckyItem();
        luckyItem2.text = "5";
        luckyItem2.icon = R.drawable.rupee;
        luckyItem2.color = getResources().getColor(R.color.purple);
        data.add(luckyItem2);

        LuckyItem luckyItem3 = new LuckyItem();
        luckyItem3.text = "13";
        luckyItem3.icon = R.drawable.rupee;
        luckyItem3.color = 0xff9575CD;
        data.add(luckyItem3);

        LuckyItem luckyItem4 = new LuckyItem();
        luckyItem4.text = "27";
        luckyItem4.icon = R.drawable.rupee;
        luckyItem4.color = getResources().getColor(R.color.purple);
        data.add(luckyItem4);

        LuckyItem luckyItem5 = new LuckyItem();
        luckyItem5.text = "19";
        luckyItem5.icon = R.drawable.rupee;
        luckyItem5.color = 0xff9575CD;
        data.add(luckyItem5);

        LuckyItem luckyItem6 = new LuckyItem();
        luckyItem6.text = "7";
        luckyItem6.icon = R.drawable.rupee;
        luckyItem6.color = getResources().getColor(R.color.purple);
        data.add(luckyItem6);

        LuckyItem luckyItem7 = new LuckyItem();
        luckyItem7.text = "9";
        luckyItem7.icon = R.drawable.rupee;
        luckyItem7.color = 0xff9575CD;
        data.add(luckyItem7);

        LuckyItem luckyItem8 = new LuckyItem();
        luckyItem8.text = "51";
        luckyItem8.icon = R.drawable.rupee;
        luckyItem8.color = getResources().getColor(R.color.purple);
        data.add(luckyItem8);

        LuckyItem luckyItem9 = new LuckyItem();
        luckyItem9.text = "2";
        luckyItem9.icon = R.drawable.rupee;
        luckyItem9.color = 0xff9575CD;
        data.add(luckyItem9);

        LuckyItem luckyItem10 = new LuckyItem();
        luckyItem10.text = "3";
        luckyItem10.icon = R.drawable.rupee;
        luckyItem10.color = getResources().getColor(R.color.purple);
        data.add(luckyItem10);

        LuckyItem luckyItem11 = new LuckyItem();
        luckyItem11.text = "11";
        luckyItem11.icon = R.drawable.rupee;
        luckyItem11.color =  0xff9575CD;
        data.add(luckyItem11);

        LuckyItem luckyItem12 = new LuckyItem();
        luckyItem12.text = "99";
        luckyItem12.icon = R.drawable.rupee;
        luckyItem12.color = getResources().getColor(R.color.purple);
        data.add(luckyItem12);

        luckyWheelView.setData(data);
        luckyWheelView.setRound(getRandomRound());



        findViewById(R.id.play).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playFlag = 1;
                // The target index comes from getRandomIndex, one of the 1..12 the listener maps.
                luckyWheelView.startLuckyWheelWithTargetIndex(getRandomIndex());
            }
        });

        // Landing results arrive in wheeel.LuckyRoundItemSelected, which updates the stored total
        // and the coin view.
        luckyWheelView.setLuckyRoundItemSelectedListener(new wheeel());

        ImageView back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Back opens a new Start_Activity on top instead of finishing this screen.
                Intent i = new Intent(Spinner_Activity.this, Start_Activity.class);
                startActivity(i);

            }
        });



        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Banner ad loads with a default request once the views are set up.
        mAdView.loadAd(adRequest);


    }

    /**
     * With 12 items, gives 1..12, the slices the listener maps.
     */
    private int getRandomIndex() {
        Random rand = new Random();
        // nextInt(size) gives 0..size-1, and the +1 shifts it to the 1-based index the wheel
        // reports back, e.g. a draw of 11 becomes 12, the "99" slice.
        return rand.nextInt(data.size()) + 1;
    }

    private int getRandomRound() {
        Random rand = new Random();
        // nextInt(2) is 0 or 1, so the wheel turns 5 or 6 rounds.
        return rand.nextInt(2) + 5;
    }

    private void Result(){

    }

    /**
     * Maps the landing index to its amount string; indexes 2, 3, 4, 8, 10 and 12 also request an
     * interstitial. It then adds the amount to the stored total. An index outside 1..12 leaves
     * winamt at its previous value, which is null before the first win, and parseInt(null) then
     * throws NumberFormatException.
     */
    class wheeel implements LuckyWheelView.LuckyRoundItemSelectedListener {
        public void LuckyRoundItemSelected(int index) {
            if (index == 1) {
                winamt ="1";

            } else if (index == 2) {

                winamt ="5";
                showfullscreenad();

            } else if (index == 3) {

                winamt ="13";
                showfullscreenad();
            } else if (index == 4) {
                winamt ="27";
                showfullscreenad();
            } else if (index == 5) {
                winamt ="19";

            } else if (index == 6) {

                winamt ="7";

            } else if (index == 7) {

                winamt ="9";
            } else if (index == 8) {
                winamt ="51";
                showfullscreenad();
            }else if (index == 9) {
                winamt ="2";

            } else if (index == 10) {

                winamt ="3";
                showfullscreenad();

            } else if (index == 11) {

                winamt ="11";
            } else if (index == 12) {
                winamt ="99";
                showfullscreenad();
            }
            Result();

            coin.setText(winamt);

            // Read-add-commit on the shared total, e.g. stored "200" and a 27 win store "227"; a
            // non-numeric stored value makes parseInt throw.
            int taskpoint2= Integer.parseInt(preference90.getString("taskpoint2", "0"));
            int task = Integer.parseInt(winamt);
            int finalscore1 = taskpoint2 + task;
            SharedPreferences.Editor edt1 = preference90.edit();
            edt1.putString("taskpoint2", finalscore1 + "");
            edt1.commit();
            // Fetching the file again returns the committed value, so the view shows the new
            // total.
            preference90 = getSharedPreferences("90", MODE_PRIVATE);
            coin.setText("" + preference90.getString("taskpoint2", "0"));
        }

    }
}
