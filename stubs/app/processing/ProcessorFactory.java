// Stand-in for Firebase's event transport (DataTransport): the factory of the transport's event processors, by kind.
package app.processing;

public final class ProcessorFactory {
    public final int kind;

    public ProcessorFactory(int kind) {
        this.kind = kind;
    }
}
