/*
 * Maps an array of stack trace elements to a resulting array through trim.
 */
package trace;

public interface StackTraceFilter {
    StackTraceElement[] trim(StackTraceElement[] stackTraceElementArr);
}
