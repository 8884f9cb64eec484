package providers;

public class ValueProvider {
}
