package listeners;

public class AdEventListener {
}
