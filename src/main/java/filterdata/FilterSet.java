package filterdata;

public class FilterSet {
}
