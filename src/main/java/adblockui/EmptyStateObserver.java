package adblockui;

public class EmptyStateObserver {
}
