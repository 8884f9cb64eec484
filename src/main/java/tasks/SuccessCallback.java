package tasks;

public interface SuccessCallback {
}
