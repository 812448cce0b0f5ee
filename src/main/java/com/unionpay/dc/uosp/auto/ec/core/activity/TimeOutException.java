/*
 * Activity exception that can also carry the expected finish time, which is set after
 * construction.
 */
package com.unionpay.dc.uosp.auto.ec.core.activity;

import java.util.Date;

public class TimeOutException extends ActivityException {

    public TimeOutException() {
        super();
    }

    public TimeOutException(Throwable theCause) {
        super(theCause);
    }

    /**
     * @return Returns the expectedFinishTime.
     */
    public Date getExpectedFinishTime() {
        return expectedFinishTime;
    }

    /**
     * @param theExpectedFinishTime
     *            The expectedFinishTime to set.
     */
    public void setExpectedFinishTime(Date theExpectedFinishTime) {
        expectedFinishTime = theExpectedFinishTime;
    }

    /**
     * Stays null unless setExpectedFinishTime is called, so callers must allow for a missing time.
     */
    private Date expectedFinishTime = null;
}
