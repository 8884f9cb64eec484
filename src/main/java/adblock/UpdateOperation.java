package adblock;

public class UpdateOperation {
}
