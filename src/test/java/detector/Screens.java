/*
 * Test helper that follows the app's own path. It clicks a button on MainActivity, takes the
 * intent that the click records, and builds ScreenActivity from it once the beep sound is
 * registered. It also adds a fake magnetic sensor and pushes readings to whatever listeners are
 * registered.
 */
package detector;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.subarstudio.golddetector.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

/** Opens screens the way the app does, from the home screen, and feeds them sensor readings. */
final class Screens {

    private Screens() {
    }

    /** Launches the home screen, clicks the button and starts the screen that it asks for. */
    static ActivityController<ScreenActivity> open(int buttonId) {
        // Registered before any screen is built, so a player given the beep resource can prepare.
        knowBeepSound();
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(buttonId).performClick();
        // Robolectric records started activities rather than launching them, so the screen is
        // built from the recorded intent.
        Intent next = shadowOf(home).getNextStartedActivity();
        // setup runs to resumed, so listeners registered on resume are in place before the first
        // reading.
        return Robolectric.buildActivity(ScreenActivity.class, next).setup();
    }

    static Fragment fragment(ScreenActivity screen) {
        return screen.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    static String text(ScreenActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The host's part: lets Robolectric's media player play R.raw.beep_sound. */
    private static void knowBeepSound() {
        // The media counts as 100 ms long and prepares with no delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + RuntimeEnvironment.getApplication().getPackageName() + "/" + R.raw.beep_sound),
                new ShadowMediaPlayer.MediaInfo(100, 0));
    }

    /** Gives the phone a magnetic field sensor. */
    static Sensor addMagneticSensor() {
        // Must be added before a screen opens, since a screen opened without it shows the
        // no-sensor alert.
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD);
        shadowOf(sensorManager()).addSensor(sensor);
        return sensor;
    }

    static void read(Sensor sensor, float x, float y, float z) {
        // Delivered at once to the listeners registered right now, so a paused screen misses it.
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[] {x, y, z}).setTimestamp(1L).build());
    }
}
