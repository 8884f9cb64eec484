/*
 * Keeps a fixed reference to one MainMenuController.
 */
package app.mainmenu;

public final class MenuHolder {

  public final MainMenuController owner;

  public MenuHolder(MainMenuController owner) {
    this.owner = owner;
  }
}
