package app.tasks;

public class TaskCompletionSource {
}
