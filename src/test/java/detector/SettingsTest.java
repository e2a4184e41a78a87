/*
 * Robolectric tests of the settings screen and of checkbox.MaterialCheckBox. They check that a
 * click stores a preference the detectors then act on, and how the box picks its tint and centres
 * its button.
 */
package detector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import androidx.core.widget.CompoundButtonCompat;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import checkbox.MaterialCheckBox;

import com.subarstudio.golddetector.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The settings screen and its themed checkboxes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * State sets for colour lookup. A negated attribute matches only when that state is absent.
     */
    private static final int[] CHECKED = {android.R.attr.state_enabled, android.R.attr.state_checked};
    private static final int[] UNCHECKED = {android.R.attr.state_enabled, -android.R.attr.state_checked};

    @Test
    public void soundCheckboxIsStoredAndMakesDetectorsBeep() {
        ScreenActivity settings = Screens.open(R.id.settings_button).get();
        View content = settings.findViewById(android.R.id.content);
        // Measured, laid out and idled by hand so that the RecyclerView binds its two preference
        // rows; without layout it has no children.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = ((SettingsFragment) Screens.fragment(settings)).getListView();
        assertEquals(2, list.getChildCount());
        for (int i = 0; i < 2; i++) {
            assertTrue(list.getChildAt(i).findViewById(android.R.id.checkbox) instanceof MaterialCheckBox);
        }
        // Clicking the first row turns sound on and leaves vibration at false.
        list.getChildAt(0).performClick();
        assertTrue(PreferenceManager.getDefaultSharedPreferences(settings)
                .getBoolean("sound_preference", false));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(settings)
                .getBoolean("vibration_preference", false));

        // A detector opened afterwards beeps at 100, so it reads the stored setting.
        Sensor sensor = Screens.addMagneticSensor();
        ScreenActivity analog = Screens.open(R.id.analog_button).get();
        Screens.read(sensor, 0, 100, 0);
        assertTrue(((AnalogFragment) Screens.fragment(analog)).mediaPlayer.isPlaying());
    }

    @Test
    public void checkboxTintAndCentring() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MaterialCheckBox box = (MaterialCheckBox) LayoutInflater.from(activity)
                .inflate(R.layout.preference_checkbox, null);
        // The tint comes on attach: it is null after inflation and takes theme colours once the
        // box is the content view.
        assertNull(box.getButtonTintList());
        activity.setContentView(box);
        ColorStateList tint = box.getButtonTintList();
        assertEquals(activity.getColor(R.color.gold), tint.getColorForState(CHECKED, 0));
        // #212121 at 0.54 over white.
        assertEquals(0xFF868686, tint.getColorForState(UNCHECKED, 0));
        // Turning theme colours off clears that tint again.
        box.setUseMaterialThemeColors(false);
        assertNull(box.getButtonTintList());

        // A tint set before attaching is kept, not replaced by the theme tint.
        MaterialCheckBox tinted = (MaterialCheckBox) LayoutInflater.from(activity)
                .inflate(R.layout.preference_checkbox, null);
        ColorStateList own = ColorStateList.valueOf(0xFF0000FF);
        tinted.setButtonTintList(own);
        activity.setContentView(tinted);
        assertEquals(own, tinted.getButtonTintList());

        List<Float> shifts = new ArrayList<>();
        // Records the x of each translate, which is the shift onDraw gives the button.
        Canvas canvas = new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                shifts.add(dx);
            }
        };
        tinted.layout(0, 0, 100, 40);
        // The button is moved by half the spare width. For example, a 32 px drawable in the 100 px
        // box leaves a gap of 68 and a shift of 34.
        int gap = 100 - CompoundButtonCompat.getButtonDrawable(tinted).getIntrinsicWidth();
        tinted.onDraw(canvas);
        assertEquals(gap / 2, shifts.get(0), 0f);
        shifts.clear();
        // Right to left, the shift is negated.
        tinted.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        tinted.onDraw(canvas);
        assertEquals(-gap / 2, shifts.get(0), 0f);
        shifts.clear();
        // Once the box has text, the centring shift no longer applies.
        tinted.setText("Sound");
        tinted.onDraw(canvas);
        assertFalse("with text the button is not moved", shifts.contains((float) (-gap / 2)));
    }
}
