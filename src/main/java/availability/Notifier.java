package availability;

public class Notifier {
}
