/*
 * Wraps one message payload of one of four kinds (string, bytes, map or object), and messageType
 * names which field holds it. Each createMessage factory sets one payload field and the matching
 * type code, leaving the other three null. The plain setters change the payload and the type code
 * separately.
 */
package com.unionpay.dc.uosp.auto.ec.commons.message;

import java.util.Map;

public class IEAIMessage {

	/**
	 * These codes are the values of messageType: STRING 0, BYTES 1, MAP 2 and OBJECT 3.
	 */
	public static final int STRING = 0;
	
	public static final int BYTES = 1;
	
	public static final int MAP = 2;
	
	public static final int OBJECT = 3;
	
	private int messageType;
	
	private byte[] bytes;
	
	private String string;
	
	private Map map;
	
	private Object object;

	public Object getObject() {
		return object;
	}

	public Map getMap() {
		return map;
	}

	public String getString() {
		return string;
	}

	public byte[] getBytes() {
		return bytes;
	}

	public void setMessageType(int messageType) {
		this.messageType = messageType;
	}

	public void setObject(Object object) {
		this.object = object;
	}

	public void setMap(Map map) {
		this.map = map;
	}

	public void setString(String string) {
		this.string = string;
	}

	public void setBytes(byte[] bytes) {
		this.bytes = bytes;
	}
	
	public int getMessageType() {
		return messageType;
	}

	public static IEAIMessage createMessage(String content){
		IEAIMessage ieaiMsg = new IEAIMessage();
		ieaiMsg.setString(content);
		ieaiMsg.setMessageType(STRING);
		return ieaiMsg;
	}
	
	public static IEAIMessage createMessage(byte[] content){
		IEAIMessage ieaiMsg = new IEAIMessage();
		ieaiMsg.setBytes(content);
		ieaiMsg.setMessageType(BYTES);
		return ieaiMsg;
	}
	
	public static IEAIMessage createMessage(Map content){
		IEAIMessage ieaiMsg = new IEAIMessage();
		ieaiMsg.setMap(content);
		ieaiMsg.setMessageType(MAP);
		return ieaiMsg;
	}
	
	/**
	 * Java picks an overload by the argument's static type, so a String held in an Object variable
	 * comes here and is tagged OBJECT, not STRING. A bare null literal is ambiguous among the
	 * String, byte[] and Map versions and does not compile.
	 */
	public static IEAIMessage createMessage(Object content){
		IEAIMessage ieaiMsg = new IEAIMessage();
		ieaiMsg.setObject(content);
		ieaiMsg.setMessageType(OBJECT);
		return ieaiMsg;
	}
}
