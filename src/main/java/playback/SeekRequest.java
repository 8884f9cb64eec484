package playback;

import java.util.List;

/** Media items to play and where to start: an item index (-1: the player's default) and a time. */
public final class SeekRequest {
    public final List items;
    public final int startIndex;
    public final long startPositionMs;

    public SeekRequest(List items, int startIndex, long startPositionMs) {
        this.items = items;
        this.startIndex = startIndex;
        this.startPositionMs = startPositionMs;
    }
}
