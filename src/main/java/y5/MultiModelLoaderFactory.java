package y5;

/**
 * Gives the loader registered for a model class and data class.
 */
public interface MultiModelLoaderFactory {

    r c(Class modelClass, Class dataClass);
}
