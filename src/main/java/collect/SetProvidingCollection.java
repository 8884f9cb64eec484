/*
 * Collection that can also present its contents as a Set.
 */
package collect;

import java.util.Collection;
import java.util.Set;

public interface SetProvidingCollection extends Collection {
    Set asSet();
}
