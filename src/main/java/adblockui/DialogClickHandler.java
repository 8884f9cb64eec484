package adblockui;

public class DialogClickHandler {
}
