package adblockui;

public class PreferenceClickHandler {
}
