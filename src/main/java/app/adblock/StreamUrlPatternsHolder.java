package app.adblock;

public class StreamUrlPatternsHolder {
}
