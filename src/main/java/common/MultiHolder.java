package common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Holds up to three values (first, second, third). Built on a ViewModelStoreOwner it also hands
 * out that owner's view models, one instance of each class per owner.
 */
public final class MultiHolder {
    public final int kind;
    public Object owner;
    public Object first;
    public Object second;
    public Object third;

    public MultiHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public MultiHolder(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /** The owner's view model of that class, created on first use and kept by the owner's store. */
    public ViewModel get(Class modelClass) {
        return new ViewModelProvider((ViewModelStoreOwner) owner).get(modelClass);
    }
}
