package app.ui.wrap;

import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.HashMap;
import java.util.HashSet;
import java.util.WeakHashMap;

/**
 * The chips of one chip group by id (x) and the ids of those checked (y). With single selection,
 * checking a chip unchecks the one checked before.
 */
public final class CheckableGroup implements CompoundButton.OnCheckedChangeListener {
    private static final WeakHashMap<ChipGroup, CheckableGroup> trackers = new WeakHashMap<>();

    public final ChipGroup group;
    public final HashMap<Integer, Chip> x = new HashMap<>();
    public final HashSet<Integer> y = new HashSet<>();

    private CheckableGroup(ChipGroup group) {
        this.group = group;
    }

    /** The group's tracker, made on first use. */
    public static synchronized CheckableGroup of(ChipGroup group) {
        CheckableGroup tracker = trackers.get(group);
        if (tracker == null) {
            tracker = new CheckableGroup(group);
            trackers.put(group, tracker);
        }
        return tracker;
    }

    /** Records chip as checked; with single selection the chip checked before is unchecked. */
    public void a(Chip chip) {
        int id = chip.getId();
        if (y.contains(id)) {
            return;
        }
        if (group.isSingleSelection()) {
            for (Integer other : new HashSet<>(y)) {
                Chip previous = x.get(other);
                y.remove(other);
                if (previous != null && previous.isChecked()) {
                    previous.setChecked(false);
                }
            }
        }
        y.add(id);
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            a((Chip) button);
        } else {
            y.remove(button.getId());
        }
    }
}
