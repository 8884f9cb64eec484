package clock;

public class TimeSource {
}
