// Stand-in for Firebase's component container: hands out the components registered by type.
package app.components;

public interface ComponentContainer {
    Object get(Class type);
}
