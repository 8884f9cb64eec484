package app.ui.wrap;

/**
 * Told when a pager's position or scroll state changes.
 */
public interface StateListener {
    void onPositionChanged(int position);

    void onScrollStateChanged(int newState);
}
