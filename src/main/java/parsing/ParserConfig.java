package parsing;

public class ParserConfig {
}
