/*
 * Builds the settings screen from the settings_preferences XML, optionally starting at a nested
 * screen chosen by rootKey.
 */
package detector;

import android.content.Context;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.subarstudio.golddetector.R;

public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        PreferenceManager manager = getPreferenceManager();
        // A null preference manager means the fragment has not been created yet, so inflation
        // cannot run.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        // Defaults written while inflating are batched and applied once instead of being
        // committed one by one. The XML root must be a PreferenceScreen.
        PreferenceScreen screen = manager.inflateFromResource(context, R.xml.settings_preferences, null);
        // A missing key makes findPreference return null, which fails instanceof and throws just
        // as a non-screen preference would.
        if (rootKey != null) {
            Preference found = screen.findPreference(rootKey);
            if (found instanceof PreferenceScreen) {
                screen = (PreferenceScreen) found;
            } else {
                throw new IllegalArgumentException("Preference object with key " + rootKey + " is not a PreferenceScreen");
            }
        }
        // Without a root key, the whole inflated screen is shown.
        setPreferenceScreen(screen);
    }
}
