/*
 * Serializable bean pairing a named timeout rule with its warning setting and core time limit,
 * plus the time of its last alert; all fields start null and change only through setters.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import java.io.Serializable;
import java.util.Date;

public class TimeoutRule implements Serializable {

  private Long ruleId = null;
  private String ruleName = null;
  private WarningSetting warningSetting = null;
  private TimeLimitInCore timeLimit = null;
  private Date lastAlertTime = null;

  public TimeoutRule() {}

  public String getRuleName() {
    return ruleName;
  }

  public void setRuleName(String ruleName) {
    this.ruleName = ruleName;
  }

  public TimeLimitInCore getTimeLimit() {
    return timeLimit;
  }

  public void setTimeLimit(TimeLimitInCore timeLimit) {
    this.timeLimit = timeLimit;
  }

  public WarningSetting getWarningSetting() {
    return warningSetting;
  }

  public void setWarningSetting(WarningSetting warningSetting) {
    this.warningSetting = warningSetting;
  }

  /**
   * A null millisecond count leaves any earlier alert time in place, while 0 gives the epoch
   * instant.
   */
  public void setLastAlertTime(Long ms) {
    if (ms != null) {
      lastAlertTime = new Date(ms.longValue());
    }
  }

  public Date getLastAlertTime() {
    return this.lastAlertTime;
  }

  /**
   * Unlike the Long overload, this stores the given reference directly, so passing null clears the
   * alert time.
   */
  public void setLastAlertTime(Date date) {
    this.lastAlertTime = date;
  }

  /**
   * @param ruleId the ruleId to set
   */
  public void setRuleId(Long ruleId) {
    this.ruleId = ruleId;
  }

  /**
   * @return the ruleId
   */
  public Long getRuleId() {
    return ruleId;
  }
}
