package loading;

public class LoaderFactory {
}
