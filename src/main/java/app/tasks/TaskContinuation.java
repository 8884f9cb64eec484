package app.tasks;

public interface TaskContinuation {
}
