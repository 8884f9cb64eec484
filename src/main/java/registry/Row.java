package registry;

/**
 * A cached table row that belongs to one download.
 */
public interface Row {

    long rowId();
}
