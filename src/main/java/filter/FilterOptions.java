/*
 * Request-matching options for a filter: type masks to require, to exclude and to allowlist, an
 * optional third-party condition, and lists of included and excluded domains. read and write
 * mirror each other field for field, and read returns the shared EMPTY when the decoded values
 * equal the defaults. matches decides from a request's flags and a URL string whether these
 * options apply.
 */
package filter;

import app.helpers.AppHelpers;
import app.serialization.StreamWriter;
import app.storage3.RecordCodec;
import com.bumptech.glide.c_2;
import common.Analytics;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class FilterOptions
    implements StreamWriter {
    public static final FilterOptions EMPTY = new FilterOptions();
    public List antiDomainList;
    public long antiOptions;
    public long options;
    public List domainList;
    public Boolean thirdParty;
    public long whiteListOptions;

    /**
     * Defaults: all three masks zero, no third-party condition, and both domain lists the shared
     * empty list. EMPTY is built this way, so read compares decoded records against these values.
     */
    public FilterOptions() {
        this.options = 0L;
        this.antiOptions = 0L;
        this.whiteListOptions = 0L;
        this.thirdParty = null;
        List list = EmptyLists.EMPTY_LIST;
        this.domainList = list;
        this.antiDomainList = list;
    }

    /** Leaves every field at its default; used when all values are read from a stream. */
    public FilterOptions(int i) {
    }

    public static FilterOptions read(DataInputStream dataInputStream)
            throws IOException {
        // The three longs arrive in the order write sends them: options, antiOptions, then
        // whiteListOptions.
        long l = dataInputStream.readLong();
        long l2 = dataInputStream.readLong();
        long l3 = dataInputStream.readLong();
        // thirdParty comes as a presence boolean, with its value following only when present, so
        // null costs one byte.
        Boolean bl2 = dataInputStream.readBoolean() ? Boolean.valueOf(dataInputStream.readBoolean()) : null;
        List list = RecordCodec.readList(dataInputStream);
        List list2 = RecordCodec.readList(dataInputStream);
        FilterOptions filterOptions = new FilterOptions(0);
        filterOptions.options = 0L;
        filterOptions.antiOptions = 0L;
        filterOptions.whiteListOptions = 0L;
        filterOptions.thirdParty = null;
        List list3 = EmptyLists.EMPTY_LIST;
        filterOptions.domainList = list3;
        filterOptions.antiDomainList = list3;
        filterOptions.options = l;
        filterOptions.antiOptions = l2;
        filterOptions.whiteListOptions = l3;
        filterOptions.thirdParty = bl2;
        filterOptions.domainList = list;
        filterOptions.antiDomainList = list2;
        // Decoded options that equal the defaults collapse to EMPTY, so every such record shares
        // one object.
        return filterOptions.equals((Object) EMPTY) ? EMPTY : filterOptions;
    }

    @Override
    public final void write(DataOutputStream dataOutput)
            throws IOException {
        dataOutput.writeLong(this.options);
        dataOutput.writeLong(this.antiOptions);
        dataOutput.writeLong(this.whiteListOptions);
        Boolean bl = this.thirdParty;
        // Writes true and then the value when thirdParty is set, otherwise a single false, which
        // matches what read expects.
        if (bl != null) {
            dataOutput.writeBoolean(true);
            dataOutput.writeBoolean(bl.booleanValue());
        } else {
            dataOutput.writeBoolean(false);
        }
        c_2.U(dataOutput, this.domainList);
        c_2.U(dataOutput, this.antiDomainList);
    }

    public final boolean matches(RequestFlags requestFlags, String string) {
        boolean bl = true;
        // A request with no type bits and no allowlist bits matches any options, before any domain
        // check.
        if (requestFlags.typeMask == 0L && requestFlags.whiteListMask == 0L) {
            return true;
        }
        // Options with allowlist bits are judged only on those bits: they need a bit in common
        // with the request's allowlist mask and a passing domain check, and the remaining
        // conditions are skipped. For example, whiteListOptions 0b0110 with mask 0b0010 share a
        // bit, so the domain check decides.
        if (this.whiteListOptions != 0L) {
            if (!((this.whiteListOptions & requestFlags.whiteListMask) > 0L) || !AppHelpers.matchesUrlRules(string, this.domainList, this.antiDomainList)) {
                bl = false;
            }
            return bl;
        }
        // Requests flagged domain-specific reject options that name no domains.
        if (requestFlags.domainSpecificOnly && this.domainList.isEmpty()) {
            return false;
        }
        Boolean bl2 = this.thirdParty;
        // A set third-party condition must equal the request's thirdParty value; null accepts
        // either.
        if (bl2 != null && bl2.booleanValue() != requestFlags.thirdParty) {
            return false;
        }
        // A non-zero options mask must share at least one bit with the request's type mask.
        // Options 0b100 against type 0b011 share none and reject.
        if (this.options != 0L && (requestFlags.typeMask & this.options) == 0L) {
            return false;
        }
        // Any overlap between antiOptions and the request's type mask rejects, and zero
        // antiOptions skips this check.
        if (this.antiOptions != 0L && (requestFlags.typeMask & this.antiOptions) > 0L) {
            return false;
        }
        // Once every mask test passes, the result rests on the URL against the included and
        // excluded domain lists.
        return AppHelpers.matchesUrlRules(string, this.domainList, this.antiDomainList);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FilterOptions.class != object.getClass()) {
            return false;
        }
        FilterOptions filterOptions = (FilterOptions) object;
        // Equality covers all six fields, including both domain lists.
        return Analytics.areEqual(this.options, filterOptions.options) && Analytics.areEqual(this.antiOptions, filterOptions.antiOptions) && Analytics.areEqual(this.whiteListOptions, filterOptions.whiteListOptions) && Analytics.areEqual(this.thirdParty, filterOptions.thirdParty) && Analytics.areEqual(this.domainList, filterOptions.domainList) && Analytics.areEqual(this.antiDomainList, filterOptions.antiDomainList);
    }

    @Override
    public final int hashCode() {
        // The hash uses the three masks and thirdParty only. It leaves out the domain lists yet
        // still agrees with equals, because equal objects have equal masks.
        return Arrays.hashCode(new Object[]{this.options, this.antiOptions, this.whiteListOptions, this.thirdParty});
    }

    @Override
    public final String toString() {
        return "options: " + this.options + ", antiOptions: " + this.antiOptions + ", whiteListOptions: " + this.whiteListOptions + ", thirdParty: " + this.thirdParty + ", domainList: " + this.domainList + ", antiDomainList: " + this.antiDomainList;
    }
}
