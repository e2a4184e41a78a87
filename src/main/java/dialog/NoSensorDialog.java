/*
 * Builds an alert from string resources and shows it as part of construction. The OK button has no
 * listener, so a tap only dismisses it and the caller's screen stays open.
 */
package dialog;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.subarstudio.golddetector.R;

/**
 * Tells the user that the phone has no magnetic field sensor; constructing it shows the alert.
 */
public class NoSensorDialog {

    public NoSensorDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.no_sensor_title)
                .setMessage(R.string.no_sensor_message)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
