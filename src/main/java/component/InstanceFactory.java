package component;

import container.FontRequest;

/**
 * Makes an instance from the bindings of a container.
 */
public interface InstanceFactory {

    Object create(FontRequest container);
}
