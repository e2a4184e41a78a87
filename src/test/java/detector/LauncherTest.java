/*
 * Robolectric test that clicks each home button through Screens and checks which fragment class
 * the opened ScreenActivity hosts.
 */
package detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.subarstudio.golddetector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starts the app as its launcher does: each home button opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    @Test
    public void eachHomeButtonOpensItsScreen() {
        // The two arrays pair by index, so each button and its fragment class must sit at the same
        // position.
        int[] buttons = {R.id.analog_button, R.id.digital_button, R.id.graph_button,
                R.id.collab_button, R.id.instructions_button, R.id.settings_button};
        Class<?>[] screens = {AnalogFragment.class, DigitalFragment.class, GraphFragment.class,
                CollabFragment.class, InstructionFragment.class, SettingsFragment.class};
        for (int i = 0; i < buttons.length; i++) {
            ScreenActivity screen = Screens.open(buttons[i]).get();
            assertEquals(screens[i], Screens.fragment(screen).getClass());
            // setup drives the activity to resumed, and the hosted fragment must follow it there.
            assertTrue(Screens.fragment(screen).isResumed());
        }
    }
}
