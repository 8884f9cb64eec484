package z8;

/**
 * Runs when a task ended and gives what follows from it.
 */
public interface TaskContinuation {
    Object u(Task task);
}
