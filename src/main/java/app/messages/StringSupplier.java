package app.messages;

/** Gives a string read at the time of the call, such as the path a list shows now. */
public interface StringSupplier {
    String get();
}
