package media.parse.session;

public class RequestFailure {
}
