package oj;

/**
 * A parsed manifest of a smooth or live stream.
 */
public interface StreamManifest {
}
