package resources;

import java.io.Closeable;

/**
 * A resource that must be closed after use.
 */
public interface ResourceHandle extends Closeable {
}
