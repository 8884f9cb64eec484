package formerror;

public class ConsentFormError {
}
