/*
 * Robolectric tests that open each detector screen from the home screen through Screens, feed it
 * fake magnetic field events and check what it shows and does. A reading's value is the vector
 * length, so (30, 40, 0) gives 50, and the gauge shows a third of that. All four screens are
 * checked against the same view ids, so each layout must keep them, including
 * R.id.awesomeSpeedometer for its gauge.
 */
package detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.Vibrator;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;

import com.github.anastr.speedviewlib.Gauge;
import com.subarstudio.golddetector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

/** The four detector screens, opened from the home screen, on magnetic field readings. */
@RunWith(RobolectricTestRunner.class)
public class DetectorScreensTest {

    /**
     * Home buttons of the four detector screens, visited in this order by the looping tests.
     */
    private static final int[] DETECTORS = {R.id.analog_button, R.id.collab_button,
            R.id.digital_button, R.id.graph_button};

    @Test
    public void analogScreen() {
        showsReadingsWhileResumed(R.id.analog_button);
    }

    @Test
    public void collaborationScreen() {
        showsReadingsWhileResumed(R.id.collab_button);
    }

    @Test
    public void digitalScreen() {
        showsReadingsWhileResumed(R.id.digital_button);
    }

    @Test
    public void graphScreen() {
        showsReadingsWhileResumed(R.id.graph_button);
    }

