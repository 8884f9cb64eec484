package app.scope;

/**
 * Provides a value of the scope it owns.
 */
public interface ScopeOwner {
    Object get();
}
