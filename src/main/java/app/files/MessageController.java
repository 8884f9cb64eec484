/*
 * Decides whether to show one of two notices in a frame: mode 0, from the one-argument
 * constructor, warns that battery optimisation is on for the app, and mode 1, built for a
 * FileListFragment, offers to import an old download directory. Both modes reuse the three loosely
 * typed fields, and update casts them to what each mode stores, so they must be filled to match
 * the mode before update runs. When no notice applies, the frame is hidden.
 */
package app.files;

import app.analytics.dispatch.EventDispatcher;
import app.storage.StorageRoots;
import app.support.SwitchHolder;
import controllers.ViewController;
import checks.Checks;
import settings.AppSettings;

import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.view.View;
import android.widget.FrameLayout;

import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import helpers.AppUtils;
import valnonix.apps.vd.R;
import valnonix.apps.vd.application.MyApplication;

public final class MessageController extends ViewController {
    // 0: battery optimization notice, 1: old download directory notice
    public final int mode;

    /**
     * Mode 0 keeps a Context set by the caller here; mode 1 keeps the FolderPickerClickListener
     * for the import action.
     */
    public Object primaryListener;

    public View.OnClickListener secondaryListener;

    /**
     * Mode 0 keeps the MessageClickListener that turns the notice off; mode 1 keeps the
     * FileListFragment.
     */
    public Object argument;

    public MessageController(final FrameLayout frameLayout) {
        super(frameLayout);
        // Listeners and context are not set here; the caller must assign them before update.
        this.mode = 0;
    }

    public MessageController(final FileListFragment fragment, final FrameLayout frameLayout) {
        super(frameLayout);
        this.mode = 1;
        this.argument = fragment;
        this.primaryListener = new FolderPickerClickListener(this, 0);
        this.secondaryListener = new FolderPickerClickListener(this, 1);
    }

    @Override
    public final void update() {
        switch (mode) {
            case 0:
                // Battery optimisation exemptions exist from API 23, so older versions go straight
                // to hiding the frame, as does a disabled preference.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && AppSettings.appTheme.getBoolean("showPowerSavingOnMsg", true)) {
                    final Context context = (Context)primaryListener;
                    if (!((PowerManager)context.getSystemService("power")).isIgnoringBatteryOptimizations(context.getPackageName())) {
                        ((ViewController)this).showMessage(R.string.batteryOptimizationOnMsg, (MessageClickListener)secondaryListener, (MessageClickListener)argument);
                        return;
                    }
                }
                ((FrameLayout)container).setVisibility(8);
                return;
            default:
                // Runs only from API 30 and only until the user cancels the import notice; earlier
                // versions always hide the frame.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !AppSettings.appTheme.getBoolean("cancelledImportOldDownloadDirectoryMsg", false)) {
                    boolean found = false;
                    // A directory already recorded as an old install location
                    final Iterator iterator = ((StorageRoots) SwitchHolder.getInstance().target).searchRoots.iterator();
                    while (iterator.hasNext()) {
                        final File directory = Checks.fileFor((String) iterator.next());
                        // Roots that do not resolve to an existing directory are skipped.
                        if (directory == null || !directory.isDirectory()) {
                            continue;
                        }
                        final String absolutePath = directory.getAbsolutePath();
                        final HashSet<String> set = new HashSet<>();
                        // Reads the stored old install directories, with an empty set as the
                        // default; a root matches when its absolute path is in that set.
                        if (new EventDispatcher(MyApplication.getInstance()
                                .getSharedPreferences("oldPublicDownloadDirectoryDetectorStateSettings", 0), 17)
                                .readStringSet("foundOldInstallDirectories", set).contains(absolutePath)) {
                            found = true;
                            break;
                        }
                    }
                    // Otherwise, an existing default album directory under any root
                    if (!found) {
                        // Falls back to looking for the default album folder, named by a string
                        // resource, directly under each root; the first match is enough.
                        final Iterator albumIterator = ((StorageRoots) SwitchHolder.getInstance().target).searchRoots.iterator();
                        while (albumIterator.hasNext()) {
                            final String root = (String) albumIterator.next();
                            if (new File(new File(root, AppUtils.getStringResource(R.string.applicationDefaultAlbumName_Selector))
                                    .getAbsolutePath()).isDirectory()) {
                                found = true;
                                break;
                            }
                        }
                    }
                    // The import action uses primaryListener and the cancel action
                    // secondaryListener.
                    if (found) {
                        ((ViewController)this).showActionMessage(R.string.oldDownloadDirectoryDetectedMsg, R.drawable.ic_import_black_24dp, (FolderPickerClickListener)primaryListener, R.drawable.ic_cancel_black_24dp, (FolderPickerClickListener)secondaryListener);
                        return;
                    }
                }
                ((FrameLayout)container).setVisibility(8);
                return;
        }
    }
}
