package widget;

public interface ItemCallback {
}
