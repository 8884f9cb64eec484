package vc;

/**
 * A function object that refers to a named method of an owner class.
 */
public abstract class FunctionReference extends i {

    public final Class owner;
    public final String name;
    public final String signature;
    public final int flags;

    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity);
        this.owner = owner;
        this.name = name;
        this.signature = signature;
        this.flags = flags;
    }

    @Override
    public String toString() {
        return "function " + name + " of " + owner.getName();
    }
}
