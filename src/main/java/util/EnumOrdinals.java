package util;

public class EnumOrdinals {
}
