package consentform;

public class LoadedConsentForm {
}
