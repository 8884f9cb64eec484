package formatting;

public class BannerFormatter {
}
