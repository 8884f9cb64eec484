package sort;

import java.io.File;
import java.util.Comparator;

/**
 * File sort orders. They are numbered from 1 (DEFAULT) to 7 in the order of the sort dialog's
 * items and stored in the preferences by name.
 */
public final class SortOrderUtils {
    public static final int DEFAULT = 1;
    public static final int NAME_ASC = 2;
    public static final int NAME_DESC = 3;
    public static final int DATE_ASC = 4;
    public static final int DATE_DESC = 5;
    public static final int SIZE_ASC = 6;
    public static final int SIZE_DESC = 7;
    public static final String[] NAMES = {"DEFAULT", "NAME_ASC", "NAME_DESC", "DATE_ASC", "DATE_DESC", "SIZE_ASC", "SIZE_DESC"};

    private SortOrderUtils() {
    }

    /** Throws IllegalArgumentException for a name that is not one of NAMES. */
    public static int parseSortOrder(String name) {
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(name)) {
                return i + 1;
            }
        }
        throw new IllegalArgumentException("Unknown sort order: " + name);
    }

    public static String nameOf(int order) {
        return NAMES[order - 1];
    }

    /**
     * Folders always come before files. DEFAULT lists the newest first, like a download folder;
     * names compare without case.
     */
    public static Comparator<File> comparator(int order) {
        Comparator<File> byName = (a, b) -> a.getName().compareToIgnoreCase(b.getName());
        Comparator<File> byDate = Comparator.comparingLong(File::lastModified);
        Comparator<File> bySize = Comparator.comparingLong(File::length);
        Comparator<File> chosen;
        switch (order) {
            case NAME_ASC:
                chosen = byName;
                break;
            case NAME_DESC:
                chosen = byName.reversed();
                break;
            case DATE_ASC:
                chosen = byDate.thenComparing(byName);
                break;
            case SIZE_ASC:
                chosen = bySize.thenComparing(byName);
                break;
            case SIZE_DESC:
                chosen = bySize.reversed().thenComparing(byName);
                break;
            default:
                chosen = byDate.reversed().thenComparing(byName);
                break;
        }
        Comparator<File> foldersFirst = (a, b) -> Boolean.compare(!a.isDirectory(), !b.isDirectory());
        return foldersFirst.thenComparing(chosen);
    }
}
