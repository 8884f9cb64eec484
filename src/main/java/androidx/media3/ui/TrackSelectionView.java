package androidx.media3.ui;

import android.content.Context;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import text.TextSource;
import tracks.TrackGroupInfo;
import tracks.TrackOverride;
import ui.TrackItem;

/**
 * A list of checkable track rows: x is the "none" row, y the "default" row, each other row is
 * tagged with its TrackItem. G says that no track is chosen, B holds the chosen tracks by group,
 * A the groups shown; C allows several tracks of an adaptive group, D overrides in several groups.
 */
public class TrackSelectionView extends LinearLayout {
    public final CheckedTextView x;
    public final CheckedTextView y;
    public final List<TrackGroupInfo> A = new ArrayList<>();
    public final Map<TextSource, TrackOverride> B = new HashMap<>();
    public boolean C;
    public boolean D;
    public boolean G;

    public TrackSelectionView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        x = new CheckedTextView(context);
        y = new CheckedTextView(context);
        addView(x);
        addView(y);
    }

    /** Shows the current choice in the check marks of the rows. */
    public void a() {
        x.setChecked(G);
        y.setChecked(!G && B.isEmpty());
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof CheckedTextView && child.getTag() instanceof TrackItem) {
                TrackItem item = (TrackItem) child.getTag();
                TrackOverride override = B.get(item.trackGroup.mediaTrackGroup);
                ((CheckedTextView) child).setChecked(override != null && override.trackIndices.contains(item.trackIndex));
            }
        }
    }
}
