/*
 * Converts a path one way (decode) and back (encode), and gives a display label for a path.
 */
package filepicker;

public interface PathConverter {

   String decodePath(String str);

   String encodePath(String str);

   String getLabel(String str);
}
