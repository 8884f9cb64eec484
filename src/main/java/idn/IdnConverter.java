package idn;

public class IdnConverter {
}
