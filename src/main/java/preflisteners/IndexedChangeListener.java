package preflisteners;

import androidx.preference.Preference;

import com.google.android.gms.internal.measurement.i2_2;

import java.io.Serializable;

import app.helpers.AppHelpers;
import prefs.PreferenceChangeListener;
import ordinals.Ordinals;
import valnonix.apps.vd.R;

/**
 * Shows the chosen value's name as the summary. Kind 21: the search engine, whose stored value is
 * a name of the engine list.
 */
public final class IndexedChangeListener implements PreferenceChangeListener {

    public final int kind;

    public IndexedChangeListener(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Serializable newValue) {
        switch (kind) {
            case 21: {
                String[] names = AppHelpers.application.getResources().getStringArray(R.array.browserSearchEngineValueNames);
                preference.setSummary(names[Ordinals.ordinal(i2_2.H((String) newValue))]);
                break;
            }
        }
        return true;
    }
}
