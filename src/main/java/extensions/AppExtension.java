package extensions;

/**
 * An application extension registered with PluginRegistry; kind tells which one it is.
 */
public class AppExtension {

    public final int kind;

    public AppExtension(int kind) {
        this.kind = kind;
    }
}
