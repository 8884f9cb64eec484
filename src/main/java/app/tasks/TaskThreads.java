package app.tasks;

public class TaskThreads {
}
