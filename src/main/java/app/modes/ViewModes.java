package app.modes;

import java.util.Collections;
import java.util.List;

/** Saved-state keys of the files view (FileViewFragment). */
public final class ViewModes {
    public static final List<String> DEFAULT = Collections.singletonList("FILE_VC_CURRENT_PATH");

    private ViewModes() {
    }
}
