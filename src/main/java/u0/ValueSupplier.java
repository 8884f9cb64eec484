package u0;

/**
 * Supplies a value.
 */
public interface ValueSupplier {
    Object get();
}
