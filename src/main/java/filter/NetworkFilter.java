package filter;

import app.serialization.StreamWriter;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * A request-blocking filter of a list: its text, the domains it is limited to, the compiled
 * pattern, when it expires, how it is anchored, its options and whether it applies to third-party
 * requests only. Optional parts are null. write is the layout MediaHelper.read (default kind)
 * reads back.
 */
public final class NetworkFilter implements StreamWriter {
    public final String text;
    public final List<DomainEntry> domains;
    public final Pattern pattern;
    public final TimeFilter expiry;
    public final AnchorType kind;
    public final FilterOptions params;
    public final boolean thirdParty;

    public NetworkFilter(String text, List<DomainEntry> domains, Pattern pattern, TimeFilter expiry, AnchorType kind,
            FilterOptions params, boolean thirdParty) {
        this.text = text;
        this.domains = domains;
        this.pattern = pattern;
        this.expiry = expiry;
        this.kind = kind;
        this.params = params;
        this.thirdParty = thirdParty;
    }

    @Override
    public void write(DataOutputStream out) throws IOException {
        out.writeUTF(text);
        out.writeBoolean(domains != null);
        if (domains != null) {
            out.writeInt(domains.size());
            for (DomainEntry entry : domains) {
                out.writeUTF(entry.domain);
            }
        }
        out.writeBoolean(pattern != null);
        if (pattern != null) {
            out.writeUTF(pattern.pattern());
            out.writeInt(pattern.flags());
        }
        out.writeBoolean(expiry != null);
        if (expiry != null) {
            out.writeLong(expiry.timestamp);
        }
        out.writeBoolean(kind != null);
        if (kind != null) {
            out.writeUTF(kind.name());
        }
        params.write(out);
        out.writeBoolean(thirdParty);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof NetworkFilter)) {
            return false;
        }
        NetworkFilter f = (NetworkFilter) o;
        return text.equals(f.text) && thirdParty == f.thirdParty && Objects.equals(domains, f.domains)
                && kind == f.kind;
    }

    @Override
    public int hashCode() {
        return text.hashCode();
    }

    @Override
    public String toString() {
        return text;
    }
}
