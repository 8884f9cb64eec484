package display;

import android.app.Activity;

import app.throttle.ThrottleTimer;
import callback.JsResultCallback;

/**
 * Wraps an interstitial displayer with a condition, by kind: 0 shows only while ads are allowed
 * (not pro), 1 only once the interval of its ThrottleTimer (dependency) has passed since the last
 * ad, and records the time of each ad shown.
 */
public final class DisplayerWrapper implements InterstitialDisplayer {
    public final int kind;
    public InterstitialDisplayer delegate;
    public Object dependency;

    public DisplayerWrapper(int kind) {
        this.kind = kind;
    }

    @Override
    public boolean show(Activity activity, String adName) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        if (kind == 0) {
            return JsResultCallback.getInstance().canShowAds() && delegate.show(activity, adName);
        }
        ThrottleTimer timer = (ThrottleTimer) dependency;
        if (!timer.isIntervalElapsed()) {
            return false;
        }
        boolean shown = delegate.show(activity, adName);
        if (shown) {
            timer.recordTimestamp();
        }
        return shown;
    }

    @Override
    public void display() {
        if (kind != 0 || JsResultCallback.getInstance().canShowAds()) {
            delegate.display();
        }
    }

    @Override
    public void pause() {
        delegate.pause();
    }

    @Override
    public void resume() {
        if (kind != 0 || JsResultCallback.getInstance().canShowAds()) {
            delegate.resume();
        }
    }

    @Override
    public void destroy() {
        delegate.destroy();
    }
}
