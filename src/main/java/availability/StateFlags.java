package availability;

public class StateFlags {
}
