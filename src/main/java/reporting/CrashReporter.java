package reporting;

public interface CrashReporter {
}
