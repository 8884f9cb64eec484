package base;

import java.io.Serializable;

/**
 * Makes a new, empty list each time it is asked.
 */
public interface ListSupplier extends Serializable {

    Object get();
}
