package app.consent2;

public class ScreenInset {
}
