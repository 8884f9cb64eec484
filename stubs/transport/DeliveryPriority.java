// Stand-in for Firebase transport: how urgently an event is uploaded.
package transport;

public enum DeliveryPriority {
    DEFAULT,
    VERY_LOW,
    HIGHEST
}
