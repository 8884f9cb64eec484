package app.ui.wrap;

public interface StateListener {
}
