/*
 * Shows the home layout, and openScreen starts ScreenActivity with the clicked button's tag as the
 * name of the fragment class to show.
 */
package detector;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.subarstudio.golddetector.R;

/**
 * Home screen: one button for each screen of the app.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
    }

    /** Opens the screen whose fragment class the clicked button names in its tag. */
    public void openScreen(View button) {
        // The tag must be a String naming a fragment class in full. Any other tag type throws
        // ClassCastException here, and a null tag is passed on as a null extra.
        startActivity(new Intent(this, ScreenActivity.class)
                .putExtra(ScreenActivity.EXTRA_FRAGMENT, (String) button.getTag()));
    }
}
