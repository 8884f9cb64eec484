package components;

import java.util.HashSet;

/**
 * A component in the dependency graph, with its edges both ways.
 */
public final class GraphNode {

    public final Registration registration;
    public final HashSet dependsOn = new HashSet();
    public final HashSet dependents = new HashSet();

    public GraphNode(Registration registration) {
        this.registration = registration;
    }
}
