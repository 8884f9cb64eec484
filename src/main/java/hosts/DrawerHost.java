package hosts;

/**
 * An activity with the start and end menu drawers.
 */
public interface DrawerHost {
}
