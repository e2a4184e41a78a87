/*
 * Shows live magnetic-field strength from the default magnetometer on a progressive gauge, two
 * number texts, a rotating image and a result text, and beeps or vibrates while the strength lies
 * strictly between 60 and 140. onCreateView resolves every required child view into a GraphBinding
 * and sets up preferences, the beep player, a shared number format and the sensor manager.
 * onResume registers this fragment as the sensor listener and onPause removes it, so
 * onSensorChanged runs only in between. Each event folds x, y and z into one magnitude that feeds
 * every output, while lastAngle and player carry state from one event to the next. The player is
 * stopped and released as soon as a reading leaves the alert band, and it is rebuilt on re-entry
 * when sound is on.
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

import com.github.anastr.speedviewlib.ProgressiveGauge;
import com.subarstudio.golddetector.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import ads.BannerAds;
import dialog.NoSensorDialog;
import util.ViewUtils;
import views.GraphBinding;

/**
 * The public fields are filled by onCreateView and read by the other callbacks, which the fragment
 * lifecycle runs afterwards; before that they are null.
 */
public class GraphFragment extends Fragment implements SensorEventListener {

    public GraphBinding binding;
    public SensorManager sensorManager;
    /**
     * End angle in degrees of the previous rotation; 0 at start, so the first animation turns from
     * upright.
     */
    public float lastAngle = 0f;
    /**
     * Static, so all GraphFragment instances share one formatter, and each onCreateView replaces
     * it with an identical one.
     */
    public static DecimalFormat numberFormat;
    public SharedPreferences prefs;
    public MediaPlayer player;
    /**
     * One-element array holding the beep resource id; index 0 is read each time a player is
     * created.
     */
    public int[] beepSound = {R.raw.beep_sound};

