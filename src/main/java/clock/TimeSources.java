package clock;

public class TimeSources {
}
