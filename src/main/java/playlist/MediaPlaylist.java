package playlist;

public class MediaPlaylist {
}
