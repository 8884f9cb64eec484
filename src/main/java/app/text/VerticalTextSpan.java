package app.text;

/** Marks text laid out vertically (tate-chu-yoko). */
public final class VerticalTextSpan {
}
