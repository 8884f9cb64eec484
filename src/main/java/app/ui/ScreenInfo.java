package app.ui;

public class ScreenInfo {
}
