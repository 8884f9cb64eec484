package tasks;

public interface FailureCallback {
}
