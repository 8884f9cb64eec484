package app.analytics.dispatch;

public class OrderingBase {
}
