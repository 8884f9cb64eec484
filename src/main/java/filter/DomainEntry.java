package filter;

/**
 * A domain a network filter is limited to.
 */
public final class DomainEntry {
    public final String domain;

    public DomainEntry(String domain) {
        this.domain = domain;
    }

    /** Whether host is the domain or one of its subdomains. */
    public boolean matches(String host) {
        return host.equals(domain) || host.endsWith("." + domain);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DomainEntry && ((DomainEntry) o).domain.equals(domain);
    }

    @Override
    public int hashCode() {
        return domain.hashCode();
    }

    @Override
    public String toString() {
        return domain;
    }
}
