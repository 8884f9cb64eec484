package adblocktasks;

public class FilterLoadTask {
}
