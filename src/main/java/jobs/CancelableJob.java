package jobs;

public class CancelableJob {
}
