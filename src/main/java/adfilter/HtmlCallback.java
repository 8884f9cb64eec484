package adfilter;

public class HtmlCallback {
}
