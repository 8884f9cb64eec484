package components;

/**
 * What a component needs: target; cardinality 0 optional, 1 required, 2 a set of all providers;
 * injection 0 direct, 1 as a provider, 2 deferred (only direct ones order the start-up).
 */
public final class Requirement {

    public final TypeKey target;
    public final int cardinality;
    public final int injection;

    public Requirement(TypeKey target, int cardinality, int injection) {
        this.target = target;
        this.cardinality = cardinality;
        this.injection = injection;
    }
}
