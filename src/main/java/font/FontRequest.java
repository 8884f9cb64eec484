package font;

public class FontRequest {
}
