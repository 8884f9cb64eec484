package adblocktasks;

public class FilterUpdateTask {
}
