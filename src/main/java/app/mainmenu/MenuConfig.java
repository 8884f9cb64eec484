package app.mainmenu;

/**
 * How the main menu drawer behaves: opened by itself on start, locked closed.
 */
public final class MenuConfig {

    public boolean autoOpen;
    public boolean locked;
}
