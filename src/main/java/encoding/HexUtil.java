package encoding;

public class HexUtil {
}
