package actionmode;

public interface ActionModeCallback {
}
