package contract;

/** Makes a new object each time it is asked. */
public interface Callback {
    Object get();
}
