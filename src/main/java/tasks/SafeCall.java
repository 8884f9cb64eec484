package tasks;

/** Work whose failure is logged and turned into null by AppUtils.callSafely. */
public interface SafeCall {
    Object call() throws Exception;
}
