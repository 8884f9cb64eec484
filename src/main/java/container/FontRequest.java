package container;

import component.QualifiedType;

/**
 * Hands out the instance bound to a qualified type.
 */
public interface FontRequest {

    Object get(QualifiedType type);
}
