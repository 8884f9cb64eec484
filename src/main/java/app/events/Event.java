package app.events;

/** Something that reports to an event handler, such as an undo bar that was dismissed. */
public interface Event {
}
