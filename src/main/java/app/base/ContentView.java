package app.base;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.internal.ads.zz0;

/**
 * Drives one content view (browser, files, downloads) through its life while MainContentFragment
 * shows it: made and attached on first use, created and built once, started while shown and the
 * fragment is started, resumed while the fragment is resumed.
 */
public abstract class ContentView {

    public zz0 content;
    public boolean inflated;
    public boolean started;

    /**
     * Makes the content view this slot holds.
     */
    public abstract zz0 createContent();

    public boolean needsContext() {
        return content == null || content.j() == null;
    }

    public void attachContext(Context context) {
        if (content == null) {
            content = createContent();
        }
        content.attach((Activity) context);
    }

    public boolean needsInflation() {
        return !inflated;
    }

    public void restoreState(Bundle savedState) {
        content.o1(savedState);
    }

    public void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        content.S0(inflater, container, savedState);
        inflated = true;
    }

    public boolean needsSetup() {
        return !started;
    }

    public void setup() {
        started = true;
        content.b();
    }

    public boolean isStarted() {
        return started;
    }

    public void onStop() {
        started = false;
        content.e();
    }

    public boolean isResumed() {
        return content != null && content.resumed;
    }

    public void onResume() {
        content.onResume();
    }

    public void onPause() {
        content.onPause();
    }

    public View getViewRoot() {
        return content.u0();
    }

    public boolean hasView() {
        return content != null && inflated;
    }

    public boolean handleBack() {
        return content.f();
    }

    public void createOptionsMenu(Menu menu, MenuInflater inflater) {
        content.Q(menu, inflater);
    }

    public boolean handleOptionsItem(MenuItem item) {
        return content.w(item);
    }

    public void setMultiWindow(boolean inMultiWindow) {
        if (hasView()) {
            content.g(inMultiWindow);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        if (hasView()) {
            content.onConfigurationChanged(newConfig);
        }
    }

    public void saveState(Bundle outState) {
        content.k1(outState);
    }

    /**
     * A slot never shown counts as destroyed: it has nothing to save or tear down.
     */
    public boolean isDestroyed() {
        return content == null || content.destroyed;
    }

    public void onDestroy() {
        content.onDestroy();
    }
}
