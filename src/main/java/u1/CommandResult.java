package u1;

/**
 * A command result sent to a controller.
 */
public interface CommandResult {
}
