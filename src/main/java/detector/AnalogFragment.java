/*
 * Reads the device magnetometer and shows the field strength on a pointer gauge, a whole-number
 * readout, a rotating image and a status label, with an optional beep and vibration. onCreateView
 * binds the layout views, loads preferences, prepares the beep player and number format, and
 * checks that a magnetic field sensor exists. onResume registers this fragment as the sensor
 * listener and onPause unregisters it, so readings arrive only while it is resumed. Each reading
 * goes to onSensorChanged, which computes the field's magnitude and drives every output from it.
 * The beep player is shared state: created in onCreateView, released and recreated by
 * onSensorChanged as readings leave and re-enter the 60 to 140 band, and released in
 * onDestroyView.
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import ads.BannerAds;

import databinding.AnalogBinding;

import com.github.anastr.speedviewlib.PointerSpeedometer;
import com.subarstudio.golddetector.R;

import dialog.NoSensorDialog;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import util.ViewUtils;

/**
 * The fragment is its own sensor listener; the instance passed to registerListener in onResume is
 * the one whose onSensorChanged runs.
 */
public class AnalogFragment extends Fragment implements SensorEventListener{
    /**
     * Angle in degrees that the last rotation ended at; each new animation starts from here, so
     * the image turns on from where it stopped instead of from zero.
     */
    public float currentAngle = 0;

    public SensorManager sensorManager;
    public SharedPreferences sharedPreferences;
    /**
     * Assigned in onCreateView only after every required view is found; onSensorChanged
     * dereferences it, so readings must not arrive before view creation completes.
     */
    public AnalogBinding binding;
    /**
     * Can be null between readings, because onSensorChanged releases it and sets null whenever the
     * magnitude leaves the beep band.
     */
    public MediaPlayer mediaPlayer;
    /**
     * Static, so all instances of this fragment share one formatter, and each onCreateView
     * replaces it.
     */
    public static DecimalFormat decimalFormat;
    /**
     * Raw resource IDs for the beep; only index 0 is read.
     */
    public int[] beepSoundIds = {R.raw.beep_sound};

    @SuppressLint("MissingPermission")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so the view is returned unattached and the fragment manager adds
        // it to the container.
        View view = inflater.inflate(R.layout.fragment_analog, container, false);
        // id always holds the ID looked up last, so the exception at the end names the first view
        // that was not found.
        int id = R.id.awesomeSpeedometer;
        // Each lookup sits inside the previous non-null check, so the binding is built only when
        // all ten views exist; any null drops out of every branch to the throw at the end.
        PointerSpeedometer pointerSpeedometer = (PointerSpeedometer) ViewBindings.findChildViewById(view, R.id.awesomeSpeedometer);
        if (pointerSpeedometer != null) {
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
                        FrameLayout adContainer = (FrameLayout) ViewBindings.findChildViewById(view, R.id.layoutAdContainer);
                        if (adContainer != null) {
                            id = R.id.lineSeparator;
                            View lineSeparator = ViewBindings.findChildViewById(view, R.id.lineSeparator);
                            if (lineSeparator != null) {
                                id = R.id.relativeLayout;
                                RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.relativeLayout);
                                if (relativeLayout != null) {
                                    id = R.id.tvToolbarTitle;
                                    TextView toolbarTitle = (TextView) ViewBindings.findChildViewById(view, R.id.tvToolbarTitle);
                                    if (toolbarTitle != null) {
                                        id = R.id.value;
                                        TextView value = (TextView) ViewBindings.findChildViewById(view, R.id.value);
                                        if (value != null) {
                                            id = R.id.value_small;
                                            TextView valueSmall = (TextView) ViewBindings.findChildViewById(view, R.id.value_small);
                                            if (valueSmall != null) {
                                                // The inflated root is cast to ConstraintLayout, so
                                                // the layout's root element must be one.
                                                binding = new AnalogBinding((ConstraintLayout) view, pointerSpeedometer, backButton, bannerText, imageView, adContainer, lineSeparator, relativeLayout, toolbarTitle, value, valueSmall);
                                                // Holds the sound_preference and
                                                // vibration_preference flags that onSensorChanged
                                                // reads on every reading in the beep band.
                                                sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences(requireContext());
                                                ViewUtils.setupWindow(requireContext());
                                                this.binding.speedometer.setUnit("μT");
                                                this.binding.backButton.setOnClickListener(new AnalogFinishListener(this));
                                                // Of the three players assigned here, only the last
                                                // one stays in the field; the first two are released
                                                // as soon as they are made.
                                                mediaPlayer = new MediaPlayer();
                                                mediaPlayer.release();
                                                mediaPlayer = MediaPlayer.create(getContext(), R.raw.beep_sound);
                                                mediaPlayer.release();
                                                mediaPlayer = MediaPlayer.create(getContext(), beepSoundIds[0]);
                                                DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.US);
                                                decimalFormatSymbols.setDecimalSeparator('.');
                                                // The "#.00" pattern always prints two decimals and
                                                // drops a zero integer part, so 0.5 gives ".50" and
                                                // 16.6667 gives "16.67"; the US symbols with '.'
                                                // keep the text parseable by Float.parseFloat in
                                                // onSensorChanged whatever the device locale.
                                                decimalFormat = new DecimalFormat("#.00", decimalFormatSymbols);
                                                // Without a magnetic field sensor a
                                                // NoSensorDialog is constructed, but view setup
                                                // still completes.
                                                sensorManager = (SensorManager) requireActivity().getSystemService(Context.SENSOR_SERVICE);
                                                if (sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD) == null) {
                                                    new NoSensorDialog(requireContext());
                                                }
                                                // Loads a banner into the ad container view of the
                                                // binding.
                                                BannerAds.showBanner(requireActivity(), binding.adContainer);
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
        // Reached only when a lookup returned null; getResourceName turns the tracked id into its
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops sensor readings. onResume registers again, so the two must stay paired.
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // On a device without a magnetometer,
        // getDefaultSensor returns null here too.
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), SensorManager.SENSOR_DELAY_NORMAL);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the beep player that onCreateView made.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Clearing the field lets the null checks in onSensorChanged see that no player
            // exists.
            mediaPlayer = null;
        }
    }