    @Override
    @SuppressLint("MissingPermission")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the container adds the returned view itself.
        View view = inflater.inflate(R.layout.fragment_graph, container, false);
        // Id of the view being looked up; named in the error if it is missing
        int id = R.id.awesomeSpeedometer;
        ProgressiveGauge gauge = (ProgressiveGauge) ViewBindings.findChildViewById(view, R.id.awesomeSpeedometer);
        if (gauge != null) {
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
                                                // Reached only when all ten lookups succeed; the
                                                // root is cast to ConstraintLayout, so the layout
                                                // root must be one or this throws
                                                // ClassCastException.
                                                binding = new GraphBinding((ConstraintLayout) view, gauge, backButton,
                                                        bannerText, imageView, adContainer, lineSeparator,
                                                        relativeLayout, toolbarTitle, value, valueSmall);
                                                // These preferences supply the sound and vibration
                                                // switches that are read on every sensor event.
                                                prefs = PreferenceManager.getDefaultSharedPreferences(
                                                        requireContext());
                                                ViewUtils.setupWindow(requireContext());
                                                // Microtesla is the unit Android uses for magnetic
                                                // field values, although the gauge is fed a third of
                                                // the magnitude.
                                                binding.gauge.setUnit("\u03bcT");
                                                // Tapping back finishes the hosting activity through
                                                // BackClickListener.
                                                binding.backButton.setOnClickListener(
                                                        new BackClickListener(this));
                                                player = new MediaPlayer();
                                                player.release();
                                                player = MediaPlayer.create(getContext(), R.raw.beep_sound);
                                                player.release();
                                                // Only this last player stays in the field; it is
                                                // the one started in the alert band or released
                                                // outside it.
                                                player = MediaPlayer.create(getContext(), beepSound[0]);
                                                // US symbols with '.' let Float.parseFloat read the
                                                // formatted text on any locale; "#.00" always gives
                                                // two decimals, e.g. 33.333 becomes "33.33".
                                                DecimalFormatSymbols symbols = new DecimalFormatSymbols(Locale.US);
                                                symbols.setDecimalSeparator('.');
                                                numberFormat = new DecimalFormat("#.00", symbols);
                                                sensorManager = (SensorManager) requireActivity().getSystemService(
                                                        Context.SENSOR_SERVICE);
                                                // With no magnetometer, getDefaultSensor returns
                                                // null; setup still completes and only the dialog is
                                                // added.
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
        // Reached only when a lookup returned null; id names that view in package:type/name form.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with onResume so events arrive only while the fragment is in the foreground.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // SENSOR_DELAY_NORMAL is the slowest of the standard rates, which is enough for a visual
        // readout.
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
     * Handles each delivered event, relying on binding, prefs and numberFormat set by
     * onCreateView; player may be null here.
     */
    @Override
    @SuppressLint({"SetTextI18n", "MissingPermission"})
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Only magnetometer events are handled; values 0 to 2 are the x, y and z field components
        // in microtesla.
        if (sensorEvent.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];
            // Vector length, independent of device orientation; e.g. x=60, y=80, z=0 gives 100.
            double magnitude = Math.sqrt((x * x) + (y * y) + (z * z));
            // Truncated toward zero, so 99.7 shows as 100? No: it shows as 99, and anything below
            // 1 becomes 0.
            int wholeValue = (int) magnitude;
            binding.smallValueText.setText(numberFormat.format(magnitude / 2.0));
            // A whole value of 0 counts as no reading, so the gauge keeps its previous value.
            if (wholeValue == 0) {
                binding.smallValueText.setText("Sensor Not Found!");
            } else {
                // Example: magnitude 100 gives 33.333…, shown as "33.33", and the gauge receives
                // 33.33f parsed back from that text.
                binding.smallValueText.setText(numberFormat.format(magnitude / 3.0));
                binding.gauge.n(Float.parseFloat(numberFormat.format(magnitude / 3.0)));
            }
            String value = String.valueOf(wholeValue);
            // Size 40 in scaled pixels, reapplied on each event.
            binding.valueText.setTextSize(40);
            binding.valueText.setText(value);
            // The pivot is the image center. The angle runs
            // from the last end angle to the new magnitude.
            RotateAnimation rotateAnimation = new RotateAnimation(lastAngle, (float) magnitude, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                    RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            // Fill-after keeps the image at its end angle after 210 ms, which is what lastAngle
            // records for the next start.
            rotateAnimation.setDuration(210);
            rotateAnimation.setFillAfter(true);
            binding.imageView.startAnimation(rotateAnimation);
            lastAngle = (float) magnitude;
            // Alert band is open at both ends; 60 and 140 themselves trigger nothing.
            if (magnitude > 60.0d && magnitude < 140.0d) {
                // The player is rebuilt only when sound is on, so it is non-null whenever the
                // start call below runs after a successful create.
                if (player == null) {
                    if (prefs.getBoolean("sound_preference", false)) {
                        player = MediaPlayer.create(getContext(), beepSound[0]);
                    }
                }
                // The vibrator is looked up on each in-band event and buzzes for 500 ms when the
                // preference is true; it defaults to false.
                if (prefs.getBoolean("vibration_preference", false)) {
                    ((Vibrator) requireActivity().getSystemService(Context.VIBRATOR_SERVICE)).vibrate(500);
                }
                if (prefs.getBoolean("sound_preference", false)) {
                    // start runs on each in-band event while sound is enabled.
                    player.start();
                }
            }
            // This is the exact complement of the alert band; e.g. a reading of 140 or 30 stops
            // and releases a live player, including the one made in onCreateView.
            if ((magnitude <= 60.0d || magnitude >= 140.0d) && player != null) {
                player.stop();
                // A stopped player can't start again; the band above makes a new one.
                player.release();
                player = null;
            }
            // The first matching band wins; e.g. 60 reads GOLD/METAL/SILVER, 60.5 reads
            // SILVER/COAL, 140 reads GOLD DETECTED and 140.5 reads DETECTED GOLD.
            if (magnitude < 45.0d) {
                binding.resultText.setText("NO GOLD DETECTED");
            } else if (magnitude >= 45.0d && magnitude <= 60.0d) {
                binding.resultText.setText("GOLD/METAL/SILVER DETECTED");
            } else if (magnitude > 60.0d && magnitude <= 120.0d) {
                binding.resultText.setText("SILVER DETECTED/COAL DETECTED");
            } else if (magnitude > 120.0d && magnitude <= 140.0d) {
                binding.resultText.setText("GOLD DETECTED");
            } else if (magnitude > 140.0d) {
                binding.resultText.setText("DETECTED GOLD");
            }
        }
    }

    /**
     * Accuracy changes are ignored, so every reading is used whatever its accuracy.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
