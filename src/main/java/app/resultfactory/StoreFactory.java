package app.resultfactory;

import errors.BaseResult;

/** Makes the result reported for a named instance. */
public interface StoreFactory {
    BaseResult createStore(String instanceName);
}
