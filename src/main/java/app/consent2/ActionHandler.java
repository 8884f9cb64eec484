package app.consent2;

public interface ActionHandler {
}
