package signals;

public class SignalGenerator {
}
