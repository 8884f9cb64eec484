// Stand-in for the Glide image loader (not served): turns a model of another kind
// into an address string (kind 7: a file path or URL given as an Object).
package app.loader;

public final class Converter {

    public final int kind;

    public Converter(int kind) {
        this.kind = kind;
    }

    public String convert(Object model) {
        return String.valueOf(model);
    }
}
