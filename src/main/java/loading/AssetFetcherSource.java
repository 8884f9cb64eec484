package loading;

public interface AssetFetcherSource {
}
