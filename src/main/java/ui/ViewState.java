/*
 * Mutable value holder for an enabled flag, a count and a position, with equality and hashing
 * defined over those three fields.
 */
package ui;

import java.util.Arrays;

import analytics.Analytics;

public final class ViewState {

    public boolean enabled;
    public int count;
    public int position;


    @Override
    public final boolean equals(Object o) {
        boolean result = true;
        if (this == o) {
            return true;
        } else if (o != null) {

            Class otherClass = o.getClass();
            if (ViewState.class == otherClass) {

                ViewState other = (ViewState) o;

                // Each field is boxed and compared with Analytics.objectsEqual, and the first
                // mismatch returns false.
                return !Analytics.objectsEqual(this.enabled, other.enabled) ? false :
                        (!Analytics.objectsEqual(this.count, other.count) ? false :
                                (!Analytics.objectsEqual(this.position, other.position) ? false : result));
            } else {
                    return false;
                }
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Hashes the same three fields in the same order as equals, so equal states hash alike.
        // Changing a field after the object is stored in a hash-based collection changes its hash.
        Object[] values = new Object[]{this.enabled, this.count, this.position};

        return Arrays.hashCode(values);
    }
}
