/*
 * Mutable holder of public log-query criteria: names, flow id, task id, type and content, two time
 * bounds, paging fields, and a sort index and order flag that stay null unless set.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.util.Date;

public class AppLogFilter {
  public String         prjName;
  public String         flwName;
  public String         flowInstanceName;
  public String         userFullName;
  public Date           logTime1;
  public Date             logTime2;
  public Long           flwId;
  public String         actName;
  public Long           taskId;
  public Integer          type;
  public String        content;
  public boolean          canPage;
  public int            pageSize;
  public int            curPage;
  public Integer sortIndex = null;
  public Boolean order = null;
}
