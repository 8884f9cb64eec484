package adblock;

public class AdblockManager {
}
