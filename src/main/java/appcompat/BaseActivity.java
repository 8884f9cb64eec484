package appcompat;

public class BaseActivity {
}
