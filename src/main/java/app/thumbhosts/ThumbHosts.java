package app.thumbhosts;

public class ThumbHosts {
}
