/*
 * Keeps the system media store in step with file changes. `scanDirectory` walks a path with a mode
 * 0 MediaFileScanner to collect files, then passes their absolute paths to MediaScannerConnection.
 * `removeFromMediaStore` deletes the exact `_data` row, then every row under that path treated as
 * a folder. `onFileMoved` scans the destination before removing the source. The static
 * `queryParams` holds the external files URI and both selections.
 */
package mediastore;

import app.holder.ObjectWrapper;

import android.content.ContentResolver;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import app.helpers.AppThreads;
import common.MultiHolder;
import paths.PathUtils;
import items.ItemFactory;
import logging.Logger2;
import permissions.StoragePermission;
import platform.Platform;
import strings.StringConcat;

public final class MediaStoreHelper {

   public Context context;
   public ItemFactory fileStore;

   public static final MediaScanListener scanListener = new MediaScanListener();

   /**
    * `first` holds the content URI, `second` the exact-path selection and `third` the LIKE prefix
    * selection.
    */
   public static final MultiHolder queryParams;

   static {
      Uri uri = MediaStore.Files.getContentUri("external");
      queryParams = new MultiHolder(4, false);
      queryParams.first = uri;
      queryParams.second = "_data=?";
      queryParams.third = "_data LIKE ?";
   }

   /**
    * Passing true deletes ".nomedia" so the folder's media can be indexed; false creates it. A
    * failed create is only logged, and the result of the delete is not checked.
    */
   public static void setNoMedia(String dir, boolean enable) {
      Handler handler = AppThreads.handler;

      if(enable) {
         (new File(dir, ".nomedia")).delete();
      } else {
         try {
            (new File(dir, ".nomedia")).createNewFile();
         } catch(IOException e) {
            Logger2.logError(e);
         }
      }
   }

   public final void scanDirectory(String directory) {
      String[] dirs = new String[]{directory};
      Handler handler = AppThreads.handler;

      // Nothing is scanned without storage permission or when scoped storage applies.
      if(!StoragePermission.isGranted() || Platform.isScopedStorage()) {
         return;
      }

      ArrayList matchedFiles = new ArrayList();
      MediaFileScanner mediaFileScanner = new MediaFileScanner(0);
      mediaFileScanner.result = matchedFiles;

      String dir = dirs[0];
      File dirFile = new File(dir);
      final ObjectWrapper objectWrapper = new ObjectWrapper(dirFile, mediaFileScanner);
      if(dirFile.exists()) {
         // The walk runs only when the path exists, so a missing path leaves the list empty and no
         // scan is requested.
         objectWrapper.walkAndDelete(dirFile);
      }

      int size = matchedFiles.size();
      String[] matchedPaths = new String[size];
      for(int i = 0; i < matchedFiles.size(); i++) {
         File file = (File) matchedFiles.get(i);
         matchedPaths[i] = file.getAbsolutePath();
      }

      if(size > 0) {
         MediaScanListener onScanCompleted = scanListener;
         // The MIME types are passed as null, so the scanner decides each file's type itself.
         MediaScannerConnection.scanFile(this.context, (String[]) matchedPaths, null, onScanCompleted);
      }
   }

   public final void deleteFromMediaStoreByPrefix(String path) {
      // The trailing separator limits the match to children: "/a/b" becomes "/a/b/", so "/a/bc" is
      // not removed.
      if(!path.endsWith(PathUtils.SEPARATOR)) {
         path = StringConcat.concat(path, PathUtils.SEPARATOR);
      }
      ContentResolver contentResolver = this.context.getContentResolver();
      final MultiHolder queryParams = MediaStoreHelper.queryParams;
      // The backslash is escaped first, so the escapes added for % and _ are not doubled. For
      // example, "/x_y/" becomes "/x\_y/" and then matches as the literal prefix "/x\_y/%".
      String escaped = path.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
      contentResolver.delete((Uri) queryParams.first, StringConcat.concat((String) queryParams.third, " ESCAPE '\\'"), new String[]{StringConcat.concat(escaped, "%")});
   }

   public final void removeFromMediaStore(String path) {
      try {
         Handler handler = AppThreads.handler;

         // The bare separator is refused because its prefix delete would match every row under
         // "/".
         if(com.bumptech.glide.c_2.F(path) || path.equals(PathUtils.SEPARATOR)) return;

         ContentResolver contentResolver = this.context.getContentResolver();
         final MultiHolder queryParams = MediaStoreHelper.queryParams;
         // The exact row is deleted before its children; an exception from either delete is logged
         // and not rethrown.
         contentResolver.delete((Uri) queryParams.first, (String) queryParams.second, new String[]{path});
         deleteFromMediaStoreByPrefix(path);

      } catch(Exception e) {
         Logger2.logError(e);
      }
   }

   public final void onFileMoved(File from, File to) {
      String source = from.getAbsolutePath();
      String destination = to.getAbsolutePath();
      Handler handler = AppThreads.handler;

      // The new location is scanned before the old rows are deleted.
      scanDirectory(destination);
      removeFromMediaStore(source);
   }

   /** A file the app has just written (such as a converted file) is scanned into the media store. */
   public final void addFile(String path) {
      // The same permission and scoped-storage checks as `scanDirectory` apply, so on scoped
      // storage nothing is added.
      scanDirectory(path);
   }
}
