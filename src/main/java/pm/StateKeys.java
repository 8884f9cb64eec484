package pm;

import java.util.Collections;
import java.util.List;

/** Saved-state keys of the file list (FileListFragment). */
public final class StateKeys {
    public static final List<String> KEYS = Collections.singletonList("FILE_VC_CURRENT_PATH");

    private StateKeys() {
    }
}
