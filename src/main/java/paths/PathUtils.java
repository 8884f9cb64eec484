package paths;

import java.io.File;

import java.util.ArrayList;
import java.util.List;

/**
 * Path and file-name helpers on plain strings: directory, name, base name and extension.
 */
public abstract class PathUtils {
    public static final String SEPARATOR = File.separator;
    public static final String separator = File.separator;
    public static final String ROOT_PATH = File.separator;

    /** The directory part of a path, "" when it has none. */
    public static String getDirectory(String path) {
        int i = path.lastIndexOf('/');
        return i < 0 ? "" : (i == 0 ? SEPARATOR : path.substring(0, i));
    }

    /** The name after the last separator. */
    public static String getFileName(String path) {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /** The extension after the last dot of the name, "" when there is none. */
    public static String getExtension(String path) {
        String name = getFileName(path);
        int i = name.lastIndexOf('.');
        return i < 0 ? "" : name.substring(i + 1);
    }

    /** The name without its extension. */
    public static String getNameWithoutExtension(String path) {
        String name = getFileName(path);
        int i = name.lastIndexOf('.');
        return i < 0 ? name : name.substring(0, i);
    }

    public static boolean hasExtension(String path) {
        return !getExtension(path).isEmpty();
    }

    /** Joins a directory and a name; an empty directory gives the name alone. */
    public static String joinPath(String dir, String name) {
        if (dir == null || dir.isEmpty()) {
            return name;
        }
        return dir.endsWith(SEPARATOR) ? dir + name : dir + SEPARATOR + name;
    }

    /** Appends an extension to a base name; an empty extension gives the base name alone. */
    public static String joinName(String base, String ext) {
        return ext == null || ext.isEmpty() ? base : base + "." + ext;
    }

    /** Replaces (or adds) the extension of the path's name. */
    public static String replaceExtension(String path, String ext) {
        return joinPath(getDirectory(path), joinName(getNameWithoutExtension(path), ext));
    }

    public static File resolve(String dir, String name) {
        return new File(dir, name);
    }

    /** The path of child below parent, or null when child is not inside parent (or is parent). */
    public static String relativize(File child, File parent) {
        String c = child.getAbsolutePath();
        String p = parent.getAbsolutePath();
        if (!p.endsWith(SEPARATOR)) {
            p = p + SEPARATOR;
        }
        return c.startsWith(p) && c.length() > p.length() ? c.substring(p.length()) : null;
    }

    public static String getRelativePath(File child, File parent) {
        return relativize(child, parent);
    }

    /** Removes "." and ".." segments and doubled separators. */
    public static String normalize(String path) {
        boolean absolute = path.startsWith(SEPARATOR);
        ArrayList<String> parts = new ArrayList<>();
        for (String part : path.split("/")) {
            if (part.isEmpty() || part.equals(".")) {
                continue;
            }
            if (part.equals("..") && !parts.isEmpty() && !parts.get(parts.size() - 1).equals("..")) {
                parts.remove(parts.size() - 1);
            } else if (!(part.equals("..") && absolute)) {
                parts.add(part);
            }
        }
        String joined = String.join(SEPARATOR, parts);
        return absolute ? SEPARATOR + joined : joined;
    }

    /** The absolute paths of the entries of a directory; empty when it can't be listed. */
    public static List<String> listFiles(String dir) {
        ArrayList<String> paths = new ArrayList<>();
        File[] files = new File(dir).listFiles();
        if (files != null) {
            for (File f : files) {
                paths.add(f.getAbsolutePath());
            }
        }
        return paths;
    }

    /** Deletes a file, or a directory with all it holds. */
    public static boolean cleanup(String path) {
        return deleteTree(new File(path));
    }

    private static boolean deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        return file.delete();
    }

    /**
     * The key a file's MIME type is looked up by: its extension in lower case ("" when it has
     * none). Callers hand it to MimeTypeChecker and to PlayerUtils.getMimeType.
     */
    public static String mimeTypeFromName(String name) {
        return getExtension(name).toLowerCase(java.util.Locale.ROOT);
    }

    public static String getParentDir(String path) { return getDirectory(path); }
    public static String parentDir(String path) { return getDirectory(path); }
    public static String directoryOf(String path) { return getDirectory(path); }
    public static String parentOf(String path) { return getDirectory(path); }
    public static String fileNameOf(String path) { return getFileName(path); }
    public static String getBaseName(String path) { return getNameWithoutExtension(path); }
    public static String baseName(String path) { return getNameWithoutExtension(path); }
    public static String extensionOf(String path) { return getExtension(path); }
    public static String withExtension(String path, String ext) { return replaceExtension(path, ext); }
    public static File fileIn(String dir, String name) { return new File(dir, name); }

    public static final String ROOT = File.separator;
    public static final String extensionSeparator = ".";

    public static String getParentPath(String path) { return getDirectory(path); }
    public static File childFile(String dir, String name) { return new File(dir, name); }
    public static String buildFileName(String base, String ext) { return joinName(base, ext); }

    /** The extension with its leading dot, "" when there is none. */
    public static String getExtensionWithDot(String path) {
        String ext = getExtension(path);
        return ext.isEmpty() ? "" : "." + ext;
    }

    /** The path with the extension of its name taken off. */
    public static String removeExtension(String path) {
        return joinPath(getDirectory(path), getNameWithoutExtension(path));
    }

    /** The directory when the file is that directory or lies inside it, else null. */
    public static File commonAncestor(File file, File directory) {
        String f = file.getAbsolutePath();
        String d = directory.getAbsolutePath();
        return f.equals(d) || f.startsWith(d.endsWith(SEPARATOR) ? d : d + SEPARATOR) ? directory : null;
    }

    /**
     * A file in the directory with the given name, or with " (1)", " (2)" ... before the extension
     * when that name is taken.
     */
    public static File availableFile(String dir, String name) {
        return availableFile(dir, name, new ArrayList<>());
    }

    /** As availableFile, also stepping past the given paths of files not written yet. */
    public static File availableFile(String dir, String name, List<String> taken) {
        File file = new File(dir, name);
        String base = getNameWithoutExtension(name);
        String ext = getExtension(name);
        for (int i = 1; file.exists() || taken.contains(file.getAbsolutePath()); i++) {
            file = new File(dir, joinName(base + " (" + i + ")", ext));
        }
        return file;
    }

    public static File uniqueFile(String dir, String name) { return availableFile(dir, name); }

    public static String mimeTypeOf(String name) { return mimeTypeFromName(name); }
    public static String getParentDirectory(String path) { return getDirectory(path); }
    public static File child(String dir, String name) { return new File(dir, name); }

    /** Trims a file name and puts it in Unicode NFC form, so equal names compare equal. */
    public static String normalizeName(String name) {
        return java.text.Normalizer.normalize(name.trim(), java.text.Normalizer.Form.NFC);
    }
}
