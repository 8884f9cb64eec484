package tn;

public final class LenientFormatter {
    /**
     * Replaces each "%s" in the template by the next argument; arguments left over are appended
     * in square brackets.
     */
    public static String O(String template, Object... args) {
        // A null template becomes the text "null" instead of failing.
        template = String.valueOf(template);
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        // The loop stops when placeholders run out, so O("a %s b", 1, 2) gives "a 1 b [2]", while
        // unmatched placeholders stay as they are: O("%s %s", 1) gives "1 %s".
        while (i < args.length) {
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            sb.append(template, start, placeholder).append(args[i++]);
            start = placeholder + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
