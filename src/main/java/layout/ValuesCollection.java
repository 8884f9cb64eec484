package layout;

public class ValuesCollection {
}
