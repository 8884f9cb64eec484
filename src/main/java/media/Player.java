package media;

import java.util.List;

/** A player's playlist controls; command 20 is the one to change several items at once. */
public interface Player {
    boolean isCommandAvailable(int command);

    void setMediaItems(List items);

    void setMediaItem(MediaItem item);

    void setMediaItemsAt(List items, int startIndex, long startPositionMs);

    void setMediaItemAt(MediaItem item, long startPositionMs);
}
