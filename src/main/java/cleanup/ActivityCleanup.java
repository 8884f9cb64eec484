package cleanup;

import android.app.Activity;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.lang.reflect.Field;

/**
 * Drops the references the input method manager keeps to a destroyed activity's views, so the
 * activity can be collected.
 */
public abstract class ActivityCleanup {
    public static final String[] FIELDS = {"mCurRootView", "mServedView", "mNextServedView"};

    public static void clear(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        for (String name : FIELDS) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                field.setAccessible(true);
                Object value = field.get(imm);
                if (value instanceof android.view.View && ((android.view.View) value).getContext() == activity) {
                    field.set(imm, null);
                }
            } catch (ReflectiveOperationException | RuntimeException ignored) {
                // Field missing or not accessible on this platform version: nothing held there.
            }
        }
    }
}
