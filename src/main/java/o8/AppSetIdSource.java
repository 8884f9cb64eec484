package o8;

/**
 * Gets the app set ID from the device itself (e), as a task.
 */
public interface AppSetIdSource {
    Object e();
}
