/*
 * Holds one warning configuration: an alert type, an alert lead time and a repeat interval, plus
 * bit flags that choose email recipients and optional extra user and role lists. Both time values
 * use the colon-separated year:month:day:hour:minute:second form that TimeLimitInCore.parseTimeStr
 * splits. getAlertStartTime subtracts the lead time from a task deadline, and nextAlertTime adds
 * the interval to the previous alert time. When an ICalendarOperation is passed, both hand the
 * parsed fields to TimeLimitInCore.calculateDateByCalendar instead of doing plain Calendar
 * arithmetic. Equality and hash codes cover the two time strings, the type and both email flags,
 * but not the lists.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class WarningSetting implements Serializable {

  /** only once. 1 */
  public static final int ALERT_ONCE = 1;
  /** when task until overdue finished. 3 */
  public static final int ALERT_UNTIL_OVERDUE_FINISHED = 3;
  /**
   * Recipient values are distinct powers of two, so they combine with OR and are tested with
   * containFlag; for example 1|4 = 5 means task owner plus task admin.
   */
  public static final int EAMIL_TO_TASK_PART = 2;
  public static final int EMAIL_TO_FLOW_START_USER = 8;
  public static final int EMAIL_TO_TASK_ADMIN = 4;
  public static final int EMAIL_TO_TASK_OWNER = 1;
  public static final int NO_EMAIL_SEND = 0;

  static final long serialVersionUID = 4434561850031768206L;

  private String _alertInterval; // time interval of alertInterval,format is the
                                 // same as TimeLimitInCore's time string
  private String _alertTime; // same as TimeLimitInCore's TimeStr
  private List _moreTimeoutUsers;
  private List _moreTimeoutRoles;
  private List _moreAlertUsers;
  private List _moreAlertRoles;

  public WarningSetting() {}

  /**
   * @param _alertInterval The _alertInterval to set.
   */
  public void setAlertInterval(String _alertInterval) {
    this._alertInterval = _alertInterval;
  }

  /**
   * @param alertTime The _alertTime to set.
   */
  public void setAlertTime(String alertTime) {
    this._alertTime = alertTime;
  }

  /**
   * @param type The _type to set.
   */
  public void setType(int type) {
    this._type = type;
  }

  /**
   * @return Returns the _alertInterval.
   */
  public String getAlertInterval() {
    return _alertInterval;
  }

  /**
   * Subtracts the alert time string from the task deadline.
   * 
   * @param taskDeadLine
   * @param calendarOp
   * @return Date
   * @throws ServerTaskException
   */
  public Date getAlertStartTime(Date taskDeadLine, ICalendarOperation calendarOp)
      throws ServerTaskException {
    // A null or empty alert time is rejected here, before any parsing.
    if (_alertTime == null || "".equals(_alertTime)) {
      throw new IllegalStateException("alert Time Str is invalid.");
    }

    Calendar calendar = new GregorianCalendar();
    calendar.setTime(taskDeadLine);
    String[] sTimes = TimeLimitInCore.parseTimeStr(_alertTime);

    if (calendarOp != null) {
      // With a calendar service, afterword is false, so only the day field reaches
      // calculateStartDateByDay. Year, month, hour, minute and second are ignored on this path.
      return TimeLimitInCore.calculateDateByCalendar(sTimes, taskDeadLine, calendarOp, false, false);
    } else {// 日历服务为否
      // Each present field is subtracted from the largest unit to the smallest, and "*" fields
      // parse to empty strings and are skipped. For example, a deadline of 10 March 12:00 with
      // "0:0:1:2:0:0" gives 9 March 10:00. Months go before days because Calendar clamps the day
      // to the month's end: 31 March minus 1 month gives the end of February, and the day step
      // then starts from there.
      if (!sTimes[0].equals("")) {
        calendar.add(Calendar.YEAR, -Integer.parseInt(sTimes[0]));
      }
      if (!sTimes[1].equals("")) {
        int month = Integer.parseInt(sTimes[1]);
        calendar.add(Calendar.MONTH, -month);
      }
      if (!sTimes[2].equals("")) {
        int date = Integer.parseInt(sTimes[2]);

        calendar.add(Calendar.DATE, -date);
      }

      if (!sTimes[3].equals("")) {
        int hour = Integer.parseInt(sTimes[3]);
        calendar.add(Calendar.HOUR_OF_DAY, -hour); // 24h.
      }

      if (!sTimes[4].equals("")) {
        int minute = Integer.parseInt(sTimes[4]);
        calendar.add(Calendar.MINUTE, -minute);
      }

      if (!sTimes[5].equals("")) {
        int second = Integer.parseInt(sTimes[5]);
        calendar.add(Calendar.SECOND, -second);
      }
      return calendar.getTime();
    }
  }

  /**
   * @return Returns the _alertTime.
   */
  public String getAlertTime() {
    return _alertTime;
  }

  /**
   * @return Returns the _timeOutEmailFlag.
   */
  public int getTimeOutEmailFlag() {
    return _timeOutEmailFlag;
  }

  /**
   * @return Returns the _type.
   */
  public int getType() {
    return _type;
  }

  /**
   * @return Returns the _warningEmailFlag.
   */
  public int getWarningEmailFlag() {
    return _warningEmailFlag;
  }

  public Date nextAlertTime(Date previousTime, ICalendarOperation calendarOp)
      throws ServerTaskException {
    if (_alertInterval == null || "".equals(_alertInterval)) {
      throw new IllegalStateException("alert interval Str is invalid.");
    }
    Calendar calendar = new GregorianCalendar();
    calendar.setTime(previousTime);
    String[] sTimes = TimeLimitInCore.parseTimeStr(_alertInterval);

    if (calendarOp != null) {
      // afterword and withHMS are both true. If the day field is 0, the hour, minute and second go
      // to calculateFinishDateByHMS; otherwise only the day count goes to
      // calculateFinishDateByDay. So "0:0:0:2:30:0" follows the HMS path with 2, 30, 0, while
      // "0:0:1:5:0:0" adds one day and drops the 5 hours.
      return TimeLimitInCore
          .calculateDateByCalendar(sTimes, previousTime, calendarOp, true, true);
    } else {
      // Without a calendar service, the interval is added forward field by field, in the same
      // largest-to-smallest order as getAlertStartTime uses for subtraction.
      if (!sTimes[0].equals("")) {
        calendar.add(Calendar.YEAR, Integer.parseInt(sTimes[0]));
      }
      if (!sTimes[1].equals("")) {
        int month = Integer.parseInt(sTimes[1]);
        calendar.add(Calendar.MONTH, month);
      }

      if (!sTimes[2].equals("")) {
        int date = Integer.parseInt(sTimes[2]);
        calendar.add(Calendar.DATE, date);
      }

      if (!sTimes[3].equals("")) {
        int hour = Integer.parseInt(sTimes[3]);
        calendar.add(Calendar.HOUR_OF_DAY, hour); // 24h.
      }

      if (!sTimes[4].equals("")) {
        int minute = Integer.parseInt(sTimes[4]);
        calendar.add(Calendar.MINUTE, minute);
      }

      if (!sTimes[5].equals("")) {
        int second = Integer.parseInt(sTimes[5]);
        calendar.add(Calendar.SECOND, second);
      }

      return calendar.getTime();
    }

  }

  /**
   * @param TimeOutEmailFlag The _timeOutEmailFlag to set.
   */
  public void setTimeOutEmailFlag(int TimeOutEmailFlag) {
    this._timeOutEmailFlag = TimeOutEmailFlag;
  }

  /**
   * @param WarningEmailFlag The _warningEmailFlag to set.
   */
  public void setWarningEmailFlag(int WarningEmailFlag) {
    this._warningEmailFlag = WarningEmailFlag;
  }

  @Override
  public String toString() {
    return new StringBuilder("Warning Set Type:").append(_type).append("\nAlert Time:")
        .append(_alertTime).append("\nalertInterval").append(_alertInterval).toString();
  }

  /**
   * judge the flag contain the flagConstant
   * 
   * @param flag
   * @param flagConstant
   * @return boolean
   */
  public static boolean containFlag(int flag, int flagConstant) {
    // Every bit of flagConstant must be present in flag. With the default 15, a test for 8 is
    // true; with flag 4, a combined constant 5 gives false because bit 1 is missing.
    if ((flag & flagConstant) == flagConstant) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * @param type int
   * @param alertTime String
   * @param alertInterval String
   */
  public WarningSetting(int type, String alertTime, String alertInterval) {
    // The email flags keep their field defaults of 15 and 1, and the four lists stay null, because
    // only these three fields are assigned here.
    this._type = type;
    this._alertTime = alertTime;
    this._alertInterval = alertInterval;
  }

  /*
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof WarningSetting)) {
      return false;
    }
    WarningSetting that = (WarningSetting) obj;

    return new EqualsBuilder().append(_alertInterval, that.getAlertInterval()).append(_alertTime,
        that.getAlertTime()).append(_type, that.getType()).append(_timeOutEmailFlag,
        that.getTimeOutEmailFlag()).append(_warningEmailFlag, that.getWarningEmailFlag()).isEquals();
  }

  public int hashCode() {
    return new HashCodeBuilder().append(_alertInterval).append(_alertTime).append(_type)
        .append(_timeOutEmailFlag).append(_warningEmailFlag).toHashCode();
  }

  /**
   * @param moreUsers The _moreTimeoutUsers to set.
   */
  public void setMoreTimeoutUsers(List moreUsers) {
    this._moreTimeoutUsers = moreUsers;
  }

  /**
   * @return Returns the _moreTimeoutUsers.
   */
  public List getMoreTimeoutUsers() {
    return _moreTimeoutUsers;
  }

  /**
   * @return Returns the _moreTimeoutRoles.
   */
  public List getMoreTimeoutRoles() {
    return _moreTimeoutRoles;
  }

  /**
   * @param moreRoles The _moreTimeoutRoles to set.
   */
  public void setMoreTimeoutRoles(List moreRoles) {
    this._moreTimeoutRoles = moreRoles;
  }

  public List getMoreAlertRoles() {
    return _moreAlertRoles;
  }

  public void setMoreAlertRoles(List moreAlertRoles) {
    _moreAlertRoles = moreAlertRoles;
  }

  /**
   * @return Returns the _moreAlertUsers.
   */
  public List getMoreAlertUsers() {
    return _moreAlertUsers;
  }

  /**
   * @param alertUsers The _moreAlertUsers to set.
   */
  public void setMoreAlertUsers(List alertUsers) {
    this._moreAlertUsers = alertUsers;
  }

  /**
   * The default 3 equals ALERT_UNTIL_OVERDUE_FINISHED. Field initializers run before either
   * constructor's body, so both constructors start from these values.
   */
  private int _type = 3; // default ALERT_UNTIL_OVERDUE_FINISHED
  /**
   * 15 is 1|2|4|8, so every recipient flag defined above is set by default.
   */
  private int _timeOutEmailFlag = 15;
  /**
   * 1 is EMAIL_TO_TASK_OWNER alone.
   */
  private int _warningEmailFlag = 1;
  public static final short ALERT = 0;
  public static final short TIMEOUT = 1;

}
