package app.holder;

import android.os.Bundle;

import app.http.SerializableRequest;
import app.network.fetch.FetchError;
import app.resource.ResourceDispatcher;

import android.util.Log;

import helpers.AppUtils;

import java.io.File;

/**
 * Small holder used in several roles: a wrapper around one owner object (delegate), a builder of
 * request extras (kind 11), and a depth-first file walker over root driven by a visitor.
 */
public class ObjectWrapper {
    public final int kind;
    public final Object delegate;
    public File root;
    public AppUtils visitor;
    public Bundle extras;

    public ObjectWrapper(int kind) {
        this.kind = kind;
        this.delegate = null;
    }

    public ObjectWrapper(Object delegate) {
        this.kind = 0;
        this.delegate = delegate;
    }

    public ObjectWrapper(File root, AppUtils visitor) {
        this.kind = 1;
        this.delegate = visitor;
        this.root = root;
        this.visitor = visitor;
    }

    /** Extras sent with the request (e.g. "npa"); later calls add to the earlier ones. */
    public final ObjectWrapper setExtras(Bundle bundle) {
        if (extras == null) {
            extras = new Bundle();
        }
        extras.putAll(bundle);
        return this;
    }

    /**
     * Walks the tree below file depth first. The visitor answers each directory before its
     * entries (getFileLimit) and each file (measureFile): 1 goes on, 2 skips the directory's
     * entries, 3 stops the walk. Each directory whose entries were walked is then handed to
     * onCacheCleared, so a visitor that deletes removes the emptied directories too.
     */
    public final void walkAndDelete(File file) {
        walk(file);
    }

    private boolean walk(File file) {
        if (file.isDirectory()) {
            int answer = visitor.getFileLimit(file);
            if (answer == 3) {
                return false;
            }
            if (answer == 2) {
                return true;
            }
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (!walk(child)) {
                        return false;
                    }
                }
            }
            visitor.onCacheCleared(file);
            return true;
        }
        return visitor.measureFile(file) != 3;
    }

    /**
     * A media request of the dispatcher (delegate) failed: the failure is logged unless the
     * dispatcher has let go of the request meanwhile.
     */
    public final void checkAndLog(SerializableRequest request, FetchError error) {
        ResourceDispatcher dispatcher = (ResourceDispatcher) delegate;
        if (!dispatcher.isUnqueued(request)) {
            Log.w("ResourceDispatcher", "Media request failed (" + error + "): " + request.url);
        }
    }

    /**
     * The tutorial button's holder (delegate, the button): the button goes away for good, and the
     * tutorial preferences remember it.
     */
    public final void dismissTutorialButton() {
        AppUtils.initPreferences();
        AppUtils.tutorialPrefs.edit().putBoolean("WAS_TUTORIAL_BUTTON_DISMISSED_KEY", true).apply();
        if (delegate instanceof android.view.View) {
            ((android.view.View) delegate).setVisibility(android.view.View.GONE);
        }
    }

    /**
     * Maps value with the wrapped coroutine.Mapper (delegate), suspending through a
     * TransformContinuation. Called again by that continuation once resumed (its sign bit set),
     * it returns the result the mapping was resumed with.
     */
    public final Object transform(Object value, coroutines.Continuation continuation) {
        if (continuation instanceof coroutine.TransformContinuation) {
            coroutine.TransformContinuation frame = (coroutine.TransformContinuation) continuation;
            if ((frame.resultBits & Integer.MIN_VALUE) != 0) {
                frame.resultBits &= Integer.MAX_VALUE;
                return frame.result;
            }
        }
        coroutine.TransformContinuation frame = new coroutine.TransformContinuation(this, continuation);
        return ((coroutine.Mapper) delegate).apply(value, frame);
    }
}
