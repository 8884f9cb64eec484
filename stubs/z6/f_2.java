// Stand-in for Firebase's event transport (DataTransport): the uploader.
package z6;

public interface f_2 {
}
