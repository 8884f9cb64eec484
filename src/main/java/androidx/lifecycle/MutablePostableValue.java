package androidx.lifecycle;

/** The posting form of PostableValue that an owner creates and writes to. */
public class MutablePostableValue extends PostableValue {
}
