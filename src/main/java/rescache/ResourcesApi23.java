/*
 * Loads a colour list with the theme-aware Resources call added in API level 23.
 */
package rescache;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public final class ResourcesApi23 {

    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }
}
