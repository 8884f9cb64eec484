package y5;

/**
 * Gives the loader registered for a model class and data class.
 */
public interface x_2 {

    r c(Class modelClass, Class dataClass);
}
