package app.tasks;

public interface FailureListener {
}
