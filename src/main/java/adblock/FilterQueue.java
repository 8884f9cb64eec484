package adblock;

public class FilterQueue {
}
