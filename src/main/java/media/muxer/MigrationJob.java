package media.muxer;

public class MigrationJob {
}
