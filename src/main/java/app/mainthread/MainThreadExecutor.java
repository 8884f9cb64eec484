package app.mainthread;

public class MainThreadExecutor {
}
