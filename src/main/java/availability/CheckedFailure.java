package availability;

public class CheckedFailure {
}
