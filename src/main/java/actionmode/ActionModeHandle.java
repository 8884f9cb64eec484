package actionmode;

public class ActionModeHandle {
}
