package app.requests;

public class QuoteException {
}
