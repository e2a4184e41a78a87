package detector;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;

import com.subarstudio.golddetector.R;

/**
 * Settings screen inflated from settings_preferences.
 */
public class SettingsFragment extends PreferenceFragmentCompat {

    @Override
    public void onCreatePreferences(Bundle bundle, String str) {
        PreferenceManager manager = this.mPreferenceManager;
        // The manager is set during super.onCreate, so a null here means this ran too early.
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        // Defaults written while inflating are batched and applied once below instead of being
        // committed one by one.
        manager.mNoCommit = true;
        z0.e_2 inflater = new z0.e_2(context, manager);
        XmlResourceParser xml = context.getResources().getXml(R.xml.settings_preferences);
        Preference preference;
        try {
            preference = inflater.c(xml, null);
        } finally {
            xml.close();
        }
        // The XML root must be a PreferenceScreen, or this cast fails.
        PreferenceScreen inflate = (PreferenceScreen) preference;
        inflate.onAttachedToHierarchy(manager);
        SharedPreferences.Editor editor = manager.mEditor;
        if (editor != null) {
            editor.apply();
        }
        boolean changed = true;
        manager.mNoCommit = false;
        // A non-null key selects a nested screen; any other preference type is rejected.
        if (str != null) {
            Preference found = inflate.findPreference(str);
            if (found instanceof PreferenceScreen) {
                inflate = (PreferenceScreen) found;
            } else {
                throw new IllegalArgumentException(androidx.recyclerview.widget.b_2.b("Preference object with key ", str, " is not a PreferenceScreen"));
            }
        }
        PreferenceManager preferenceManager = this.mPreferenceManager;
        PreferenceScreen preferenceScreen = preferenceManager.mPreferenceScreen;
        // Setting the same screen again changes nothing, and a replaced screen is detached first.
        if (inflate != preferenceScreen) {
            if (preferenceScreen != null) {
                preferenceScreen.onDetached();
            }
            preferenceManager.mPreferenceScreen = inflate;
        } else {
            changed = false;
        }
        if (changed && inflate != null) {
            this.mHavePrefs = true;
            // hasMessages keeps at most one such message pending.
            if (this.mInitDone && !this.mHandler.hasMessages(1)) {
                this.mHandler.obtainMessage(1).sendToTarget();
            }
        }
    }
}
