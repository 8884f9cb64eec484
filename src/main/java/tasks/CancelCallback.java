package tasks;

public interface CancelCallback {
}
