package results;

public class ResultSink {
}
