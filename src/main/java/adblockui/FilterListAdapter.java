package adblockui;

public class FilterListAdapter {
}
