// Stand-in for Firebase's event transport (DataTransport): the registry of transport backends; none is registered without the service.
package u6;

public interface e_2 {
}
