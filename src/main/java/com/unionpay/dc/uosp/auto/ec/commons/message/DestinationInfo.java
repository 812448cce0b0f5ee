/*
 * Describes a messaging destination, either a topic or a queue, with its name, durability, client
 * ID and creation time. The four-argument constructor fills each field through the setters and
 * stamps createTime with the current time. The empty constructor leaves every field at its
 * default, so createTime stays null until it is set.
 */
package com.unionpay.dc.uosp.auto.ec.commons.message;

import java.io.Serializable;
import java.util.Date;

public class DestinationInfo implements Serializable {
	
	/**
	 * The type field is meant to hold TOPIC (0) or QUEUE (1), but setType stores any int without
	 * checking it.
	 */
	public static final int TOPIC = 0;
	
	public static final int QUEUE = 1;

	/**
	 * 名称 :用户订阅主题时，名称应与服务定义中JMS.destination组件的name属性相同。 用户使用队列时，应与服务定义中JMS.queue组件的name属性相同。
	 */
	private String name;

	/**
	 * 类型 :目前支持两种类型：主题和队列。
	 */
	private int type;

	/**
	 * 持久性 :每条消息都有持久和非持久标志。
	 */
	private boolean durable;

	/**
	 * 客户端ID，用于在一个目的地上唯一标志一个持久订阅者。
	 */
	private String clientId;

	/**
	 * 被定义的时间
	 */
	private Date createTime;

	public boolean isDurable() {
		return durable;
	}

	public int getType() {
		return type;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDurable(boolean durable) {
		this.durable = durable;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setClientId(String clientId) {
		this.clientId = clientId;
	}

	public void setCreateTime(Date createTime) {
		this.createTime = createTime;
	}

	public String getName() {
		return name;
	}

	public String getClientId() {
		return clientId;
	}

	public Date getCreateTime() {
		return createTime;
	}

	public DestinationInfo(){
		
	}
	
	public DestinationInfo(String name, int type, boolean durable, String clientId) {
		super();
		this.setName(name);
		this.setType(type);
		this.setDurable(durable);
		this.setClientId(clientId);
		this.setCreateTime(new Date());
	}
}
