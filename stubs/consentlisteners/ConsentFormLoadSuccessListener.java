package consentlisteners;

public interface ConsentFormLoadSuccessListener {
}
