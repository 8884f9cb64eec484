/*
 * Receives the name entered in a rename dialog once it passes validation.
 */
package dialogs;

public interface RenameCallback {
	void onRenamed(String newName);
}
