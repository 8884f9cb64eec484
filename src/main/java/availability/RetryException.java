package availability;

public class RetryException {
}
