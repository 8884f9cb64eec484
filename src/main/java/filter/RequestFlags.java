package filter;

public class RequestFlags {
}
