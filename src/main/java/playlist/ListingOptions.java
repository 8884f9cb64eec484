package playlist;

public class ListingOptions {
}
