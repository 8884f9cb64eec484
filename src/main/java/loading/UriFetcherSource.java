package loading;

public interface UriFetcherSource {
}
