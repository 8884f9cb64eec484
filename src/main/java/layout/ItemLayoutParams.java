package layout;

public class ItemLayoutParams {
}
