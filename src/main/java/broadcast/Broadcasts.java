package broadcast;

public class Broadcasts {
}
