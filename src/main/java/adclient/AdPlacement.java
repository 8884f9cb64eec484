package adclient;

/**
 * Where an ad request shows its ad.
 */
public final class AdPlacement {
}
