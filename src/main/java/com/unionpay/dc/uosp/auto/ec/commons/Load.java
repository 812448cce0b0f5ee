/*
 * Holds a server's load figures (CPU fraction, memory fraction and running flow count) behind
 * synchronized accessors, and folds them into one integer weight. The no-argument constructor
 * fills memory use from this JVM. CPU stays 0 until it is set or copied from another Load through
 * refresh(Load).
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;

/**
 * 表征了服务器端负载信息。
 *
 */
public class Load implements Cloneable, Serializable
{
  public float _cpuUsed;

  public float _memUsed = 0.0f;

  public int _runningFlows = 0;  

  public Load()
  {
    refresh();
  }

  public synchronized void refresh()
  {
    long freeMem = Runtime.getRuntime().freeMemory();
    long totalMem = Runtime.getRuntime().totalMemory();
    // Share of the JVM's current heap in use: a total of 200 MB with 50 MB free gives 0.75.
    _memUsed = ((float)(totalMem - freeMem))/totalMem;
  }

  public synchronized void refresh(Load load)
  {
    this._cpuUsed  = load.getCPUUsed();    
    this._memUsed  = load.getMemUsed();
    this._runningFlows = load.getFlows();
  }

  public synchronized float getCPUUsed()
  {
    return _cpuUsed;
  }

  public synchronized void setCPUUsed(float cpu)
  {
    _cpuUsed = cpu;
  }

  public synchronized float getMemUsed()
  {
    return _memUsed;
  }

  public synchronized void setMemUsed(float mem)
  {
    _memUsed = mem;
  }

  public synchronized int getFlows()
  {
    return _runningFlows;
  }

  public synchronized void setFlows(int flows)
  {
    _runningFlows = flows;
  }

  public synchronized int getLoadWeight() {
    // Weighted sum on a 0–100 scale for each part: CPU 0.5, memory 0.25 and 2 flows give 30 + 10 +
    // 40 = 80, truncated to an int.
    return (int)(_cpuUsed*100 *0.6 + _memUsed*100 *0.4 + _runningFlows*100*0.2);
  }
  
  public Object clone() {
    try  {
      Load load = (Load)super.clone();
      // Copies the three figures into the clone.
      load._runningFlows = _runningFlows;
      load._cpuUsed  = _cpuUsed;
      load._memUsed= _memUsed;
      return load;
    }
    catch(CloneNotSupportedException ex)  {
      return null;
    }
  }
}
