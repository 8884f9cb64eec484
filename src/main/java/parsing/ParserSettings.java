package parsing;

public class ParserSettings {
}
