/*
 * Shows live magnetic-field strength from the device's default magnetometer as two number texts, a
 * speedometer reading, a rotating image and a result text, and beeps or vibrates while the
 * strength lies strictly between 60 and 140. onCreateView finds every required child view, builds
 * the binding, and sets up preferences, the beep player, the vibrator, a shared number format and
 * the sensor manager. onResume registers this fragment as the sensor listener and onPause removes
 * it, so onSensorChanged runs only between the two. Each event folds x, y and z into one magnitude
 * that drives every output, while lastAngle carries the previous rotation end from one event to
 * the next. Two boolean preferences, read on every event, decide whether sound and vibration
 * happen.
 */
package detector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceManager;
import androidx.viewbinding.ViewBindings;

import com.github.anastr.speedviewlib.AwesomeSpeedometer;
import com.subarstudio.golddetector.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ads.BannerAds;
import dialog.NoSensorDialog;
import util.ViewUtils;
import views.DigitalBinding;

/**
 * The public fields are filled by onCreateView and read by the sensor and lifecycle callbacks,
 * which the fragment lifecycle runs afterwards; before that they are null.
 */
public class DigitalFragment extends Fragment implements SensorEventListener {

    public DigitalBinding binding;
    public SensorManager sensorManager;
    /**
     * End angle in degrees of the last rotation animation; it starts at 0, so the first animation
     * turns from upright to the first magnitude.
     */
    public float lastAngle = 0f;
    /**
     * Static, so all DigitalFragment instances share one formatter, and each onCreateView replaces
     * it with an identical one.
     */
    public static DecimalFormat numberFormat;
    public SharedPreferences prefs;
    public MediaPlayer player;
    public Vibrator vibrator;
    /**
     * One-element array holding the beep resource id; index 0 is read whenever a player is
     * created.
     */
    public int[] beepSound = {R.raw.beep_sound};

