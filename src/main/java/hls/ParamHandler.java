package hls;

/**
 * Converts one attribute of a list into the values being built.
 */
public interface ParamHandler {
    void handle(KeyValue entry, Object type, ValuesCollection values) throws QuoteException;
}
