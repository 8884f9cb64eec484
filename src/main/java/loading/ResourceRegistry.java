package loading;

public interface ResourceRegistry {
}
