/*
 * Tints menu titles and icons with one colour; the title and icon walkers recurse into every
 * sub-menu, while tintActionIcons stays on the top level, and all icon tinting goes through
 * tintIcon.
 */
package menutint;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.graphics.drawable.DrawableCompat;

/** Colours the items of a toolbar menu to match the theme. */
public final class Checks {
    private Checks() {
    }

    /** Item titles, sub-menus included. */
    public static void tintMenuTitles(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            CharSequence title = item.getTitle();
            if (title != null) {
                // The title is built from its plain text, so earlier spans are dropped and the
                // colour covers the whole title.
                SpannableString colored = new SpannableString(title.toString());
                colored.setSpan(new ForegroundColorSpan(color), 0, colored.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                item.setTitle(colored);
            }
            if (item.hasSubMenu()) {
                // Recursion reaches nested sub-menus at any depth, and an item's own title is
                // coloured before its sub-menu's titles.
                tintMenuTitles(color, item.getSubMenu());
            }
        }
    }

    /** Item icons, sub-menus included. */
    public static void tintMenuIcons(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            tintIcon(color, item);
            if (item.hasSubMenu()) {
                tintMenuIcons(color, item.getSubMenu());
            }
        }
    }

    /** Icons of the top-level items only, the ones the toolbar can show as actions. */
    public static void tintActionIcons(int color, Menu menu) {
        for (int i = 0; i < menu.size(); i++) {
            tintIcon(color, menu.getItem(i));
        }
    }

    public static void tintIcon(int color, MenuItem item) {
        Drawable icon = item.getIcon();
        if (icon != null) {
            // mutate() keeps the tint from reaching other users of the same drawable state, and
            // the wrapped drawable is set back on the item because wrap may return a different
            // object than the icon.
            Drawable wrapped = DrawableCompat.wrap(icon.mutate());
            DrawableCompat.setTint(wrapped, color);
            item.setIcon(wrapped);
        }
    }
}
