package androidx.lifecycle;

import viewmodel.CreationArgs;

/**
 * Makes the app's view models, with or without creation arguments.
 */
public interface ViewModelFactory extends ViewModelProvider.Factory {
    p0_2 f(Class modelClass);

    p0_2 t(Class modelClass, CreationArgs args);

    @Override
    default <T extends ViewModel> T create(Class<T> modelClass) {
        return (T) f(modelClass);
    }
}
