package switches;

public class ErrorReporter {
}
