package common;

public class ServiceHolder {
}
