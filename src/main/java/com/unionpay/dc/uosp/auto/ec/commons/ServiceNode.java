package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServiceNode implements Cloneable, Serializable {
	/**
	 * <!--points to location in the engine cluster where it currently is
	 * running-->
	 */
	public Address _address;

	/**
	 * <!--STATE_READY;STATE_FREEZE;STATE_SHUTINGDOWN;STATE_IDLE;STATE_FAULT,LIC_FAULT-->
	 */
	public int _currState;
	public int _previousState;

	/**
	 * <!-- Load instance holding the load on this Workflow engine. -->
	 */
	public Load _load;

	/**
	 * Stores all the client ports and the type of connections on those ports.
	 */
	public Map _clientPorts = new Hashtable();

	/**
	 * Time of creation
	 * 
	 * @uml.property name="_createTime"
	 */
	public long _createTime;

	/**
	 * Number of Running flows.
	 * 
	 * @uml.property name="_runningFlows"
	 */
	public int _runningFlows;

	/**
	 * 引擎Domain名称
	 */
	public String _domainName;

	public static final transient int STATE_READY = 0;
	public static final transient int STATE_FREEZE = 1;
	public static final transient int STATE_SHUTINGDOWN = 2;
	public static final transient int STATE_IDLE = 3;
	public static final transient int STATE_FAULT = 4;
	public static final transient int LIC_FAULT = 5;

	public ServiceNode() {
		this(null);
	}

	public ServiceNode(Address addr) {
		this._address = addr;
		this._currState = STATE_IDLE;
		this._previousState = STATE_IDLE;
		this._createTime = System.currentTimeMillis();
	}

	public void setAddress(Address addr) {
		if (addr == null)
			return;
		this._address = addr;
	}

	public Address getAddress() {
		return _address;
	}

	public String getHost() {
		return _address.getIp();
	}

	public void setLoad(Load load) {
		this._load = load;
	}

	public Load getLoad() {
		return _load;
	}

	public int getCurrentState() {
		return this._currState;
	}

	public int getPreviousState() {
		return this._previousState;
	}

	public void setCurrentState(int state) {
		if (state < STATE_READY || state > STATE_FAULT) {
			return;
		}

		this._previousState = this._currState;
		this._currState = state;
	}

	public long getUptime() {
		return (System.currentTimeMillis() - this._createTime);
	}

	/**
	 * Get the client ports registered with the engine service.
	 * 
	 * @return map of client port (as string) to connection type
	 */
	public Map getClientPort() {
		return _clientPorts;
	}

	public List getClientPorts() {
		ArrayList array = new ArrayList();
		try {
			Iterator iter = this._clientPorts.keySet().iterator();
			while (iter.hasNext()) {
				array.add(Integer.valueOf(iter.next().toString()));
			}
		} catch (Exception e) {
			return null;
		}
		return array;
	}

	public void addClientPort(int port, int connType) {
		this._clientPorts.put(new Integer(port).toString(), new Integer(
				connType));
	}

	public void putAllClientPorts(Map ports) {
		if (ports == null)
			return;

		this._clientPorts = ports;
	}

	/**
	 * Get number of running flows.
	 * 
	 * @return number of flows in running state.
	 * 
	 * @uml.property name="_runningFlows"
	 */
	public int getRunningFlows() {
		return _runningFlows;
	}

	/**
	 * Set number of running flows.
	 * 
	 * @uml.property name="_runningFlows"
	 */
	public void setRunningFlows(int flows) {
		_runningFlows = flows;
	}

	public String getDomainName() {
		return _domainName;
	}

	public void setDomainName(String domName) {
		this._domainName = domName;
	}

	public Object clone() {
		Address addr = new Address(this._address);
		ServiceNode obj = new ServiceNode(addr);
		obj._currState = this._currState;
		if (this.getLoad() != null)
			obj._load = (Load) (this.getLoad().clone());
		obj._previousState = this._previousState;
		return obj;
	}

	public String toString() {
		StringBuilder s = new StringBuilder(128);
		s.append("[ip= ").append(this._address.getIp()).append(",port= ")
				.append(this._address.getPort()).append(" State= ")
				.append(this._currState).append("]");
		return s.toString();
	}
}
