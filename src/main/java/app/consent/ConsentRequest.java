package app.consent;

public class ConsentRequest {
}
