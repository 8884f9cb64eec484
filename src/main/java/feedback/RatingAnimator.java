/*
 * Fills a rating bar one star per run, reposting itself on the handler every 250 ms until full;
 * stop cancels the pending run.
 */
package feedback;

import android.os.Handler;

import widgets.RatingBarView;

/** Fills the rating bar star by star, one step each time it runs. */
public final class RatingAnimator implements Runnable {
    private static final long STEP_MILLIS = 250L;

    public Handler handler;
    public boolean running;
    public float rating;
    public RatingBarView ratingBar;

    @Override
    public void run() {
        if (!running) {
            return;
        }
        rating += 1.0F;
        ratingBar.setRating(rating);
        // From 0 on five stars: 1, 2, 3 and 4 repost; 5 stops.
        if (rating < ratingBar.getNumStars()) {
            handler.postDelayed(this, STEP_MILLIS);
        } else {
            running = false;
        }
    }

    public void stop() {
        handler.removeCallbacks(this);
        running = false;
    }
}
