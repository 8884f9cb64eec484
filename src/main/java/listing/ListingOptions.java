package listing;

public class ListingOptions {
}
