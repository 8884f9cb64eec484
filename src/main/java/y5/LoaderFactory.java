package y5;

/** Gives the loader registered for a model class and data class. */
public interface LoaderFactory {
    r build(Class modelClass, Class dataClass);
}
