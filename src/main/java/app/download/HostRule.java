/*
 * Groups four string lists into one immutable holder. The constructor stores the references as
 * given, without copying or checking them, so any field can be null.
 */
package app.download;

import java.util.List;

public final class HostRule {

    public final List<String> hostList;
    public final List<String> pathList;
    public final List<String> includeList;
    public final List<String> excludeList;

    public HostRule(List<String> hostList, List<String> pathList,
                    List<String> includeList, List<String> excludeList) {
        this.hostList = hostList;
        this.pathList = pathList;
        this.includeList = includeList;
        this.excludeList = excludeList;
    }

}
