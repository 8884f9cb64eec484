/*
 * A file name filter: mode 0 accepts every name, and any other mode accepts only names whose
 * extension is "bkm", in any letter case.
 */
package filepicker;

import paths.PathUtils;

import java.io.File;
import java.io.FilenameFilter;

public final class ExtensionFileFilter implements FilenameFilter {

   public final int mode;

   public ExtensionFileFilter(int mode) {
       this.mode = mode;
   }

   @Override
   public final boolean accept(File dir, String name) {
       switch(this.mode) {
       case 0: return true;
       default: return PathUtils.getExtension(name).equalsIgnoreCase("bkm");
       }
   }
}
