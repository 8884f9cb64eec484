package components;

/**
 * A provided type in the dependency graph, either as a single value or as a set member.
 */
public final class GraphKey {

    public final TypeKey type;
    public final boolean isSet;

    public GraphKey(TypeKey type, boolean isSet) {
        this.type = type;
        this.isSet = isSet;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof GraphKey && ((GraphKey) other).type.equals(type) && ((GraphKey) other).isSet == isSet;
    }

    @Override
    public int hashCode() {
        return (type.hashCode() ^ 1000003) * 1000003 ^ Boolean.valueOf(isSet).hashCode();
    }
}
