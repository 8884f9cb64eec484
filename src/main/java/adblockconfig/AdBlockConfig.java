package adblockconfig;

public class AdBlockConfig {
}
