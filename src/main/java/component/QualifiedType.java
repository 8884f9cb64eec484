package component;

/**
 * A type together with the qualifier annotation that tells its bindings apart.
 */
public final class QualifiedType {

    public final Class qualifier;
    public final Class type;

    public QualifiedType(Class qualifier, Class type) {
        this.qualifier = qualifier;
        this.type = type;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof QualifiedType)) {
            return false;
        }
        QualifiedType other = (QualifiedType) obj;
        return qualifier.equals(other.qualifier) && type.equals(other.type);
    }

    @Override
    public int hashCode() {
        return qualifier.hashCode() * 31 + type.hashCode();
    }

    @Override
    public String toString() {
        return "@" + qualifier.getName() + " " + type.getName();
    }
}
