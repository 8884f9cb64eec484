package cleanup;

public class ActivityCleanup {
}
