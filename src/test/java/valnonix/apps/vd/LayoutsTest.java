/*
 * Inflates the app's layouts in AppTheme under Robolectric and checks their geometry after a
 * fixed-size measure and layout pass. One test walks every file in the layout folder. The two
 * others first put text into notice containers or a label, then compare positions computed by the
 * helpers bounds and top. Both helpers add up each view's offsets through its chain of parents.
 */
package valnonix.apps.vd;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Rect;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutsTest {

    /** Every layout inflates in the app's theme: each view class that it names exists and builds. */
    @Test
    public void everyLayoutInflates() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Relative to the working directory; list returns null when the folder is not found there,
        // so the next line would throw instead of failing an assertion.
        String[] layouts = new File("src/main/res/layout").list();
        // The floor of more than 60 files keeps the test from passing on an empty or short folder.
        assertTrue(layouts.length > 60);
        for (String file : layouts) {
            // Strips the extension to get the resource name, e.g. download_vc.xml becomes
            // download_vc.
            String name = file.replace(".xml", "");
            int id = context.getResources().getIdentifier(name, "layout", context.getPackageName());
            // The FrameLayout parent supplies layout params to the root, and false keeps the root
            // unattached.
            assertNotNull(name, LayoutInflater.from(context).inflate(id, new FrameLayout(context), false));
        }
    }

    /** A notice of the downloads or files screen pushes the list down rather than covering its first row. */
    @Test
    public void noticesSitAboveTheLists() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // Each row holds the layout, then the list view, then the notice containers; every index
        // from 2 on is a container.
        int[][] screens = {{R.layout.download_vc, R.id.downloadList, R.id.messageContainer, R.id.errorMessageContainer},
                {R.layout.file_vc, R.id.fileListContainer, R.id.messageContainer, R.id.migrationMessageContainer}};
        for (int[] screen : screens) {
            View root = LayoutInflater.from(context).inflate(screen[0], new FrameLayout(context), false);
            // One TextView goes into each container so it gets a nonzero height, as it does when a
            // message is shown.
            for (int i = 2; i < screen.length; i++) {
                TextView notice = new TextView(context);
                notice.setText("notice");
                ((ViewGroup) root.findViewById(screen[i])).addView(notice);
            }
            // A fixed 480 by 800 px screen; measure and then layout set the positions that top
            // reads.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            for (int i = 2; i < screen.length; i++) {
                // The list's top must lie at or below each notice's bottom: a notice at y 56 with
                // height 40 needs the list to start at 96 or lower.
                assertTrue(top(root.findViewById(screen[1])) >= top(root.findViewById(screen[i])) + root.findViewById(screen[i]).getHeight());
            }
        }
    }

    /** A running row's speed and its arrow sit clear of the ring, which draws its percentage in its middle. */
    @Test
    public void downloadRowSpeedLiesClearOfTheRing() {
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View row = LayoutInflater.from(context).inflate(R.layout.download_vc_list_item, new FrameLayout(context), false);
        ((TextView) row.findViewById(R.id.downloadProgressLabel)).setText("1.1 MB/s");
        // Height UNSPECIFIED lets the row take its natural height, which then becomes the bottom
        // passed to layout.
        row.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        row.layout(0, 0, 480, row.getMeasuredHeight());
        // Both rectangles are in root coordinates, so views under different parents can be
        // compared.
        Rect ring = bounds(row.findViewById(R.id.downloadProgress));
        assertFalse(Rect.intersects(ring, bounds(row.findViewById(R.id.downloadProgressLabel))));
        assertFalse(Rect.intersects(ring, bounds(row.findViewById(R.id.downloadArrow))));
    }

    /**
     * Adds each left and top offset while walking up through View parents, giving coordinates
     * relative to the top-most View; e.g. a view at left 10 inside a group at left 100 starts at
     * 110. The root's own offset is not added.
     */
    private static Rect bounds(View view) {
        Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            rect.offset(v.getLeft(), v.getTop());
        }
        return rect;
    }

    /**
     * Recursively sums getTop up to the root; unlike bounds it also adds the root's own top, which
     * is 0 after layout(0, 0, ...).
     */
    private static int top(View view) {
        return view.getParent() instanceof View ? view.getTop() + top((View) view.getParent()) : view.getTop();
    }
}
