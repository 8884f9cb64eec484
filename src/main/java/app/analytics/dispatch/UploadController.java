package app.analytics.dispatch;

public class UploadController {
}
