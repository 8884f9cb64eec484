package viewmodel;

/**
 * How to make one view model class from creation arguments.
 */
public final class InitializerEntry {
    public interface Initializer {
        Object produce(CreationArgs args);
    }

    public final Class modelClass;
    public final Initializer initializer;

    public InitializerEntry(Class modelClass, Initializer initializer) {
        this.modelClass = modelClass;
        this.initializer = initializer;
    }
}
