package app.tasks;

public class StreamPair {
}
