package playlist;

public class Variant {
}
