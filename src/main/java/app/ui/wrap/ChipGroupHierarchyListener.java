/*
 * Keeps a ChipGroup's CheckableGroup in step with the Chip children added to or removed from that
 * group, then passes every event on to an optional delegate. An added chip gets a generated id if
 * it has none, is put in the controller's id map, is reported to the controller if already
 * checked, and gets the controller as its checked-change listener. A removed chip loses that
 * listener and its id entries.
 */
package app.ui.wrap;

import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.ReceiverRegistry;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

import t0.g0_2;
import t0.x0_2;

public final class ChipGroupHierarchyListener implements ViewGroup.OnHierarchyChangeListener {

    public final ChipGroup chipGroup;

    public ViewGroup.OnHierarchyChangeListener delegate;

    public ChipGroupHierarchyListener(ChipGroup chipGroup) {
        this.chipGroup = chipGroup;
    }

    @Override
    public final void onChildViewAdded(View parent, View child) {
        if (parent == chipGroup && child instanceof Chip) {
            // The controller keys chips by id, so without this step every unidentified chip would
            // share the key View.NO_ID.
            if (child.getId() == View.NO_ID) {
                WeakHashMap viewMap = x0_2.a;
                child.setId(g0_2.a());
            }

            final CheckableGroup controller = CheckableGroup.of(chipGroup);

            final Chip chip = ((Chip) child);

            ((HashMap<Integer, Chip>)controller.x).put(chip.getId(), chip);

            if (chip.isChecked()) {
                controller.a(chip);
            }

            chip.setOnCheckedChangeListener(
                    controller);
        }

        // The delegate runs for every child and parent, including non-chip children.
        if (delegate != null) {
            delegate.onChildViewAdded(parent, child);
        }
    }

    @Override
    public final void onChildViewRemoved(View parent, View child) {
        if (parent == chipGroup && child instanceof Chip) {

            CheckableGroup controller = CheckableGroup.of(chipGroup);

            Chip chip = ((Chip) child);
            chip.setOnCheckedChangeListener(null);
            ((HashMap<Integer, Chip>)controller.x).remove(chip.getId());
            ((HashSet<Integer>)controller.y).remove(chip.getId());
        }

        if (delegate != null) {
            delegate.onChildViewRemoved(parent, child);
        }
    }
}
