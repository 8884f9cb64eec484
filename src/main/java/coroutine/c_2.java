package coroutine;

import mc.f_2;

/**
 * Receives the values a flow emits.
 */
public interface c_2 {

    Object a(Object value, f_2 continuation);
}
