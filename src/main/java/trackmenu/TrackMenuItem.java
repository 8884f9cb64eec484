package trackmenu;

public class TrackMenuItem {
}
