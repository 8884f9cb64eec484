package consentlisteners;

public interface ConsentInfoUpdateFailureListener {
}
