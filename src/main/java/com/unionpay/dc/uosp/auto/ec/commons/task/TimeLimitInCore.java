package com.unionpay.dc.uosp.auto.ec.commons.task;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.StringTokenizer;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * Holds one deadline rule: a six-field time string read relative to a task or job start, or as an
 * absolute time, depending on _type.
 */
public class TimeLimitInCore implements Serializable {


  static final long serialVersionUID = 7856439185618969308L;

  private String _relateToTaskActID; // relate to Task Start

  // relative time string format is 0:1:1:10:10:10
  // means 0y 1m 1d 10h 10min 10s after the reference time
  private String _relateToTaskActState; // 相对于某个任务Activity状态

  private String _selfTaskState; // 该超时设置主体Activity状态
  private String _relativeTimeStr;
  private String _absTimeStr; // absolute time string format is 2005:*:*:10:0:0
  // "*" marks a field that is left as it is
  private int _type; // RELATE_TO_TASK_START, RELATE_TO_JOB_START or ABSOLUTE_TIME

  /** relate to Task Start. 1 */
  public static final int RELATE_TO_TASK_START = 1;
  /** Relate to Job Start. 2 */
  public static final int RELATE_TO_JOB_START = 2;
  /** absolute time. 3 */
  public static final int ABSOLUTE_TIME = 3;

  public TimeLimitInCore() {}

  /**
   * @param type
   * @param relativeTimeStr
   * @param relateToTaskActID
   * @param relTaskState
   * @param selfTaskState
   * @param absTimeStr
   */
  public TimeLimitInCore(int type, String relativeTimeStr, String relateToTaskActID,
      String relTaskState, String selfTaskState, String absTimeStr) {
    _type = type;
    _relativeTimeStr = relativeTimeStr;
    _relateToTaskActID = relateToTaskActID;
    _relateToTaskActState = relTaskState;
    _selfTaskState = selfTaskState;
    _absTimeStr = absTimeStr;
  }

  public static TimeLimitInCore relateToTaskStart(String relativeTimeStr, String relateToTaskActID,
      String relTaskState, String selfTaskState) {
    return new TimeLimitInCore(RELATE_TO_TASK_START, relativeTimeStr, relateToTaskActID,
        relTaskState, selfTaskState, null);
  }

  /**
   * Job-start limits carry no related task ID or related task state.
   */
  public static TimeLimitInCore relateToFlowStart(String relativeTimeStr, String selfState) {
    return new TimeLimitInCore(RELATE_TO_JOB_START, relativeTimeStr, null, null, selfState, null);
  }

  /**
   * An absolute limit has no relative string, so getAbsoluteTime(Date, ICalendarOperation) throws
   * IllegalStateException on it.
   */
  public static TimeLimitInCore absoluteTime(String absTimeStr, String selfState) {
    return new TimeLimitInCore(ABSOLUTE_TIME, null, null, null, selfState, absTimeStr);
  }

  /**
   * Resolves _absTimeStr against the current clock: each "*" field keeps the current value, and so
   * do milliseconds, which are never set.
   */
  public Date getAbsoluteTime() {
    if (_absTimeStr == null || "".equals(_absTimeStr)) {
      throw new IllegalStateException("Absolutely Time Str is invalid.");
    }

    Calendar calendar = new GregorianCalendar();
    String[] sTimes = parseTimeStr(_absTimeStr); // parse

    if (!sTimes[0].equals("")) {
      calendar.set(Calendar.YEAR, Integer.parseInt(sTimes[0]));
    }
    // month should decrease by 1 because Calendar months are zero-based.
    if (!sTimes[1].equals("")) {
      int month = Integer.parseInt(sTimes[1]) - 1;
      calendar.set(Calendar.MONTH, month);
    }
    if (!sTimes[2].equals("")) {
      int date = Integer.parseInt(sTimes[2]);

      // The day is clamped to the month's maximum as the calendar stands after year and month are
      // set, so year, month and day must be set in this order.
      if (date > calendar.getActualMaximum(Calendar.DATE)) {
        date = calendar.getActualMaximum(Calendar.DATE);
      }
      calendar.set(Calendar.DATE, date);
    }

    if (!sTimes[3].equals("")) {
      int hour = Integer.parseInt(sTimes[3]);
      calendar.set(Calendar.HOUR_OF_DAY, hour); // 24h.
    }

    if (!sTimes[4].equals("")) {
      int minute = Integer.parseInt(sTimes[4]);
      calendar.set(Calendar.MINUTE, minute);
    }

    if (!sTimes[5].equals("")) {
      int second = Integer.parseInt(sTimes[5]);
      calendar.set(Calendar.SECOND, second);
    }
    return calendar.getTime();
  }

