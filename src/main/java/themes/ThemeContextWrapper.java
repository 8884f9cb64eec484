/*
 * Overrides getTheme and getResources to prefer the values set on this wrapper, falling back to
 * the base context while either is null.
 */
package themes;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;

/** A context with a given theme and, once applied, the resources of a given configuration. */
public final class ThemeContextWrapper extends ContextWrapper {
    public Resources.Theme theme;
    private Resources resources;

    public ThemeContextWrapper(Context base) {
        super(base);
    }

    public void applyConfiguration(Configuration configuration) {
        // Only the Resources of the new configuration context are kept; they replace those
        // returned from then on.
        resources = createConfigurationContext(configuration).getResources();
    }

    @Override
    public Resources getResources() {
        return resources != null ? resources : super.getResources();
    }

    @Override
    public Resources.Theme getTheme() {
        // theme may be assigned at any time; null restores the base context's theme.
        return theme != null ? theme : super.getTheme();
    }
}
