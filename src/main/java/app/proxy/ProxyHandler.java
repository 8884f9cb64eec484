package app.proxy;

/**
 * Decides what a proxied call gives when its target threw an undeclared exception.
 */
public interface ProxyHandler {
    Object rethrowUndeclared(UndeclaredThrowable cause);
}
