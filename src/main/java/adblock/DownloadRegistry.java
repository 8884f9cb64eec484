package adblock;

public class DownloadRegistry {
}
