package futures;

/**
 * The plain resolvable future.
 */
public final class ResolvableFutureImpl extends ResolvableFutureBase {
}
