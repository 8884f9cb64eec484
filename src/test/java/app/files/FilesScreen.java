package app.files;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.main.MainContentFragment;
import settings.AppSettings;
import valnonix.apps.vd.R;
import valnonix.apps.vd.activity.MasterActivity;

/** Starts MasterActivity on the files view, as an accepted, installed app, over real folders. */
final class FilesScreen {
    final MasterActivity activity;
    final MainContentFragment main;
    final File dir = downloads();

    /**
     * The download folder, fresh for each test: the storage roots are found once per process, so
     * the folder is put below this test's own app storage.
     */
    static File downloads() {
        File dir = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "Download/vd");
        dir.mkdirs();
        AppSettings.appTheme.putString("downloadDirectoryRoot", dir.getAbsolutePath());
        // a device reports its storage mounted; Robolectric answers null until told
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(dir, android.os.Environment.MEDIA_MOUNTED);
        return dir;
    }

    FilesScreen() {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("currentAcceptedPolicyVersion", 2).putBoolean("wasApplicationMainViewShowed", true).commit();
        // the sort store is held in a static and outlives a test
        app.prefs.FileSortPrefs.setSortOrder(sort.SortOrderUtils.DEFAULT);
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_FILE_VIEW_PARAM");
        activity = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        main = find(activity.getSupportFragmentManager());
        ShadowLooper.idleMainLooper();
    }

    /**
     * Shows the storage browser (FileViewFragment), the files view MainContentFragment builds
     * below Android 11, in place of the download tree.
     */
    FileViewFragment showStorageBrowser() {
        main.fileView = new app.views.FileSlot(0);
        main.showView(main.fileView);
        ShadowLooper.idleMainLooper();
        return (FileViewFragment) main.fileView.content;
    }

    /** Ticks the row's check box, as the user marks a file. */
    void mark(String name) {
        ((android.widget.CheckBox) row(name).findViewById(R.id.fileMarkCheckBox)).setChecked(true);
    }

    static MainContentFragment find(FragmentManager manager) {
        for (Fragment f : manager.getFragments()) {
            if (f instanceof MainContentFragment) {
                return (MainContentFragment) f;
            }
            MainContentFragment inner = find(f.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    static File file(File dir, String name, String text, long modified) throws IOException {
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes());
        }
        f.setLastModified(modified);
        return f;
    }

    /** Robolectric's file systems report no free space until told: 1 GB free on every root. */
    static void giveFreeSpace() {
        app.storage.StorageRoots roots = (app.storage.StorageRoots) app.support.SwitchHolder.getInstance().target;
        ArrayList<String> all = new ArrayList<>(roots.paths);
        all.add(paths.PathUtils.ROOT_PATH);
        for (String path : all) {
            org.robolectric.shadows.ShadowStatFs.registerStats(path, 262144, 262144, 262144);
        }
    }

    static String read(File f) throws IOException {
        return new String(java.nio.file.Files.readAllBytes(f.toPath()));
    }

    /** Runs the main looper until the condition holds, at most 5 s (background tasks post back). */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    RecyclerView list() {
        android.widget.FrameLayout container = activity.findViewById(R.id.fileListContainer);
        return (RecyclerView) container.getChildAt(container.getChildCount() - 1);
    }

    /** The names the current list shows, top to bottom. */
    List<String> names() {
        RecyclerView list = list();
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        ArrayList<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.fileName);
            if (name != null) {
                names.add(name.getText().toString());
            }
        }
        return names;
    }

    View row(String name) {
        names();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.fileName);
            if (text != null && text.getText().toString().equals(name)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + name + " in " + names());
    }

    void waitForNames(List<String> expected) {
        try {
            waitFor(() -> names().equals(expected));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + expected + " in " + dir + ", shown " + names());
        }
    }

}
