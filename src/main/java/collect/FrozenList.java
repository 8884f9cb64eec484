package collect;

public class FrozenList {
}
