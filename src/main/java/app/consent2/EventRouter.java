package app.consent2;

/**
 * Routes consent form events to the results executor once the network is known.
 */
public final class EventRouter {
    public final Lazy results;
    public final NetworkHelper network;
    public final Lazy handler;

    public EventRouter(Lazy results, NetworkHelper network, Lazy handler) {
        this.results = results;
        this.network = network;
        this.handler = handler;
    }

    public void post(Runnable event) {
        ((java.util.concurrent.Executor) results.get()).execute(event);
    }
}
