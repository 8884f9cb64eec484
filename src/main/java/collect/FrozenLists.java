package collect;

public class FrozenLists {
}
