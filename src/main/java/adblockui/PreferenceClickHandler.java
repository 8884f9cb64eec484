package adblockui;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;

import adblocktasks.FilterUpdateTask;
import app.player.PlayerUtils;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForFiltersActivity;
import valnonix.apps.libcommon.adblock.activity.AdBlockSettingsForWhiteListActivity;

/**
 * The action entries of the ad-block settings page: 0 updates every filter list now, 1 opens the
 * whitelist, 2 opens the filter list manager.
 */
public final class PreferenceClickHandler implements Preference.OnPreferenceClickListener {
    public final AdBlockSettingsActivity.AdBlockSettingsFragment fragment;
    public final int kind;

    public PreferenceClickHandler(AdBlockSettingsActivity.AdBlockSettingsFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        FragmentActivity activity = fragment.requireActivity();
        switch (kind) {
            case 0: {
                FilterUpdateTask task = new FilterUpdateTask(1);
                task.executeOnExecutor(PlayerUtils.getExecutor(), new Void[0]);
                return true;
            }
            case 1: {
                Intent intent = new Intent(activity, AdBlockSettingsForWhiteListActivity.class);
                String url = fragment.requireArguments().getString("CURRENT_PAGE_URL_PARAM");
                intent.putExtra("CURRENT_PAGE_URL_PARAM", url == null ? "" : url);
                activity.startActivity(intent);
                return true;
            }
            default:
                activity.startActivity(new Intent(activity, AdBlockSettingsForFiltersActivity.class));
                return true;
        }
    }
}
