package ki;

/**
 * Entry point to the bookmark store kept for the browser.
 */
public abstract class AdblockManager {
    public static BookmarkRepository getInstance() {
        return BookmarkRepository.getInstance();
    }
}
