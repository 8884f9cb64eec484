/*
 * Walks a view tree depth-first, putting each view before its children. invoke gathers the whole
 * tree into a list first, then passes that list's iterator to the SequenceIterator receiver with
 * yieldAll and returns null.
 */
package viewtree;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import functions.TwoArgFunction;
import resume.Resumable;
import sequences.SequenceIterator;

/** Yields a view and all views below it, parents before their children, into a SequenceIterator. */
public final class DescendantsProducer implements TwoArgFunction {
    public final View view;
    public final Resumable completion;

    public DescendantsProducer(View view, Resumable completion) {
        this.view = view;
        this.completion = completion;
    }

    @Override
    public Object invoke(Object receiver, Object completion) {
        // The tree is read eagerly, so views added or removed after this point do not change what
        // is yielded.
        ArrayList<View> views = new ArrayList<>();
        collect(view, views);
        ((SequenceIterator) receiver).yieldAll(views.iterator());
        return null;
    }

    /**
     * Pre-order recursion: a root A with children B (which holds C) and D yields A, B, C, D. The
     * call depth grows with how deeply the views are nested.
     */
    private static void collect(View view, ArrayList<View> into) {
        into.add(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), into);
            }
        }
    }
}
