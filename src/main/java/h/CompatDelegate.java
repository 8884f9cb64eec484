package h;

import android.content.Context;

import androidx.appcompat.app.ActionBar;

/**
 * The compat delegate of an activity: its support action bar (J), built once the sub-decor
 * exists (D), and the context themed for the bar (z).
 */
public abstract class CompatDelegate {
    public ActionBar J;

    public abstract void D();

    public abstract Context z();
}