    /**
     * Accuracy changes are ignored; only the values of each reading are used.
     */
    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy){}

    @SuppressLint({"SetTextI18n", "MissingPermission"})
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {

        // Only magnetometer events are handled; any other sensor type leaves every view unchanged.
        if (sensorEvent.sensor.getType()==Sensor.TYPE_MAGNETIC_FIELD){
            // The three values are the field components along the device's x, y and z axes, in
            // microtesla.
            float x = sensorEvent.values[0];
            float y = sensorEvent.values[1];
            float z = sensorEvent.values[2];

            // The vector length does not depend on how the phone is held; for example x=30, y=40,
            // z=0 gives 50.
            double magnitude = Math.sqrt( (x*x+y*y+z*z));
            // The cast truncates toward zero, so 50.9 becomes 50 and any magnitude below 1 becomes
            // 0.
            int wholeValue = (int) magnitude;

            binding.formattedText.setText(decimalFormat.format(magnitude / 2));
            // A magnitude under 1 truncates to 0 and is shown as a missing sensor; the gauge is
            // then left at its previous value.
            if (wholeValue == 0) {
                binding.formattedText.setText("Sensor Not Found!");
            } else {
                // Shows a third of the magnitude, so 50 is shown as "16.67".
                binding.formattedText.setText(decimalFormat.format(magnitude / 3));
                // The gauge gets the same formatted third parsed back to a float, so text and
                // gauge agree to two decimals: 50 gives 16.67f.
                binding.speedometer.n(Float.parseFloat(decimalFormat.format((magnitude / 3))));
            }

            // display digital number on sensor value
            String value = String.valueOf(wholeValue);
            // A float size passed this way is in scaled pixels, and it is set again on every
            // reading.
            binding.valueText.setTextSize(40);
            binding.valueText.setText(value);

            // The raw magnitude is used directly as degrees, so a 50 µT field turns the image to
            // 50°.
            float angle = (float) magnitude;
            // Both pivot values are 0.5 of the image's own size, so it turns about its center.
            RotateAnimation rotateAnimation = new RotateAnimation(this.currentAngle, angle, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            rotateAnimation.setDuration(210);
            // Keeps the image at the end angle after the animation finishes instead of snapping
            // back to the start angle.
            rotateAnimation.setFillAfter(true);
            this.binding.rotatingImage.startAnimation(rotateAnimation);
            // Saved so the next reading's animation begins at this angle.
            this.currentAngle = angle;

            // In this band the beep plays and the phone vibrates, each when its setting is on.
            if (magnitude > 60 && magnitude < 140) {
                // Play the sound or start playing the sound
                if (mediaPlayer==null) {
                    // A player is made only when sound is on; with sound off the field can stay
                    // null, and the start call below is skipped because it checks the same flag.
                    if (sharedPreferences.getBoolean("sound_preference",false)) {
                        mediaPlayer = MediaPlayer.create(getContext(), beepSoundIds[0]);
                    }
                }
                // vibrate
                if (sharedPreferences.getBoolean("vibration_preference",false)) {
                    Vibrator vibrator = (Vibrator)requireActivity().getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 500 ms on each reading in the band, so vibration repeats as
                    // long as readings stay there.
                    vibrator.vibrate(500);
                }

                if (sharedPreferences.getBoolean("sound_preference",false)) {
                    // Calling start on a player that is already playing has no effect, so repeated
                    // readings in the band keep one beep going.
                    mediaPlayer.start();
                }
            }
            // This is the exact complement of the band above, so exactly one of the two blocks
            // runs per reading; 60 and 140 themselves land here.
            if (magnitude <= 60 || magnitude >= 140) {
                if (null != mediaPlayer){
                    mediaPlayer.stop();
                    // A stopped player can't start again; the band above makes a new one.
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }

            // Bands are below 45, 45 to 60, above 60 to 120, above 120 to 140, and above 140.
            if (magnitude < 45){
                // For example, a magnitude of 30 ends up here.
                binding.statusText.setText("NO GOLD DETECTED");
            }else if (magnitude >= 45 && magnitude <= 60){
                // A reading of exactly 60 gets this label, yet the beep stops, since the beep band
                // begins above 60.
                binding.statusText.setText("GOLD/METAL/SILVER DETECTED");
            } else if (magnitude > 60 && magnitude <= 120) {
                binding.statusText.setText("SILVER DETECTED/COAL DETECTED");
            }
            else if (magnitude > 120 && magnitude <=140){
                // A reading of exactly 140 gets this label, yet the beep stops, since the beep
                // band ends below 140.
                binding.statusText.setText("GOLD DETECTED");
            }
            else if (magnitude > 140) {
                binding.statusText.setText("DETECTED GOLD");
            }

        }
    }

}
