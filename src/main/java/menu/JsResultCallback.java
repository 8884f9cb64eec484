package menu;

public class JsResultCallback {
}
