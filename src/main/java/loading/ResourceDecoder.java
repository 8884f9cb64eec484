package loading;

public class ResourceDecoder {
}
