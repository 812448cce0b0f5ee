package com.unionpay.dc.uosp.auto.ec.core.activity.exception;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.MethodHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Provide the schema of activity exception information.
 * <p>
 */
public class ActExceptionData {
	private static final Logger _log = Logger.getLogger(ActExceptionData.class);

	/**
	 * Return the schema of last error.
	 * <p>
	 * 
	 * @return IEAISChema The schema for last error.
	 */
	public static IEAISchema getLastErrorSchema() {
		IEAISchema lastError = null;

		try {
			lastError = new IEAISchema(null, "LastError");
			SchemaLeafNodeDef activityName = new SchemaLeafNodeDef(null,
					"ActivityName", 2);
			SchemaLeafNodeDef location = new SchemaLeafNodeDef(null, "Location",
					2);
			SchemaLeafNodeDef message = new SchemaLeafNodeDef(null, "Message",
					2);
			SchemaLeafNodeDef occurTime = new SchemaLeafNodeDef(null,
					"OccurTime", 4);
			SchemaLeafNodeDef errStackTrace = new SchemaLeafNodeDef(null,
					"ErrorStackTrace", 2);
			SchemaLeafNodeDef exceptionName = new SchemaLeafNodeDef(null,
					"ExceptionName", 2);
			lastError.addChild(activityName);
			lastError.addChild(location);
			lastError.addChild(message);
			lastError.addChild(occurTime);
			lastError.addChild(errStackTrace);
			lastError.addChild(exceptionName);
		} catch (Exception e) {
			_log.debug(e);
		}
		return lastError;
	}

	/**
	 * Return the schema of current execution exception.
	 * <p>
	 * 
	 * @return IEAISchema The current execution exception.
	 */
	public static IEAISchema getCurrentExceptionSchema() {
		IEAISchema currentException = null;

		try {
			currentException = new IEAISchema(null, "CurrentException");
			SchemaLeafNodeDef actName = new SchemaLeafNodeDef(null,
					"ActivityName", 2);
			SchemaLeafNodeDef location = new SchemaLeafNodeDef(null, "Location",
					2);
			SchemaLeafNodeDef message = new SchemaLeafNodeDef(null, "Message",
					2);
			SchemaLeafNodeDef occurTime = new SchemaLeafNodeDef(null,
					"OccurTime", 4);
			SchemaLeafNodeDef errStackTrace = new SchemaLeafNodeDef(null,
					"ErrorStackTrace", 2);
			SchemaLeafNodeDef exceptionName = new SchemaLeafNodeDef(null,
					"ExceptionName", 2);
			currentException.addChild(actName);
			currentException.addChild(location);
			currentException.addChild(message);
			currentException.addChild(occurTime);
			currentException.addChild(errStackTrace);
			currentException.addChild(exceptionName);
		} catch (Exception e) {
			_log.debug(e);
		}
		return currentException;
	}

	/**
	 * Return the other exception schema.
	 * <p>
	 * 
	 * @return IEAISchema The other exception schema.
	 */
	public static IEAISchema getOtherExceptionSchema() {
		IEAISchema otherException = null;

		try {
			otherException = new IEAISchema(null, "OtherException");
			SchemaLeafNodeDef actName = new SchemaLeafNodeDef(null,
					"ActivityName", 2);
			SchemaLeafNodeDef location = new SchemaLeafNodeDef(null, "Location",
					2);
			SchemaLeafNodeDef message = new SchemaLeafNodeDef(null, "Message",
					2);
			SchemaLeafNodeDef occurTime = new SchemaLeafNodeDef(null,
					"OccurTime", 4);
			SchemaLeafNodeDef errStackTrace = new SchemaLeafNodeDef(null,
					"ErrorStackTrace", 2);
			otherException.addChild(actName);
			otherException.addChild(location);
			otherException.addChild(message);
			otherException.addChild(occurTime);
			otherException.addChild(errStackTrace);
		} catch (Exception e) {
			_log.debug(e);
		}
		return otherException;
	}

	/**
	 * Return the TimeOutException schema.
	 * <p>
	 * 
	 * @return IEAISchema The TimeOutException schema.
	 */
	public static IEAISchema getTimeOutExceptionSchema() {
		IEAISchema timeoutException = null;

		try {
			timeoutException = new IEAISchema(null, "TimeOutException");
			SchemaLeafNodeDef actName = new SchemaLeafNodeDef(null,
					"ActivityName", 2);
			SchemaLeafNodeDef location = new SchemaLeafNodeDef(null, "Location",
					2);
			SchemaLeafNodeDef message = new SchemaLeafNodeDef(null, "Message",
					2);
			SchemaLeafNodeDef occurTime = new SchemaLeafNodeDef(null,
					"OccurTime", 4);
			SchemaLeafNodeDef errStackTrace = new SchemaLeafNodeDef(null,
					"ErrorStackTrace", 2);
			SchemaLeafNodeDef shouldFinishedTime = new SchemaLeafNodeDef(null,
					"ExpectedFinishTime", 4);
			timeoutException.addChild(actName);
			timeoutException.addChild(location);
			timeoutException.addChild(message);
			timeoutException.addChild(occurTime);
			timeoutException.addChild(errStackTrace);
			timeoutException.addChild(shouldFinishedTime);
		} catch (Exception e) {
			_log.debug(e);
		}
		return timeoutException;
	}

