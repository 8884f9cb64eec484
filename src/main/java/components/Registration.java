package components;

import java.util.Set;

/**
 * A component: the types it provides and what it needs. kind 0 is a single provider, any other a
 * contribution to a set.
 */
public final class Registration {

    public final Set providedTypes;
    public final Set requirements;
    public final int kind;

    public Registration(Set providedTypes, Set requirements, int kind) {
        this.providedTypes = providedTypes;
        this.requirements = requirements;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "Component<" + providedTypes + ">{" + kind + ", deps=" + requirements + "}";
    }
}
