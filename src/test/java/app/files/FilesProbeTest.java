package app.files;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.preference.PreferenceManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import java.io.File;
import valnonix.apps.vd.activity.MasterActivity;

@RunWith(RobolectricTestRunner.class)
public class FilesProbeTest {
    @Test
    public void probe() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putInt("currentAcceptedPolicyVersion", 2).commit();
        String dir = settings.AppSettings.getDownloadDirectory();
        System.out.println("DIR " + dir);
        new File(dir).mkdirs();
        new java.io.FileOutputStream(new File(dir, "a.mp4")).close();
        new File(dir, "sub").mkdir();
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra("APP_START_VIEW", "SHOW_FILE_VIEW_PARAM");
        MasterActivity a = Robolectric.buildActivity(MasterActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 20; i++) { ShadowLooper.idleMainLooper(); Thread.sleep(50); }
        print(a.getWindow().getDecorView(), "");
    }
    static void print(View view, String indent) {
        String id = view.getId() > 0 && (view.getId() >>> 24) == 0x7f ? " @" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof android.widget.TextView ? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + text + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)"));
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i), indent + "  ");
    }
}
