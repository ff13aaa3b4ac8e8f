/*
 * Saves the name typed into the text field and then opens the start screen. The name goes under
 * "textvalue" in the "key" preferences file. Spinner_Activity reads that same entry to show the
 * account name, so the file and key names must stay in step across both screens.
 */
package christmas.watchvideo.freemoney.real;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

public class Login_Activity extends AppCompatActivity {
    EditText login;
    private SharedPreferences preference100;
    Button submit;
    String username;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loginscreen);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        login = findViewById(R.id.editText);
        submit = findViewById(R.id.enterbtn);

        submit.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                SharedPreferences sp = getSharedPreferences("key", MODE_PRIVATE);
                SharedPreferences.Editor sedt = sp.edit();
                sedt.putString("textvalue", login.getText().toString());
                // commit writes synchronously before the next screen starts, so a reader there
                // sees the new name; an empty field stores an empty string.
                sedt.commit();

                Intent intent = new Intent(Login_Activity.this, Start_Activity.class);
                startActivity(intent);
            }
        });

    }

}
