package app.task;

public class ActionTask {
}
