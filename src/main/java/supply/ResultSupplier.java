package supply;

/**
 * Work run in the background that gives a result.
 */
public interface ResultSupplier {

    Object supply();
}
