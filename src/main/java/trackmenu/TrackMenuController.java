package trackmenu;

import android.app.Dialog;

/**
 * A player's track menu: the label of the picked track, and the sheet it is shown in.
 */
public final class TrackMenuController {
    /** The sheet holding the menu. */
    public static final class Owner {
        public Dialog dialog;
    }

    public final Owner owner = new Owner();
    public String selectedLabel;

    public void select(String label) {
        selectedLabel = label;
    }
}
