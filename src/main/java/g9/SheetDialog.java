package g9;

import android.view.View;

import java.util.ArrayList;

/**
 * A bottom sheet dialog: its sheet view (C), the behaviour that moves it (z) with the callbacks it
 * tells (z.T), and the insets callback it registered (G).
 */
public abstract class SheetDialog {
    public View C;
    public Behavior z;
    public b_2 G;

    public static class Behavior {
        public final ArrayList<b_2> T = new ArrayList<>();
    }
}
