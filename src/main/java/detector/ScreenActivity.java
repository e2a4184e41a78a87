/*
 * Hands the class name from EXTRA_FRAGMENT to the fragment manager's factory and puts the new
 * fragment in android.R.id.content. It sets no layout of its own.
 */
package detector;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Shows one screen: the fragment whose class the intent names. Its back button finishes it.
 */
public class ScreenActivity extends AppCompatActivity {

    public static final String EXTRA_FRAGMENT = "fragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation. After recreation the fragment manager restores the fragment
        // itself, so replacing it again would drop that state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, getSupportFragmentManager().getFragmentFactory()
                            .instantiate(getClassLoader(), getIntent().getStringExtra(EXTRA_FRAGMENT)))
                    .commit();
        }
    }
}
