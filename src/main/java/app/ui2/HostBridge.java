/*
 * Ties a StorageAccess and the download directory captured at construction to a host that is
 * either a Preference (hostType 0) or a StorageFragment (hostType 1). getContext2 and showMessage
 * switch on hostType and cast host to the matching type, so the two must agree. Only the fragment
 * constructor sets host; with the store-only constructor host stays unset until assigned from
 * outside. collectTargets packs the directory, the current url and the gallery setting into one
 * StorageEntry.
 */
package app.ui2;

import android.content.Context;
import android.view.View;

import androidx.preference.Preference;

import app.dialogs.StorageEntry;
import app.main.StorageFragment;
import settings.AppSettings;
import app.storage.StorageAccess;

import com.google.android.gms.internal.measurement.i2_2;

import java.util.ArrayList;
import java.util.List;

public final class HostBridge {

    /**
     * 0 and anything not 1 are treated as a Preference host in every switch here; only 1 means a
     * StorageFragment.
     */
    public int hostType;
    public final StorageAccess store;
    public final String appId;
    public Object host;
    public MultiTaskHandler handler;
    public String url;

    public HostBridge(StorageAccess store) {

        // Delegates to the store-and-marker constructor, which fills store and appId; hostType is
        // then set to 0 explicitly.
        this(store, (byte) 0);
        hostType = 0;
    }

    public final Context getContext2() {

        switch (hostType) {
            case 0 : {return ((Preference) host).getContext();}
            default : {return ((StorageFragment) host).getContext();}
        }
    }

    /**
     * Builds the entry from the state at call time, so url must be set first; appId is the
     * directory read when this object was made.
     */
    public final List collectTargets() {

        String appId = this.url;
        // The gallery setting is read on every call, so a change made after construction is still
        // picked up here.
        boolean isFileUpdateGallery = AppSettings.isFileUpdateGallery();
        StorageEntry a = new StorageEntry();
        a.appId = this.appId;
        a.url = appId;
        a.fileUpdateGallery = isFileUpdateGallery;
        Object[] arrayOfF = {a};
        ArrayList list = new ArrayList(1);
        Object first = arrayOfF[0];
        // The entry and the one-slot list are passed to i2_2.k, and its result is returned
        // unchanged.
        return i2_2.k(first, list, first, list);
    }

    /**
     * On a Preference host the text becomes the summary; on a fragment host it goes into the
     * auxiliary description, which is also made visible in case it was hidden.
     */
    public final void showMessage(String elSetting) {

        switch (hostType) {
            case 0:
            ((Preference) this.host).setSummary(elSetting);
            break;
            default:
            StorageFragment fragment = (StorageFragment) this.host;
            fragment.auxDescription.setText(elSetting);
            fragment.auxDescription.setVisibility(View.VISIBLE);
            break;
        }
    }

    public HostBridge(StorageAccess store, byte unused) {

        this.store = store;
        // The download directory is read once, so later changes to that setting are not reflected
        // in this object.
        this.appId = AppSettings.getDownloadDirectory();
    }

    public HostBridge(StorageFragment fragment) {

        // Reuses the fragment's StorageAccess or creates one and stores it back on the fragment,
        // so later bridges for the same fragment share it.
        this(
            fragment.storageAccess != null ? fragment.storageAccess :
                                 (fragment.storageAccess = new StorageAccess(
                                     fragment.requireActivity(), 24)),
            (byte) 0
        );
        // Set after the delegated constructor runs, which leaves hostType at its default of 0.
        hostType = 1;
        host = fragment;
    }
}
