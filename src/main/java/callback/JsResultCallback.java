package callback;

public class JsResultCallback {
}
