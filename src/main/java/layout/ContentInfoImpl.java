package layout;

public class ContentInfoImpl {
}
