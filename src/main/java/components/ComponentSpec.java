package components;

import com.google.android.gms.internal.ads.yd0;

import java.util.List;

/**
 * A registered component: the type it provides, how it is made (kind; 1 for a value set), what it
 * needs and the factory that makes it.
 */
public final class ComponentSpec {
    public final Class type;
    public final int kind;
    public final List<Dependency> dependencies;
    public final Object factory;

    public ComponentSpec(Class type, int kind, List<Dependency> dependencies, Object factory) {
        this.type = type;
        this.kind = kind;
        this.dependencies = dependencies;
        this.factory = factory;
    }

    /**
     * A builder of a component providing type: c holds the type, e the dependencies, b the kind and
     * f the factory; its build step c() makes the ComponentSpec.
     */
    public static yd0 builder(Class type) {
        yd0 builder = new yd0();
        builder.c = type;
        builder.e = new java.util.ArrayList<Dependency>();
        return builder;
    }
}
