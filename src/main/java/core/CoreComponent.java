package core;

public class CoreComponent {
}