  /**
   * Adds the relative time string to the start date, using the calendar
   * operation when one is given.
   * 
   * @param start
   * @param calendarOp
   * @return Date
   */

  public Date getAbsoluteTime(Date start, ICalendarOperation calendarOp)
      throws ServerTaskException {
    if (_relativeTimeStr == null || "".equals(_relativeTimeStr)) {
      throw new IllegalStateException("Relaive Time Str is invalid.");
    }

    Calendar calendar = new GregorianCalendar();
    calendar.setTime(start);

    String[] sTimes = parseTimeStr(_relativeTimeStr);

    // With a calendar operation, year and month are ignored, and withHMS is false, so only the day
    // count is used and hours, minutes and seconds are dropped.
    if (calendarOp != null) {
      return calculateDateByCalendar(sTimes, start, calendarOp, true, false);
    }
    // Fields are added from largest to smallest: Jan 31 plus "0:1:1:0:0:0" gives Feb 28 (29 in a
    // leap year), then Mar 1 (Feb 29 in a leap year).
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

  /**
   * @return Returns the type.
   */
  public int getType() {
    return _type;
  }

  /**
   * @return Returns the _relativeTimeStr.
   */
  public String getRelativeTime() {
    return _relativeTimeStr;
  }

  /**
   * @return Returns the _relateToTaskActID.
   */
  public String getRelateToTaskActID() {
    return _relateToTaskActID;
  }

  public String getAbsTimeStr() {
    return _absTimeStr;
  }

  @Override
  public String toString() {
    return new StringBuilder("time limit type:").append(_type).append("relativeTime:")
        .append(_relativeTimeStr).toString();
  }

  /**
   * @param year
   * @param month
   * @param day
   * @param hour
   * @param minute
   * @param second
   * @param isAbsTime
   * @return the time string Year:Month:Date:Hour:Min:Sec
   */
  public static String getTimeStr(String year, String month, String day, String hour,
      String minute, String second, boolean isAbsTime) {
    // Builds a six-field string; an empty or null field becomes "0" in relative mode. In absolute
    // mode, empty fields before the first number become "*", and later empty month and day fields
    // become "1" while the rest become "0".
    String[] timeArray = {year, month, day, hour, minute, second};
    final String fillStarStr = "*";
    boolean hasNumber = false;
    int count = 0;

    // Example in absolute mode: ("2005","","","","","") gives "2005:1:1:0:0:0", and
    // ("","","5","",null,"") gives "*:*:5:0:0:0".
    for (int i = 0; i < timeArray.length; i++) {
      if (timeArray[i] == null || "".equals(timeArray[i])) {
        if (!isAbsTime) {
          timeArray[i] = "0";
        } else if (!hasNumber) {// 绝对时间 前导空项置为fill*
          timeArray[i] = fillStarStr;
          count++;
        } else {// 绝对时间 其后空项: 月、日为1 其他为0
          switch (i) {
            case 1:
            case 2:
              timeArray[i] = "1";
              break;
            default:
              timeArray[i] = "0";
          }
        }
      } else {
        // Only checks that the field parses as an int; the original text is kept, and a
        // NumberFormatException reaches the caller.
        try {
          Integer.parseInt(timeArray[i]);
          hasNumber = true;
        } catch (NumberFormatException ex) {
          throw ex;
        }
      }
    }

    // count only grows in absolute mode, so only an all-empty absolute time is rejected; an
    // all-empty relative time becomes "0:0:0:0:0:0".
    if (count == timeArray.length) {
      throw new IllegalArgumentException();
    }

    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < timeArray.length; i++) {
      sb.append(timeArray[i]);
      if (i < timeArray.length - 1) {
        sb.append(":");
      }
    }

    return sb.toString();
  }

  /**
   * @param absTimeStr
   * @return String[]
   */
  public static String[] parseTimeStr(String absTimeStr) {
    // Expects exactly six colon-separated tokens. StringTokenizer skips empty tokens, so a blank
    // field must be written as "*". Fewer tokens leave null slots, and more than six overflow the
    // array.
    StringTokenizer st = new StringTokenizer(absTimeStr, ":");
    String[] ret = new String[6];
    int i = 0;
    while (st.hasMoreTokens()) {
      String token = st.nextToken();
      ret[i++] = token.equals("*") ? "" : token;
    }

    return ret;
  }

