package crashlog;

public class CrashLogController {
}
