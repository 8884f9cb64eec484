package adblock;

public class CancelCommand {
}
