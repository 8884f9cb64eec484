package display;

public class DisplayerWrapper {
}
