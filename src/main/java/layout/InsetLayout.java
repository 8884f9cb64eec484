package layout;

public class InsetLayout {
}
