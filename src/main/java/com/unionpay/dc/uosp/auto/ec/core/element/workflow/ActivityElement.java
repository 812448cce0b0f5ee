/*
 * Represents a workflow activity node that carries its ActivityDef, the owning workflow ID, a
 * config created on first use, a schedule config and remote-execution settings. The node with ID 0
 * is the start: it is the flow starter when it has a definition and the default start when it has
 * none. copyAnother copies the base data, then gives the target its own clones of config and
 * schedule plus the remote fields.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityScheduleConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;

public class ActivityElement extends BasicActElement
{
  public ActivityElement(int TheID, ActivityDef ActDef, int flowId)
  {
    super(TheID);
    this._actDef = ActDef;
    this._flowId = flowId;
  }

  public ActivityElement(int TheID, String ActName, ActivityDef ActDef, int flowId)
  {
    super(ActName, TheID);
    this._actDef = ActDef;
    this._flowId = flowId;
  }

  public void setFlowId(int flowId) {
    this._flowId = flowId;
  }

  public int getFlowId() {
    return this._flowId;
  }

  public IConfig getActConfig()
  {
    // The config is created on first read as a DefaultConfig tagged with the current flow ID, so
    // this never returns null, even after setActConfig(null). A later setFlowId does not update a
    // config that already exists.
    if (this._config == null) {
      this._config = new DefaultConfig();
      this._config.setWorkflowId(this._flowId);
    }
    return this._config;
  }

  public ActivityDef getActDef()
  {
    return this._actDef;
  }

  public boolean isFlowStarter()
  {
    // ID 0 marks the start node, and a non-null definition makes it the flow starter.
    if ((this._actDef != null) && (this.id == 0)) {
      return true;
    }
    return false;
  }

  public boolean isDefaultStartActivity()
  {
    if ((this._actDef == null) && (this.id == 0)) {
      return true;
    }

    return false;
  }

  public void setActConfig(IConfig actConfig)
  {
    this._config = actConfig;
  }

  public void setActDef(ActivityDef ActDef)
  {
    this._actDef = ActDef;
  }

  public void copyAnother(BasicActElement Elm)
  {
    super.copyAnother(Elm);
    // The target is cast to ActivityElement, so it must be one.
    if (Elm != null) {
      // This is always true because getActConfig creates a config when needed; the cast requires
      // that config to be a DefaultConfig.
      if (getActConfig() != null) {
        ((ActivityElement)Elm).setActConfig(((DefaultConfig)getActConfig()).getClone());
      }

      // The schedule config is null until set, so the target keeps its own unless this one has
      // one.
      if (getScheduleCfg() != null) {
        ((ActivityElement)Elm).setScheduleCfg(getScheduleCfg().getClone());
      }
      copyRemoteExecInfo((ActivityElement)Elm);
    }
  }

  public ActivityScheduleConfig getScheduleCfg()
  {
    return this._scheduleCfg;
  }

  public void setScheduleCfg(ActivityScheduleConfig cfg) {
    this._scheduleCfg = cfg;
  }

  public String getRemoteHost() {
    return this.remoteHostName;
  }

  public void setRemoteHost(String hostName) {
    this.remoteHostName = hostName;
  }

  public int getRemotePort() {
    return this.remotePort;
  }

  public void setRemotePort(int port) {
    this.remotePort = port;
  }

  public String getRemoteAgent() {
    return this.remoteAgent;
  }

  public void setRemoteAgent(String remoteAgent) {
    this.remoteAgent = remoteAgent;
  }

  public boolean isRemoteExec() {
    return this.remoteExec;
  }

  public void setRemoteExec(boolean remoteExec) {
    this.remoteExec = remoteExec;
  }

  public int getConnectType() {
    return this.connectType;
  }

  public void setConnectType(int connectType) {
    this.connectType = connectType;
  }

  /**
   * Copies the remote flag, agent, host, port and connect type as plain values.
   */
  private void copyRemoteExecInfo(ActivityElement Elm) {
    Elm.setRemoteExec(isRemoteExec());
    Elm.setRemoteAgent(getRemoteAgent());
    Elm.setRemoteHost(getRemoteHost());
    Elm.setRemotePort(getRemotePort());
    Elm.setConnectType(getConnectType());
  }

  private ActivityScheduleConfig _scheduleCfg = null;

  public static final int CONN_COMMON = 0;

  public static final int SSL_CONN_NO_CERTIFICATE = 1;

  public static final int SSL_CONN_WITH_CERTIFICATE = 2;
  private boolean remoteExec;
  private String remoteAgent;
  public static final String REMOTEAGENT_CUSTOMIZED = "Customized";
  private String remoteHostName;
  private int remotePort;
  private int connectType;
  private int _flowId;
  private IConfig _config = null;
  private ActivityDef _actDef;
}
