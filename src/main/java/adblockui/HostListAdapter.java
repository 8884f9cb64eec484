package adblockui;

public class HostListAdapter {
}
