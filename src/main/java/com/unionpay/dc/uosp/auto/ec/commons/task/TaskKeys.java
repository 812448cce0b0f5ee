/*
 * Gathers the string keys and values used to name task attributes, task parameters, boolean text,
 * due-time modes and the fields of the attachment and due-time schemas. The class holds constants
 * only and has no behaviour.
 */
package com.unionpay.dc.uosp.auto.ec.commons.task;

public class TaskKeys {
	/**
	 * Constant names and their string values do not always match, so search by the value when
	 * tracing a key.
	 */
	public final static String TaskName = "taskName";
	public final static String TaskId = "taskId";
	public final static String Description = "description";

	public final static String Assignees = "assignees";
	public final static String AssigneeGroups = "assigneeGroups";

	/**
	 * Several keys map to differently named values: DueTime is "deadLine", TakeoverTime is
	 * "acquireTime", Overtaker is "taskOwner", Delegater is "delegateUser" and Taskstatus is
	 * "taskState".
	 */
	public final static String DueTime = "deadLine";
	public final static String CreateTime = "createTime";
	public final static String TakeoverTime = "acquireTime";
	public final static String DelegateTime = "delegateTime";
	public final static String ForwardTime = "forwardTime";
	public final static String Overtaker = "taskOwner";
	public final static String Delegater = "delegateUser";
	public final static String Taskstatus = "taskState";
	public final static String Properties = "properties";
	/**
	 * Holds the same text as TaskModel.TASK_MODEL.
	 */
	public final static String Data = "Data";

	public final static String Id = "id";

	public final static String Name = "name";
	// param_key
	public final static String RefActName = "RefActName";
	public final static String IDManager = "IDManager";

	public final static String LastOperation = "lastOperation";

	/**
	 * Lower-case text identical to what Boolean.toString produces for true and false.
	 */
	public final static String TRUE = "true";
	public final static String FALSE = "false";

	// Extended Attribute

	public final static String ABSTIME = "absolute due time";

	public final static String RelativeToFlowStart = "due time form flow startting";

	public final static String RelativeToTaskCreation = "due time form task created";

	public final static String NoLimit = "no due time";

	// Extended Attribute Schema
	public final static String AttachmentSchemaName = "attachment";

	/**
	 * Field names inside the attachment schema named by AttachmentSchemaName.
	 */
	public final static String AttachmentSchema_AttachName = "attachmentName";

	public final static String AttachmentSchema_AttachContent = "attachmentContent";

	/**
	 * Schema name whose field names follow: one for extending a deadline plus one per due-time
	 * mode above.
	 */
	public final static String DueTimeSchemaName = "dueTime";

	public final static String SchemaFieldName_Prolong_Time = "prolongTime";

	public final static String SchemaFieldName_Absdeadline = "absDeadLine";

	public final static String SchemaFieldName_RelativeToFlowStart = "relativeToFlowStart";

	public final static String SchemaFieldName_RelativeToTaskCreation = "relativeToTaskCreation";

	public final static String SchemaFieldName_NoLimit = "noLimit";

}
