package app.ui;

import java.util.Collections;

/**
 * The screen in a consent request: size in dp, density and cutouts (ScreenInset).
 */
public final class ScreenInfo {
    public Object width;
    public Object height;
    public Object density;
    public Object insets = Collections.emptyList();
}
