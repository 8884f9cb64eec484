package app.factories;

import app.components.ComponentContainer;

/** Makes a component from the other components of a container. */
public interface ComponentCreator {
    Object createComponent(ComponentContainer container);
}
