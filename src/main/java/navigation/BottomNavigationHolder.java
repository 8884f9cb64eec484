package navigation;

/** A bottom navigation bar whose item at an index can be selected. */
public interface BottomNavigationHolder {
    void select(int index);
}
