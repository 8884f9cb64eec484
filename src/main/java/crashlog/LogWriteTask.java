package crashlog;

public class LogWriteTask {
}
