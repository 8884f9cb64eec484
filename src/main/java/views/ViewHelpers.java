package views;

public class ViewHelpers {
}
