/*
 * Cosmetic rule value, judging by FilterSet's casts: a selector, the domains it applies to, the
 * domains it excludes and an exception flag. It writes itself to a data stream in field order,
 * sending both lists through c_2.U, and equality checks all four fields.
 */
package filter;

import app.serialization.StreamWriter;
import com.bumptech.glide.c_2;
import common.Analytics;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

public final class DomainRule implements StreamWriter {
    public final List antiDomainList;
    public final boolean isException;
    public final List domainList;
    public final String selector;

    public DomainRule(String selector, List domainList, List antiDomainList, boolean isException) {
        this.selector = selector;
        this.domainList = domainList;
        this.antiDomainList = antiDomainList;
        this.isException = isException;
    }

    @Override
    public final void write(DataOutputStream out) throws IOException {
        // This order is the stream layout: selector, domain list, anti-domain list, then the flag,
        // and a reader has to take them back in the same order. writeUTF throws on a null
        // selector.
        out.writeUTF(this.selector);
        c_2.U(out, this.domainList);
        c_2.U(out, this.antiDomainList);
        out.writeBoolean(this.isException);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || DomainRule.class != o.getClass()) {
            return false;
        }
        DomainRule domainRule = (DomainRule) o;
        // The flag is boxed so all four comparisons can go through the same Analytics.areEqual
        // helper.
        return Analytics.areEqual(this.selector, domainRule.selector) && Analytics.areEqual(this.domainList, domainRule.domainList) && Analytics.areEqual(this.antiDomainList, domainRule.antiDomainList) && Analytics.areEqual(Boolean.valueOf(this.isException), Boolean.valueOf(domainRule.isException));
    }

    @Override
    public final int hashCode() {
        // Only the selector feeds the hash, so rules that differ just in domains or flag share a
        // hash. This stays consistent with equals, which also compares the selector.
        return Arrays.hashCode(new Object[]{this.selector});
    }

    @Override
    public final String toString() {
        return "selector: " + this.selector + ", domainList: " + this.domainList + ", antiDomainList: " + this.antiDomainList + ", isException: " + this.isException;
    }
}
