package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.List;

public class PartInfo {
    private List assignees = null;

    private List groups = null;

    /**
     * @return the assignees
     */
    public List getAssignees() {
        return assignees;
    }

    /**
     * @param assignees
     *            the assignees to set
     */
    public void setAssignees(List assignees) {
        this.assignees = assignees;
    }

    /**
     * @return the groups
     */
    public List getGroups() {
        return groups;
    }

    /**
     * @param groups
     *            the groups to set
     */
    public void setGroups(List groups) {
        this.groups = groups;
    }
}
