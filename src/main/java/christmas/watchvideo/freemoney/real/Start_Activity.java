/*
 * Home screen that goes fullscreen and wires its two buttons: spin starts Spinner_Activity and
 * levels starts Task_Level, each on top of this screen.
 */
package christmas.watchvideo.freemoney.real;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;

/**
 * Home screen: opens the lucky wheel and the level menu.
 */
public class Start_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        // Hides the status bar for this screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Each click starts a new Spinner_Activity; this screen is not finished, so back returns
        // here.
        findViewById(R.id.spin).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Start_Activity.this, Spinner_Activity.class);
                startActivity(i);
            }
        });

        findViewById(R.id.levels).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent i = new Intent(Start_Activity.this, Task_Level.class);
                startActivity(i);
            }
        });
    }
}
