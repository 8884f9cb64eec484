package app.consent;

public class PendingFormListener {
}
