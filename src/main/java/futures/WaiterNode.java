package futures;

/**
 * A thread blocked in get(), in a linked list of them.
 */
public final class WaiterNode {

    public volatile Thread thread;
    public volatile WaiterNode next;

    public WaiterNode(Thread thread) {
        this.thread = thread;
    }
}
