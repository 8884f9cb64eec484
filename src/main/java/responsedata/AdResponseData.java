package responsedata;

/** A parse result holding one of two forms: primary or secondary. */
public class AdResponseData {
    public final Object primary;
    public final Object secondary;

    public AdResponseData(Object primary, Object secondary) {
        this.primary = primary;
        this.secondary = secondary;
    }

    public boolean hasPrimary() {
        return primary != null;
    }

    public boolean hasSecondary() {
        return secondary != null;
    }
}
