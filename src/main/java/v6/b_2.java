package v6;

/**
 * A provider that builds its product from other providers.
 */
public interface b_2 extends jc.a_2 {
}
