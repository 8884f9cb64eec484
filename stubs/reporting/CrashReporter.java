// Stand-in for a Firebase component provider: supplies its value on demand.
package reporting;

public interface CrashReporter {
    Object get();
}
