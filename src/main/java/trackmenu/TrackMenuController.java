package trackmenu;

public class TrackMenuController {
}
