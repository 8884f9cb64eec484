package consentlisteners;

public interface ConsentFormLoadFailureListener {
}
