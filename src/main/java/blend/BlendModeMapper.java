package blend;

import android.graphics.BlendMode;

public final class BlendModeMapper {
    /** The platform BlendMode for the mode (API 29+), or null when it has none. */
    public static Object toPlatformMode(BlendModes mode) {
        switch (mode) {
            case SRC_ATOP:
                return BlendMode.SRC_ATOP;
            default:
                return null;
        }
    }
}
