package hls;

import java.util.LinkedHashMap;

/**
 * The values that the attribute converters fill in, by name, in input order.
 */
public class ValuesCollection extends LinkedHashMap<String, Object> {
}
