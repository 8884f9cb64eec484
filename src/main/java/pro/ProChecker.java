package pro;

import android.content.Context;

/** Tells whether the running app is the paid (pro) edition, by its package name. */
public final class ProChecker {
    public static final String PRO_PACKAGE = "valnonix.apps.vd.pro";

    public final Context context;

    public ProChecker(Context context) {
        this.context = context;
    }

    public boolean isPro() {
        return PRO_PACKAGE.equals(context.getPackageName());
    }

    public boolean check() {
        return isPro();
    }
}
