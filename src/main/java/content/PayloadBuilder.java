package content;

public interface PayloadBuilder {
}
