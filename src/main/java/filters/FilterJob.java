package filters;

public class FilterJob {
}
