package playback;

public class Player {
}
