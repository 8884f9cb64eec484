package requests;

/** A call waiting to be run on a handler's thread; its monitor orders it with the poster. */
public final class PendingCall {
}