    @Override
    @SuppressLint("MissingPermission")
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState
    ) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_digital, container, false);
        // Id of the view being looked up; named in the error if it is missing
        int id = R.id.awesomeSpeedometer;
        AwesomeSpeedometer speedometer = (AwesomeSpeedometer) ViewBindings.findChildViewById(view,
                R.id.awesomeSpeedometer);
        if (speedometer != null) {
            id = R.id.back_button;
            ImageView backButton = (ImageView) ViewBindings.findChildViewById(view, R.id.back_button);
            if (backButton != null) {
                id = R.id.banner_txt;
                TextView bannerText = (TextView) ViewBindings.findChildViewById(view, R.id.banner_txt);
                if (bannerText != null) {
                    id = R.id.imageView;
                    ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, R.id.imageView);
                    if (imageView != null) {
                        id = R.id.layoutAdContainer;
                        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view,
                                R.id.layoutAdContainer);
                        if (adContainer != null) {
                            id = R.id.lineSeparator;
                            View lineSeparator = ViewBindings.findChildViewById(view, R.id.lineSeparator);
                            if (lineSeparator != null) {
                                id = R.id.relativeLayout;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view,
                                        R.id.relativeLayout);
                                if (relativeLayout != null) {
                                    id = R.id.tvToolbarTitle;
                                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view,
                                            R.id.tvToolbarTitle);
                                    if (toolbarTitle != null) {
                                        id = R.id.value;
                                        TextView value = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                                        if (value != null) {
                                            id = R.id.value_small;
                                            TextView valueSmall = (TextView) ViewBindings.findChildViewById(view,
                                                    R.id.value_small);
                                            if (valueSmall != null) {
                                                // Reached only when all ten lookups returned
                                                // non-null. The root is cast to ConstraintLayout, so
                                                // the layout's root element must be one or this
                                                // throws ClassCastException.
                                                binding = new DigitalBinding((ConstraintLayout) view, speedometer,
                                                        backButton, bannerText, imageView, adContainer,
                                                        lineSeparator, relativeLayout, toolbarTitle, value,
                                                        valueSmall);

                                                // Default preferences hold the sound and vibration
                                                // switches that onSensorChanged reads on every
                                                // event.
                                                prefs = PreferenceManager.getDefaultSharedPreferences(
                                                        requireContext());
                                                ViewUtils.setupWindow(requireContext());

                                                // Microtesla is the unit Android reports for
                                                // magnetic field values, though the gauge is later
                                                // fed a third of the magnitude.
                                                binding.speedometer.setUnit("\u03bcT");
                                                binding.backButton.setOnClickListener(
                                                        new MetalFinishListener(this));
                                                player = new MediaPlayer();
                                                player.release();
                                                player = MediaPlayer.create(getContext(), R.raw.beep_sound);
                                                player.release();
                                                // Only this last player stays in the field;
                                                // onSensorChanged starts it and onDestroyView
                                                // releases it.
                                                player = MediaPlayer.create(getContext(), beepSound[0]);
                                                // Fetched once here and reused for every vibration
                                                // in onSensorChanged.
                                                vibrator = (Vibrator) requireActivity().getSystemService(
                                                        Context.VIBRATOR_SERVICE);
                                                // Fixed US symbols with '.' keep the formatted text
                                                // parsable by Float.parseFloat in onSensorChanged on
                                                // any device locale; with "#.00" there are always
                                                // two decimals and no grouping, e.g. 16.666 gives
                                                // "16.67" and 0.5 gives ".50".
                                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                                symbols.setDecimalSeparator('.');
                                                numberFormat = new DecimalFormat("#.00", symbols);

                                                sensorManager = (SensorManager) requireActivity().getSystemService(
                                                        Context.SENSOR_SERVICE);
                                                // getDefaultSensor returns null on devices without a
                                                // magnetometer; setup carries on either way and only
                                                // the dialog is added.
                                                if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
                                                        == null) {
                                                    new NoSensorDialog(requireContext());
                                                }

                                                BannerAds.showBanner(requireActivity(),
                                                        binding.adContainer);

                                                return binding.root;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id then holds that view's id, which
        // getResourceName turns into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Unregistering here stops events while the fragment is not in the foreground; onResume
        // registers again, so each resume is matched by one pause.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_NORMAL is the slowest of the standard rates, which is enough to refresh the
        // display.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the beep player that onCreateView made.
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /**
     * Runs for each sensor event delivered between onResume and onPause and relies on binding,
     * prefs, player and numberFormat already being set by onCreateView.
     */
    @SuppressLint({"SetTextI18n", "MissingPermission"})
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Only magnetometer events are handled; values 0 to 2 are the field along the device x, y
        // and z axes in microtesla.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD)
        {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            // Length of the field vector, so turning the device does not change it; e.g. x=30,
            // y=40, z=0 gives 50.
            double magnitude = Math.sqrt(x * x + y * y + z * z);
            // The cast truncates toward zero, so 50.9 shows as 50 and any magnitude below 1 gives
            // 0.
            int wholeValue = (int) magnitude;

            binding.smallValueText.setText(numberFormat.format(magnitude / 2));

            // A whole value of 0 is treated as no usable reading, so the gauge is not updated for
            // that event.
            if (wholeValue == 0)
            {
                binding.smallValueText.setText("Sensor Not Found!");
            }
            else {
                // Example: magnitude 50 gives 16.666…, shown as "16.67"; the gauge gets that same
                // number parsed back from the text, 16.67f.
                binding.smallValueText.setText(numberFormat.format(magnitude / 3));
                binding.speedometer.n(Float.parseFloat(numberFormat.format(magnitude / 3)));
            }

            String value = String.valueOf(wholeValue);
            // setTextSize takes scaled pixels here; size 40 is set again on every event.
            binding.valueText.setTextSize(40);
            binding.valueText.setText(value);

            // The rotation angle in degrees equals the magnitude and pivots on the image centre;
            // e.g. readings 50 then 70 turn the image from 50 to 70 degrees.
            RotateAnimation rotateAnimation = new RotateAnimation(lastAngle
                    , (float) magnitude, RotateAnimation.RELATIVE_TO_SELF, 0.5f
                    , RotateAnimation.RELATIVE_TO_SELF, 0.5f);

            rotateAnimation.setDuration(210);
            // Fill-after holds the image at the end angle once the 210 ms finish, matching
            // lastAngle, so the next animation starts where this one stopped.
            rotateAnimation.setFillAfter(true);
            binding.imageView.startAnimation(rotateAnimation);
            lastAngle = (float) magnitude;

            // The alert band is strictly between 60 and 140, so exactly 60 or 140 gives no beep or
            // vibration.
            if (magnitude > 60 && magnitude < 140)
            {
                // A player is made here only when the field is null and sound is on, the same
                // condition that guards the start call below.
                if (player == null)
                {
                    if (prefs.getBoolean("sound_preference", false))
                        player = MediaPlayer.create(getContext(), beepSound[0]);
                }

                // Vibrates for 500 ms on each in-band event; the false default means no vibration
                // until the key is stored as true.
                if (prefs.getBoolean("vibration_preference", false))
                    vibrator.vibrate(500);

                // start is called on each in-band event while sound is enabled.
                if (prefs.getBoolean("sound_preference", false))
                    player.start();
            }

            // Bands are tested in order: below 45, 45 to 60, above 60 to 120, above 120 to 140,
            // and above 140.
            if (magnitude < 45)
                binding.resultText.setText("NO GOLD DETECTED");
            else if (magnitude >= 45 && magnitude <= 60)
                binding.resultText.setText("GOLD/METAL/SILVER DETECTED");
            else if (magnitude > 60 && magnitude <= 120)
                binding.resultText.setText("SILVER DETECTED/COAL DETECTED");
            else if (magnitude > 120 && magnitude <= 140)
                binding.resultText.setText("GOLD DETECTED");
            else if (magnitude > 140)
                binding.resultText.setText("DETECTED GOLD");
        }
    }

    /**
     * Accuracy changes are ignored, so every reading is used whatever its reported accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
