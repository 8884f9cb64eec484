package app.events;

/** Receives the events of an Event source. */
public interface EventHandler {
    void handleEvent(Event event);
}
