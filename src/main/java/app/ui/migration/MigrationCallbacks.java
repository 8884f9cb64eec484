/*
 * Receiver for cancel, dismiss, and file or folder name changes.
 */
package app.ui.migration;

public interface MigrationCallbacks
{
  void onCancel();
  
  void onDismiss();
  
  void onFileNameChanged(String newName);
  
  void onFolderNameChanged(String newName);
}
