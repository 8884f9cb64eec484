package app.executors;

public class ImmediateExecutor {
}
