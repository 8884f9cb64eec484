/*
 * Holds the picker's settings, shared through the activity's ViewModelProvider. FilePickerDialog
 * reads them on attach, when building its views and when creating each page.
 */
package app.filepicker;

import androidx.lifecycle.ViewModel;

import java.io.FilenameFilter;

import bookmarks.BookmarkFileCallback;

import filepicker.PathConverter;

public final class FilePickerViewModel extends ViewModel {

    public String title;
    public String path;
    public String rootPath;
    public boolean showHeader;
    public boolean allowCreate;
    public boolean showHidden;
    public FilenameFilter filter;
    public PathConverter nameFormatter;
    public BookmarkFileCallback iconProvider;
    public String initialPath;
    public boolean foldersOnly;
    public boolean multiSelect;
}
