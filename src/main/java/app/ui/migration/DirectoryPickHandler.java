/*
 * Checks a directory chosen in the system picker and starts a migration on it if it is a known
 * location. The picked tree URI is turned into a document URI and wrapped in a FileDeleter. If
 * that target is valid, it is compared first against every search root and then against each
 * root's default album subfolder. A match starts a BackgroundTask for the owner on the file-access
 * pool; otherwise an error message is shown.
 */
package app.ui.migration;

import checks.Checks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.DocumentsContract;

import app.exec.ExecutorHolder;

import helpers.AppUtils;

import app.storage.StorageRoots;

import app.support.SwitchHolder;

import adfilter.BackgroundTask;

import java.io.File;
import java.util.Iterator;

import analytics.Analytics;

import valnonix.apps.vd.R;

import migration.MigrationParams;

import filesystem.FileDeleter;

import results.ActivityResultListener;

public final class DirectoryPickHandler implements ActivityResultListener
{
  public final MigrationParams owner;
  
  public DirectoryPickHandler(MigrationParams owner)
  {
    this.owner = owner;
  }
  
  @Override
  public final void onActivityResult(int resultCode, Intent data)
  {
    // -1 is Activity.RESULT_OK; a cancelled pick or a result without a URI is ignored.
    if ((resultCode == -1) && (data.getData() != null))
    {
      MigrationParams owner = this.owner;
      Activity activity = (Activity)owner.activity;
      Uri uri = data.getData();
      String docId = DocumentsContract.getTreeDocumentId(uri);
      // A URI that already names a document uses its own id instead of the tree's root id.
      if (DocumentsContract.isDocumentUri(activity, uri)) {
        docId = DocumentsContract.getDocumentId(uri);
      }
      FileDeleter target = new FileDeleter(activity, 23, DocumentsContract.buildDocumentUriUsingTree(uri, docId));
      if (!target.isValid()) {
        return;
      }
      Iterator hasNext = ((StorageRoots) SwitchHolder.getInstance().target).searchRoots.iterator();
      // Loops until a root matches or the roots run out; running out triggers the album-subfolder
      // check below.
      while (true) {
        if (!hasNext.hasNext())
        {
          Iterator iterator = ((StorageRoots) SwitchHolder.getInstance().target).searchRoots.iterator();
          while (iterator.hasNext()) {

            // The album folder name comes from a string resource and is joined onto each root.
            File albumDir = new File((new File((String) iterator.next(), AppUtils.getStringResource(R.string.applicationDefaultAlbumName_Selector))).getAbsolutePath());

            if (Checks.isMatch(target, albumDir)) {
              new BackgroundTask(owner, target).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
              return;
            }

          }

          Analytics.showMessage(activity, R.string.migrationInvalidDirectorySelectedErrorMsg);
          return;
        }

        File path = Checks.toPath((String) hasNext.next());
        if (Checks.isMatch(target, path))
        {
          new BackgroundTask(owner, target).executeOnExecutor(ExecutorHolder.fileAccessPool, new Void[0]);
          return;
        }
      }
    }
  }
}
