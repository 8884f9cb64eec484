/*
 * Immutable row model holding icon and text resources, a tint theme attribute or -1 for none,
 * badge visibility and the click listener.
 */
package app.mainmenu;

import android.view.View;

public final class MainMenuItem {
  public final int iconRes;
  public final int textRes;
  public final int tintAttr;
  public final boolean visible;
  public final View.OnClickListener listener;

  public MainMenuItem(int iconRes, int textRes, int tintAttr,
      boolean visible, MenuClickListener listener) {
    this.iconRes = iconRes;
    this.textRes = textRes;
    this.tintAttr = tintAttr;
    this.visible = visible;
    this.listener = listener;
  }
}