	/**
	 * Return AgentCommunicationException schema.
	 * <p>
	 * 
	 * @return IEAISchema AgentCommunicationException schema.
	 */
	public static IEAISchema getAgentCommunicationException() {
		IEAISchema agentCommException = null;

		try {
			agentCommException = new IEAISchema(null,
					"AgentCommunicationException");
			SchemaLeafNodeDef actName = new SchemaLeafNodeDef(null,
					"ActivityName", 2);
			SchemaLeafNodeDef location = new SchemaLeafNodeDef(null, "Location",
					2);
			SchemaLeafNodeDef message = new SchemaLeafNodeDef(null, "Message",
					2);
			SchemaLeafNodeDef agentHost = new SchemaLeafNodeDef(null,
					"AgentHost", 2);
			SchemaLeafNodeDef agentPort = new SchemaLeafNodeDef(null,
					"AgentPort", 0);
			SchemaLeafNodeDef connectionType = new SchemaLeafNodeDef(null,
					"ConnectionType", 2);
			agentCommException.addChild(actName);
			agentCommException.addChild(location);
			agentCommException.addChild(message);
			agentCommException.addChild(agentHost);
			agentCommException.addChild(agentPort);
			agentCommException.addChild(connectionType);
		} catch (Exception e) {
			_log.debug(e);
		}
		return agentCommException;
	}

	/**
	 * Return the exceptions that could THROW from the activity execute method.
	 * <p>
	 * 
	 * @param actClass
	 *            The adaptor activity class.
	 * @return List The IEAISchema list that corresponding to activity execute
	 *         method throwed data.<br>
	 */
	@SuppressWarnings("unchecked")
	public static List getActExecuteExceptionSchemaList(Class actClass) {
		List exceptionLst = new ArrayList();
		// if the activity class is null.
		if (actClass == null) {
			return exceptionLst;
		}
		Method[] methods = MethodHelper.loadsMethods(actClass, 1);
		Method m = null;
		// search the execute method.
		int size = methods.length;
		for (int i = 0; i < size; i++) {
			if (methods[i].getName().equals("execute")) {
				m = methods[i];
				break;
			}
		}
		if (m == null) {
			_log.debug("The activity " + actClass.getName()
					+ " has no execute method!");
			return exceptionLst;
		}

		// the acttivity execute could throw exceptions count.
		Class[] excepCls = m.getExceptionTypes();
		if (excepCls == null || excepCls.length == 0) {
			// No exception, just return the empty for nothing.
			return exceptionLst;
		}

		// for every throwable exception get every exception field,
		// convert into IEAIScheama nodes.
		int size1 = excepCls.length;
		for (int i = 0; i < size1; i++) {
			IEAISchema excepSchema = getExceptionClassSchema(excepCls[i]);
			if (excepSchema != null) {
				exceptionLst.add(excepSchema);
			}
		}
		return exceptionLst;
	}

	/**
	 * Get the class all the super class's field name, and record the fields in
	 * the class order.
	 * <p>
	 * 
	 * @param cls
	 *            The activity class.
	 * @param fieldLst
	 *            The list record the filed name this parameter could be 'ArrayList' or 'LinkedList' .
	 * @return List All the filed in the super class.
	 */
	@SuppressWarnings("unchecked")
	private static List getClassAllSuperClsField(Class cls, List fieldLst) {
		// first search the field in the super classes.
		if (!((cls.getSuperclass()).equals(Object.class))) {
			// recurse for get super class field
			getClassAllSuperClsField(cls.getSuperclass(), fieldLst);
		}
		Field[] fields = cls.getDeclaredFields();
		int size = fields.length;
		for (int i = 0; i < size; i++) {
			Field f = fields[i];
			if ((!Modifier.isStatic(f.getModifiers()))
					&& (!fieldLst.contains(f))) {
				fieldLst.add(f);
			}
		}

		return fieldLst;
	}

	/**
	 * Get one activity exception throwable for division choice in control flow.
	 * <p>
	 * 
	 * @param excepClass
	 *            The exception class.
	 * @return IEAISchema The Exception schemas corresponding to the class.
	 */
	@SuppressWarnings("unchecked")
	private static IEAISchema getExceptionClassSchema(Class excepClass) {
		IEAISchema exception = null;
		// get exception class all the fields in the super classes
		List fieldList = new ArrayList();
		fieldList = getClassAllSuperClsField(excepClass, fieldList);
		if (fieldList.size() != 0) {
			try {
				exception = new IEAISchema(null, MethodHelper
						.getNameWithoutPackageName(excepClass));
			} catch (InvalidNameException e) {
				_log.debug(e);
				return null;
			}
			int size = fieldList.size();
			for (int i = 0; i < size; i++) {
				Field f = (Field) fieldList.get(i);
				if (!Modifier.isStatic(f.getModifiers())) {
					try {
						IDataType type = MethodHelper.javaTypeToEAIType(f
								.getType());
						if (type != null) {
							SchemaLeafNodeDef fieldDef = new SchemaLeafNodeDef(
									null, f.getName());
							fieldDef.setType(type);
							exception.addChild(fieldDef);
						}
					} catch (InvalidNameException e) {
						_log.debug(e);
					} catch (InvalidTypeException e) {
						_log.debug(e);
					}
				}
			}
		}
		return exception;
	}

}
