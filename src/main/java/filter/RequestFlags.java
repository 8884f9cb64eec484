package filter;

/**
 * What is known about one request when it is matched against filters. typeMask holds the
 * resource type bits (script 1, image 2, stylesheet 4, object 8, document 0x20, xhr 0x40, other
 * 0x100); whiteListMask the page-level exception bits asked for (document 1, elemhide 2).
 */
public final class RequestFlags {
    public long typeMask;
    public long whiteListMask;
    public boolean thirdParty;
    public boolean domainSpecificOnly;
}
