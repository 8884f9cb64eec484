package transport;

public class DeliveryPriority {
}
