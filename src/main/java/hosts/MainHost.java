package hosts;

/**
 * The activity that hosts the main content fragment.
 */
public interface MainHost {
}
