package flow.internal;

/**
 * Base of holders whose state is swapped atomically through a field updater.
 */
public abstract class AtomicStateBase {
}
