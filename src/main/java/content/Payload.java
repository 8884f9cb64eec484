package content;

public class Payload {
}