    /**
     * (30, 40, 0) has length sqrt(900 + 1600) = 50. The small text shows 50 / 3 to two places, and
     * the gauge must get exactly 16.67f, since the delta is zero.
     */
    private void showsReadingsWhileResumed(int button) {
        Sensor sensor = Screens.addMagneticSensor();
        ActivityController<ScreenActivity> controller = Screens.open(button);
        ScreenActivity screen = controller.get();
        Screens.read(sensor, 30, 40, 0);
        assertEquals("50", Screens.text(screen, R.id.value));
        assertEquals("16.67", Screens.text(screen, R.id.value_small));
        assertEquals(16.67f, ((Gauge) screen.findViewById(R.id.awesomeSpeedometer)).speed, 0f);
        assertEquals("μT", ((Gauge) screen.findViewById(R.id.awesomeSpeedometer)).unit);
        assertEquals("GOLD/METAL/SILVER DETECTED", Screens.text(screen, R.id.banner_txt));
        // The first call, at time 0, starts the animation, and 10 000 ms is taken to be past its
        // end. The first matrix entry of a rotation by θ is cos θ, so the image must end turned by
        // 50 degrees.
        Animation turn = screen.findViewById(R.id.imageView).getAnimation();
        turn.initialize(100, 100, 100, 100);
        Transformation end = new Transformation();
        turn.getTransformation(0, end);
        turn.getTransformation(10_000, end);
        float[] matrix = new float[9];
        end.getMatrix().getValues(matrix);
        assertEquals(Math.cos(Math.toRadians(50)), matrix[0], 1e-4);
        assertTrue((screen.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);

        // The 65 sent while paused leaves 50 showing, and the same event after resume is shown. So
        // the screen must stop listening when paused and listen again on resume.
        controller.pause();
        Screens.read(sensor, 0, 65, 0);
        assertEquals("50", Screens.text(screen, R.id.value));
        controller.resume();
        Screens.read(sensor, 0, 65, 0);
        assertEquals("65", Screens.text(screen, R.id.value));

        screen.findViewById(R.id.back_button).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void verdictBandsAndNoReading() {
        Sensor sensor = Screens.addMagneticSensor();
        for (int button : DETECTORS) {
            ActivityController<ScreenActivity> controller = Screens.open(button);
            ScreenActivity screen = controller.get();
            float[] readings = {20, 50, 65, 130, 150};
            String[] verdicts = {"NO GOLD DETECTED", "GOLD/METAL/SILVER DETECTED",
                    "SILVER DETECTED/COAL DETECTED", "GOLD DETECTED", "DETECTED GOLD"};
            for (int i = 0; i < readings.length; i++) {
                Screens.read(sensor, readings[i], 0, 0);
                assertEquals(verdicts[i], Screens.text(screen, R.id.banner_txt));
            }
            // A length of 0.5 shows 0 and the no-sensor text. The gauge stays at 50, a third of
            // the previous 150.
            Screens.read(sensor, 0.3f, 0.4f, 0);
            assertEquals("0", Screens.text(screen, R.id.value));
            assertEquals("Sensor Not Found!", Screens.text(screen, R.id.value_small));
            assertEquals("the gauge keeps its last value", 50f,
                    ((Gauge) screen.findViewById(R.id.awesomeSpeedometer)).speed, 0f);
            // Pausing stops this screen from also taking the readings meant for the next one.
            controller.pause();
        }
    }

    @Test
    public void alertsFollowTheSettingsInsideTheBand() {
        Sensor sensor = Screens.addMagneticSensor();
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication());
        Vibrator vibrator = RuntimeEnvironment.getApplication().getSystemService(Vibrator.class);
        for (int button : DETECTORS) {
            ActivityController<ScreenActivity> controller = Screens.open(button);
            Fragment fragment = Screens.fragment(controller.get());
            settings.edit().putBoolean("sound_preference", false)
                    .putBoolean("vibration_preference", false).commit();
            Screens.read(sensor, 0, 100, 0);
            settings.edit().putBoolean("sound_preference", true)
                    .putBoolean("vibration_preference", true).commit();
            Screens.read(sensor, 0, 50, 0);
            MediaPlayer player = playerOf(fragment);
            // The player may still be null before any beep.
            assertFalse(player != null && player.isPlaying());
            assertFalse(shadowOf(vibrator).isVibrating());

            Screens.read(sensor, 0, 100, 0);
            player = playerOf(fragment);
            assertTrue(player.isPlaying());
            assertTrue(shadowOf(vibrator).isVibrating());
            assertEquals(500, shadowOf(vibrator).getMilliseconds());
            // Clears the shared vibrator and the player so the next screen's off checks start
            // clean.
            player.stop();
            vibrator.cancel();
            controller.pause();
        }
    }

    @Test
    public void everyBeepPlayerIsReleasedWithItsScreen() {
        List<MediaPlayer> players = new ArrayList<>();
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        Sensor sensor = Screens.addMagneticSensor();
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sound_preference", true).commit();
        for (int button : DETECTORS) {
            ActivityController<ScreenActivity> controller = Screens.open(button);
            Screens.read(sensor, 0, 100, 0);
            controller.pause().stop().destroy();
        }
        assertFalse(players.isEmpty());
        for (MediaPlayer player : players) {
            assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
        }
    }

    /**
     * The field is mediaPlayer in two fragments and player in the other two. These package-private
     * reads need the shared detector package, and any other fragment fails the last cast.
     */
    private static MediaPlayer playerOf(Fragment fragment) {
        if (fragment instanceof AnalogFragment) {
            return ((AnalogFragment) fragment).mediaPlayer;
        } else if (fragment instanceof CollabFragment) {
            return ((CollabFragment) fragment).mediaPlayer;
        } else if (fragment instanceof DigitalFragment) {
            return ((DigitalFragment) fragment).player;
        }
        return ((GraphFragment) fragment).player;
    }

    @Test
    public void withoutSensorAnAlertSaysSoAndTheScreenStays() {
        ScreenActivity screen = Screens.open(R.id.analog_button).get();
        AlertDialog alert = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertEquals(screen.getString(R.string.no_sensor_message),
                ((TextView) alert.findViewById(android.R.id.message)).getText().toString());
        // The click dismisses the dialog through a posted message, so the main looper must be
        // idled before isShowing turns false.
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(alert.isShowing());
        assertFalse(screen.isFinishing());
        assertNotNull(screen.findViewById(R.id.value));
    }
}
