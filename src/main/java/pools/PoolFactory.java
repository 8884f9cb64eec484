package pools;

public class PoolFactory {
}
