package measurement;

/** The scope a measurement expression is evaluated in; handlers receive it with each call. */
public final class EvalScope {
}
