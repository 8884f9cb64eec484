package banners;

/**
 * Told when a list must be built again from its source, after its sort order changed.
 */
public interface ResetListener {

    void onReset();
}