  /**
   * @param sTimes
   * @param refTime
   * @param calendarOp
   * @param afterword
   * @param withHMS
   * @return Date
   * @throws ServerTaskException
   */
  public static Date calculateDateByCalendar(String[] sTimes, Date refTime,
      ICalendarOperation calendarOp, boolean afterword, boolean withHMS)
      throws ServerTaskException {
    // Year and month fields are never read here, so the calendar operation only sees days, or
    // hours, minutes and seconds.
    int day = 0;
    int hour = 0;
    int minute = 0;
    int second = 0;

    if (!sTimes[2].equals("")) {
      day = Integer.parseInt(sTimes[2]);
    }
    if (!sTimes[3].equals("")) {
      hour = Integer.parseInt(sTimes[3]); // 24h.
    }
    if (!sTimes[4].equals("")) {
      minute = Integer.parseInt(sTimes[4]);
    }
    if (!sTimes[5].equals("")) {
      second = Integer.parseInt(sTimes[5]);
    }

    // Going forward, hours, minutes and seconds are used only when withHMS is set and the day
    // count is 0; otherwise only the day count is passed. Going backward, only the day count is
    // passed.
    if (afterword) {
      if (withHMS && day == 0) {
        return calendarOp.calculateFinishDateByHMS(refTime, hour, minute, second);
      } else {
        return calendarOp.calculateFinishDateByDay(refTime, day);
      }
    } else {
      return calendarOp.calculateStartDateByDay(refTime, day);
    }
  }

  /**
   * @param argvs
   */
  public static void main(String[] argvs) {
    // Prints "0:0:0:0:0:0" and then six "0" entries.
    String absTimeStr = TimeLimitInCore.getTimeStr("", "", "", "", null, "", false);
    System.out.println(absTimeStr);
    String[] ret = TimeLimitInCore.parseTimeStr(absTimeStr);
    System.out.println(Arrays.asList(ret));
  }

  /**
   * @see java.lang.Object#equals(java.lang.Object)
   */
  @Override
  public boolean equals(Object obj) {
    if (!(obj instanceof TimeLimitInCore)) {
      return false;
    }
    TimeLimitInCore that = (TimeLimitInCore) obj;

    // The two state fields are left out, so limits that differ only in task states are equal;
    // hashCode uses the same fields to stay consistent.
    return new EqualsBuilder().append(_relateToTaskActID, that.getRelateToTaskActID())
        .append(_relativeTimeStr, that.getRelativeTime()).append(_absTimeStr, that.getAbsTimeStr())
        .append(_type, that.getType()).isEquals();
  }

  public int hashCode() {
    return new HashCodeBuilder().append(_relateToTaskActID).append(_relativeTimeStr).append(_absTimeStr)
        .append(_type).toHashCode();
  }

  /**
   * @return Returns the _relateToTaskActState.
   */
  public String getRelateToTaskActState() {
    return _relateToTaskActState;
  }

  /**
   * @param relateToTaskActState The _relateToTaskActState to set.
   */
  public void setRelateToTaskActState(String relateToTaskActState) {
    this._relateToTaskActState = relateToTaskActState;
  }

  /**
   * @return Returns the _relativeTimeStr.
   */
  public String getRelativeTimeStr() {
    return _relativeTimeStr;
  }

  /**
   * @param timeStr The _relativeTimeStr to set.
   */
  public void setRelativeTimeStr(String timeStr) {
    _relativeTimeStr = timeStr;
  }

  /**
   * @param absTimeStr The _absTimeStr to set.
   */
  public void setAbsTimeStr(String absTimeStr) {
    this._absTimeStr = absTimeStr;
  }

  /**
   * @param relateToTaskActID The _relateToTaskActID to set.
   */
  public void setRelateToTaskActID(String relateToTaskActID) {
    this._relateToTaskActID = relateToTaskActID;
  }

  /**
   * @param type The _type to set.
   */
  public void setType(int type) {
    this._type = type;
  }

  /**
   * @return Returns the _selfTaskState.
   */
  public String getSelfTaskState() {
    return _selfTaskState;
  }

  /**
   * @param taskState The _selfTaskState to set.
   */
  public void setSelfTaskState(String taskState) {
    _selfTaskState = taskState;
  }

  public String getStrLimitTime() {
    // Both relative types return the relative string; only ABSOLUTE_TIME returns the absolute one.
    return _type == TimeLimitInCore.ABSOLUTE_TIME ? _absTimeStr : _relativeTimeStr;
  }
}
