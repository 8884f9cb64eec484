/*
 * One filter list: metadata (validity, identifier, title, homepage, expiry, redirect URL,
 * checksum, version) and three lists holding network, cosmetic and allowlist filters. write emits
 * the metadata in field order and then each list through c_2.U. toString prints a summary line
 * followed by every filter of each non-empty list. equals and hashCode cover every field except
 * identifier.
 */
package filter;

import app.serialization.StreamWriter;
import com.bumptech.glide.c_2;
import common.Analytics;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

public final class FilterSet
        implements StreamWriter {
    public boolean isValid;
    public String identifier;
    public String title;
    public String homepage;
    public long expireTime;
    public String redirectUrl;
    public String checksum;
    public long version;
    public ArrayList matchingFilters;
    public ArrayList cosmeticFilters;
    public ArrayList whiteListFilters;

    /**
     * Sets defaults first (empty strings, expireTime 0, version -1 and three new empty lists),
     * then overwrites the validity flag and identifier from the arguments.
     */
    public FilterSet(boolean isValid, String identifier) {
        this.isValid = false;
        this.identifier = "";
        this.title = "";
        this.homepage = "";
        this.expireTime = 0L;
        this.redirectUrl = "";
        this.checksum = "";
        this.version = -1L;
        this.matchingFilters = new ArrayList();
        this.cosmeticFilters = new ArrayList();
        this.whiteListFilters = new ArrayList();
        this.isValid = isValid;
        this.identifier = identifier;
    }

    /** Leaves every field at its default. */
    public FilterSet() {
    }

    @Override
    public final void write(DataOutputStream dataOutput)
            throws IOException {
        // This order is the stream layout: a boolean, three strings, the expiry long, two strings,
        // the version long, then the three lists. Every string must be non-null, since writeUTF
        // throws on null.
        dataOutput.writeBoolean(this.isValid);
        dataOutput.writeUTF(this.identifier);
        dataOutput.writeUTF(this.title);
        dataOutput.writeUTF(this.homepage);
        dataOutput.writeLong(this.expireTime);
        dataOutput.writeUTF(this.redirectUrl);
        dataOutput.writeUTF(this.checksum);
        dataOutput.writeLong(this.version);
        c_2.U(dataOutput, this.matchingFilters);
        c_2.U(dataOutput, this.cosmeticFilters);
        c_2.U(dataOutput, this.whiteListFilters);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || FilterSet.class != object.getClass()) {
            return false;
        }
        FilterSet filterSet = (FilterSet) object;
        // identifier is not compared, so two sets that differ only in identifier are equal. The
        // lists are compared element by element through their own equals.
        return Analytics.areEqual(Boolean.valueOf(this.isValid), Boolean.valueOf(filterSet.isValid)) && Analytics.areEqual(this.title, filterSet.title) && Analytics.areEqual(this.homepage, filterSet.homepage) && Analytics.areEqual(Long.valueOf(this.expireTime), Long.valueOf(filterSet.expireTime)) && Analytics.areEqual(this.redirectUrl, filterSet.redirectUrl) && Analytics.areEqual(this.checksum, filterSet.checksum) && Analytics.areEqual(Long.valueOf(this.version), Long.valueOf(filterSet.version)) && Analytics.areEqual(this.matchingFilters, filterSet.matchingFilters) && Analytics.areEqual(this.cosmeticFilters, filterSet.cosmeticFilters) && Analytics.areEqual(this.whiteListFilters, filterSet.whiteListFilters);
    }

    @Override
    public final int hashCode() {
        // The hash takes the same fields as equals, leaving identifier out, so equal sets always
        // hash alike.
        return Arrays.hashCode(new Object[]{Boolean.valueOf(this.isValid), this.title, this.homepage, Long.valueOf(this.expireTime), this.redirectUrl, this.checksum, Long.valueOf(this.version), this.matchingFilters, this.cosmeticFilters, this.whiteListFilters});
    }

    @Override
    public final String toString() {
        // The builder starts with room for 4096 characters and grows if the listing runs longer.
        StringBuilder stringBuilder = new StringBuilder(4096);
        // The summary gives counts for the matching and cosmetic lists only; allowlist filters
        // appear only in their own section below.
        stringBuilder.append("matchingFilters count: ");
        stringBuilder.append(this.matchingFilters.size());
        stringBuilder.append(", cosmeticFilters count: ");
        stringBuilder.append(this.cosmeticFilters.size());
        stringBuilder.append(", metadata: isValid: ");
        stringBuilder.append(this.isValid);
        stringBuilder.append(", title: ");
        stringBuilder.append(this.title);
        stringBuilder.append(", homepage: ");
        stringBuilder.append(this.homepage);
        stringBuilder.append(", expireTime: ");
        stringBuilder.append(this.expireTime);
        stringBuilder.append(", redirectUrl: ");
        stringBuilder.append(this.redirectUrl);
        stringBuilder.append(", checksum: ");
        stringBuilder.append(this.checksum);
        stringBuilder.append(", version: ");
        stringBuilder.append(this.version);
        // Each list section appears only when that list is non-empty, with one indented filter per
        // line.
        if (this.matchingFilters.size() > 0) {
            stringBuilder.append("\nMatching filters:\n");
            Iterator iterator = this.matchingFilters.iterator();
            while (iterator.hasNext()) {
                // Elements are cast to NetworkFilter, DomainRule and WhiteListFilter in the three
                // loops, so an element of another type throws ClassCastException.
                NetworkFilter networkFilter = (NetworkFilter) iterator.next();
                stringBuilder.append("   ");
                stringBuilder.append(networkFilter.toString());
                stringBuilder.append("\n");
            }
        }
        if (this.cosmeticFilters.size() > 0) {
            stringBuilder.append("\nCosmetic filters:\n");
            Iterator iterator = this.cosmeticFilters.iterator();
            while (iterator.hasNext()) {
                DomainRule domainRule = (DomainRule) iterator.next();
                stringBuilder.append("   ");
                stringBuilder.append(domainRule.toString());
                stringBuilder.append("\n");
            }
        }
        if (this.whiteListFilters.size() > 0) {
            stringBuilder.append("\nWhiteList filters:\n");
            Iterator iterator = this.whiteListFilters.iterator();
            while (iterator.hasNext()) {
                WhiteListFilter whiteListFilter = (WhiteListFilter) iterator.next();
                stringBuilder.append("   ");
                stringBuilder.append(whiteListFilter.toString());
                stringBuilder.append("\n");
            }
        }
        return stringBuilder.toString();
    }
}
