package streams;

import coroutine.Mapper;

/**
 * A flow: apply emits its values into the collector given as the first argument.
 */
public interface Source extends Mapper {
}
