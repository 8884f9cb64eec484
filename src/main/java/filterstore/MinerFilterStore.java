package filterstore;

public class MinerFilterStore {
}
