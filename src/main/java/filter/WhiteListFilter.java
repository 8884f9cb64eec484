package filter;

public class WhiteListFilter {
}
