package crashlog;

public class CrashLogCore {
}
