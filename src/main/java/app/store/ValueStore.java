package app.store;

public interface ValueStore {
}
