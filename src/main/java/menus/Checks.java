/*
 * Recolours one menu level in place: applyTextColor gives each item a title spanned in the colour,
 * and applyIconColor tints each item's icon; sub-menus are not visited.
 */
package menus;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

/** Colours the titles and icons of a menu's items. */
public abstract class Checks {
    public static void applyTextColor(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            if (title != null) {
                // The title is rebuilt from its plain text, so any spans it had are dropped and
                // the new colour covers the whole title.
                SpannableString colored = new SpannableString(title.toString());
                colored.setSpan(new ForegroundColorSpan(color), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(colored);
            }
        }
    }

    public static void applyIconColor(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            Drawable icon = menu.getItem(i).getIcon();
            if (icon != null) {
                // mutate() keeps the tint from reaching other drawables that share this icon's
                // state, and the icon is tinted in place rather than set again.
                icon.mutate().setTintList(ColorStateList.valueOf(color));
            }
        }
    }
}
