package observers;

/** Told when the stored start-page shortcuts change. */
public interface DataObserver {
    void refreshIcons();
}
