package filterstore;

public class AdBlockFilterStore {
}
