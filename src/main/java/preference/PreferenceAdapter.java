package preference;

import android.os.Handler;
import android.os.Looper;

/** A preference list adapter: changes post syncRunnable on handler to rebuild the list. */
public class PreferenceAdapter {
    public final Handler handler = new Handler(Looper.getMainLooper());
    public androidx.activity.e_2 syncRunnable;
}
