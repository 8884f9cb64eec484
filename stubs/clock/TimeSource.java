// Stand-in for Firebase transport's clock.
package clock;

public interface TimeSource {
    long getTime();
}
