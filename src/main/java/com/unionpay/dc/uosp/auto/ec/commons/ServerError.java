/*
 * Represents the outcome of a server call as an integer code plus an optional detail object, with
 * a long table of named code constants grouped by numeric range. Zero means no error: the
 * no-argument constructor sets it, and getNoError hands out one shared instance holding it. Only
 * errCode and errDetail are instance fields, so they alone make up the serialized form; the
 * transient marker on the constants has no effect, because serialization ignores static fields.
 * toString gives just the decimal code, for example "-1003", without the detail.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;

public class ServerError
  implements Serializable
{
  /**
   * Public and writable, so callers can read or change it directly as well as through getErrCode;
   * it is meant to hold 0 or one of the constants below, though nothing enforces that.
   */
  public int errCode;
  /**
   * Any object may be stored, and null is the default; writing a ServerError with Java
   * serialization throws NotSerializableException if the detail object is not itself serializable.
   */
  public Object errDetail = null;

  /**
   * Every constant here is a static final int set from a literal, hence a compile-time constant
   * that the compiler copies into each class using it; changing a value here does not reach
   * callers until they are recompiled.
   */
  public static final transient int ERR_NO_ERROR = 0;
  public static final transient int ERR_UNKNOWN = -1;
  public static final transient int ERR_FATAL = -2;

  /**
   * From here on the codes are grouped by magnitude, with names in each block sharing a theme:
   * this one covers arguments, unsupported methods, database access, session ids and idle state.
   */
  public static final transient int ERR_ILLEGAL_ARGU = -101;
  public static final transient int ERR_NOT_SURPPORT_METHOD = -102;
  public static final transient int ERR_ACCESS_DB = -103;
  public static final transient int ERR_SESS_ID_NOT_EXIST = -104;
  public static final transient int ERR_SESS_ID_ILLEGAL = -105;
  public static final transient int ERR_IDLE_STATE = -106;

  /**
   * The -5xx block covers node, listener, permission, timeout, domain and host names, with the
   * database commit, rollback, query, update, delete and insert codes set apart in the -1555 to
   * -1560 range.
   */
  public static final transient int ERR_NODE_ALREADY_EXIST = -500;
  public static final transient int ERR_NODE_NOT_EXIST = -501;
  public static final transient int ERR_SERVER_LISTENER = -502;
  public static final transient int ERR_CLIENT_LISTENER = -503;
  public static final transient int ERR_PERMISSION_FORBID = -512;
  public static final transient int ERR_DB_INIT = -504;
  public static final transient int ERR_DB_ERROR = 506;
  public static final transient int ERR_DB_COMMIT = -1555;
  public static final transient int ERR_DB_ROLLBACK = -1556;
  public static final transient int ERR_DB_QUERY = -1557;
  public static final transient int ERR_DB_UPDATE = -1558;
  public static final transient int ERR_DB_DELETE = -1559;
  public static final transient int ERR_DB_INSERT = -1560;

  public static final transient int ERR_REQ_TIMEOUT = -505;
  public static final transient int ERR_MAR_UNMAR = 507;

  public static final transient int ERR_OPER_CANNT_EXCUTE = -509;
  public static final transient int ERR_SN_NOT_IN_DOMAIN = -510;
  public static final transient int ERR_INV_HOST_ADDR = -511;
  public static final transient int ERR_JGROUPS = -512;

  public static final transient int ERR_REMOTE_METHOD_CALL = -513;

  public static final transient int ERR_STILL_FLOW_RUNNING = -514;

  public static final transient int ERR_NO_SUIT_SN = -515;

  public static final transient int ERR_SYS_FILE_READ = -516;
  public static final transient int ERR_HOST_NOT_FOUND = -517;
  /**
   * The -7xx block names flow ids, loading of activity and resource classes, and initialisation
   * and validation failures, among others.
   */
  public static final transient int ERR_INV_FLOW_ID = -701;
  public static final transient int ERR_FLOW_NOT_FOUND = -702;
  public static final transient int ERR_LOAD_ACTIVITY_IMPL_CLASS = -703;

  public static final transient int ERR_LOAD_RESOURCE_IMPL_CLASS = -704;
  public static final transient int ERR_INIT_RESOURCE = -705;
  public static final transient int ERR_FAIL_LOAD_ACT = -706;
  public static final transient int ERR_INV_ENVVAR_VAL_TYPE = -707;
  public static final transient int ERR_CHARACTER = -709;
  public static final transient int ERR_VALIDATE_ACT_FAILED = -710;
  public static final transient int ERR_VALIDATE_PRJ_FAILED = -711;
  public static final transient int ERR_INV_IMAGETYPE = -712;
  public static final transient int ERR_INIT_ACTIVITY = -713;

  /**
   * The -10xx block covers user and role ids, existence, passwords and name changes.
   */
  public static final transient int ERR_USER_ID_ILLEGAL = -1000;
  public static final transient int ERR_ROLE_ID_ILLEGAL = -1001;
  public static final transient int ERR_USER_ACCESS_DB = -1002;
  public static final transient int ERR_USER_NOT_EXIST = -1003;
  public static final transient int ERR_ROLE_NOT_EXIST = -1004;
  public static final transient int ERR_USER_ALREADY_EXIST = -1005;
  public static final transient int ERR_ROLE_ALREADY_EXIST = -1006;
  public static final transient int ERR_USER_WRONG_PASSWORD = -1007;
  public static final transient int ERR_SAVE_UA_PASSWORD = -1008;
  public static final transient int ERR_SAVE_SA_PASSWORD = -1009;
  public static final transient int ERR_ROLE_INHERIT_RECURSION = -1010;
  public static final transient int ERR_USER_PASSWORD_NOTMATCH = -1011;
  public static final transient int ERR_USER_PASSWORD_INVALID = -1012;
  public static final transient int ERR_USER_INVALID = -1013;
  public static final transient int ERR_CHANGE_LOGIN_NAME = -1014;
  public static final transient int ERR_CHANGE_ROLE_NAME = -1015;
  public static final transient int ERR_USER_LOGONED = -8001;

  /**
   * The -12xx block covers projects and adapters named ADP: existence, naming, locking, freezing,
   * packages, permissions and versions.
   */
  public static final transient int ERR_PROJECT_ALREADY_EXIST = -1200;
  public static final transient int ERR_ADP_ALREADY_EXIST = -1210;
  public static final transient int ERR_PRJ_ACCESS_DB = -1201;
  public static final transient int ERR_PRJ_NOT_EXIST = -1202;
  public static final transient int ERR_ADP_NOT_EXIST = -1203;
  public static final transient int ERR_PRJ_NAME_ILLEGAL = -1208;
  public static final transient int ERR_ADP_NAME_ILLEGAL = -1209;
  public static final transient int ERR_PRJ_LOCKING = -1211;
  public static final transient int ERR_ADP_LOCKING = -1212;
  public static final transient int ERR_PRJ_ONFREEZE = -1213;
  public static final transient int ERR_ADP_ONFREEZE = -1214;
  public static final transient int ERR_LOAD_PROJ = -1215;

  public static final transient int ERR_INV_PACKAGE = -1220;
  public static final transient int ERR_USER_NOT_HAS_PERM = -1221;
  public static final transient int ERR_PRJ_ADP_NOT_EXIST = -1222;
  public static final transient int EER_GET_VERSIOIN_OF_PRJ_ADP = -1223;
  public static final transient int EER_FLOW_DEF_NOT_FOUND = -1224;

  public static final transient int ERR_MSG_ACCESS_DB = -1301;

  public static final transient int ERR_ACCESS_TIMEOUT = -1302;

  /**
   * -2000 and the -230x block name services, marshalling, encryption, I/O, remote availability and
   * session validity.
   */
  public static final transient int ERR_NOSUCH_SERVICE = -2000;

  public static final transient int ERR_MARSHAL = -2300;
  public static final transient int ERR_UNMARSHAL = -2301;
  public static final transient int ERR_ENCRYPT = -2302;
  public static final transient int ERR_DECRYPT = -2303;
  public static final transient int ERR_IOEXCEPTION = -2304;
  public static final transient int ERR_REMOTE_UNAVILABLE = -2305;
  public static final transient int ERR_SESSION_ID_INVALIDATE = -2306;
  /**
   * The -30xx block names flow execution: parameters, activity and structure errors, expressions,
   * pre- and postconditions, transactions, timeouts and recovery, among others.
   */
  public static final transient int ERR_INV_NUM_PARAM = -3000;
  public static final transient int ERR_INV_PARAM_TYPE = -3001;
  public static final transient int ERR_ACT_EXEC_ERR = -3002;
  public static final transient int ERR_STRUCT_EXEC_ERR = -3003;
  public static final transient int ERR_EVAL_EXPR = -3004;
  public static final transient int ERR_PRECOND_FALSE = -3005;
  public static final transient int ERR_POSTCOND_FALSE = -3006;
  public static final transient int ERR_GET_JOTM_FAILED = -3007;
  public static final transient int ERR_TRANS_BEGIN_ERR = -3008;
  public static final transient int ERR_TRANS_COMMIT_ERR = -3009;
  public static final transient int ERR_TRANS_ROLLBACK_ERR = -3010;
  public static final transient int ERR_INV_CALL_WORKFLOW_NODE = -3011;
  public static final transient int ERR_JS_ACT_EXEC_ERR = -3012;
  public static final transient int ERR_INV_INPUT_VALUES_ERR = -3013;
  public static final transient int ERR_INV_OUTPUT_VALUES_ERR = -3014;
  public static final transient int ERR_COMPILE_JS_FUNCTION = -3015;
  public static final transient int ERR_CONSTRUCT_IMP_PRJ_CTX = -3016;

  public static final transient int ERR_PARAM_NOT_FOUND = -3017;

  public static final transient int ERR_ENV_NOT_FOUND = -3018;

  public static final transient int ERR_INV_PARAM_VALUE = -3019;

  public static final transient int ERR_INV_ENV_VALUE = -3020;

  public static final transient int ERR_INV_FLOW_INS_NAME = -3021;

  public static final transient int ERR_GET_FLOW_RESULT_WRONG_STATE = -3022;

  public static final transient int ERR_ACT_TIME_OUT = -3023;

  public static final transient int ERR_REXEC_REQUEST_NOT_FOUND = -3024;

  public static final transient int ERR_REMOTE_ACT_EXEC_FAILED = -3025;

  public static final transient int ERR_REMOTE_ACT_TIME_OUT = -3026;

  public static final transient int ERR_RESUME_TRANSACTION = -3026;

  public static final transient int ERR_STRUCT_TIME_OUT = -3027;

  public static final transient int ERR_NEW_FUNCTION_MGR = -3028;
  public static final transient int ERR_RECOVERY_FAILED = -3029;
  public static final transient int ERR_XMLRPC_FAILED = -3030;
  public static final transient int ERR_INVALID_FLOW_START_TIME = -3031;
  public static final transient int ERR_RECOVERY_FLOW_TYPE_UNSUPPORT = -3032;

  /**
   * These three lack the transient marker but behave exactly like the others, because static
   * fields are never part of an object's serialized state.
   */
  public static final int ERR_RESOURCE_NOT_FOUND = -3033;
  public static final int ERR_CAN_NOT_CONNECT_TO_AGENT = -3034;
  public static final int ERR_START_FREEZED_FLOW = -3035;
  /**
   * The -31xx block names task states, users, attachments, properties, operations, items and task
   * parameters.
   */
  public static final transient int ERR_INVALID_TASK_STATE = -3100;

  public static final transient int ERR_INVALID_TASK_USER = -3101;

  public static final transient int ERR_ATTACHMENT_NOT_FOUND = -3102;

  public static final transient int ERR_PROPERTY_NOT_FOUND = -3103;

  public static final transient int ERR_OPERATION_NOT_FOUND = -3104;

  public static final transient int ERR_TASK_NOT_FOUND = -3105;

  public static final transient int ERR_MODIFY_READ_ONLY = -3106;

  public static final transient int ERR_ILLEGAL_PRIORITY = -3107;

  public static final transient int ERR_INVALID_TASK_ATTACH = -3108;

  public static final transient int ERR_INVALID_PROPERTY_VALUE = -3109;

  public static final transient int ERR_JOB_DEF_NOT_FOUND = -3110;

  public static final transient int ERR_INV_JOBID = -3111;

  public static final transient int ERR_NOT_TASK_ASSIGNEE = -3112;

  public static final transient int ERR_NOT_TASK_OWNER = -3113;

  public static final transient int ERR_HAS_PERFORMED = -3114;

  public static final transient int ERR_USER_DELEGATED_NOT_SUITABLE = -3115;

  public static final transient int ERR_NOT_TASK_DELEGATE_USER = -3116;

  public static final transient int ERR_USER_FORWARDED_NOT_SUITABLE = -3117;

  public static final transient int ERR_NOT_TASK_ADMIN = -3118;

  public static final transient int ERR_INVALID_TASK_ATTACH_ID = -3119;
  public static final transient int ERR_INVALID_ITEM_ID = -3120;
  public static final transient int ERR_TASK_ITEM_FINISHED = -3121;
  public static final transient int ERR_UNEXISTS_TASK_PARAM = -3130;
  public static final transient int ERR_INV_TASK_PARAM_VALUE = -3131;
  public static final transient int ERR_TASK_ITEM_UNFINISHED = -3132;

  /**
   * Declared without transient, like -3033 to -3035; the difference has no effect on
   * serialization.
   */
  public static final int ERR_TASK_EXECUTOR_NOT_IN_WAIT_QUEUE = -3135;

  /**
   * The -40xx block holds names prefixed LIC, and the -41xx block names JMS clients, queues,
   * topics, destinations and brokers.
   */
  public static final transient int ERR_LIC_REACHMAXFLOW = -4001;
  public static final transient int ERR_LIC_EXPIRED = -4002;
  public static final transient int ERR_LIC_CANNOTJOINDOMAIN = -4003;
  public static final transient int ERR_LIC_NOLIC = -4004;
  public static final transient int ERR_LIC_INVALIDIP = -4005;

  public static final transient int ERR_JMS_UNREGISITECLIENT = -4101;
  public static final transient int ERR_JMS_REGISITECLIENT = -4102;
  public static final transient int ERR_JMS_UNEXCEPTCONNECTION = -4103;
  public static final transient int ERR_JMS_CREATEQUEUE = -4104;
  public static final transient int ERR_JMS_CREATETOPIC = -4105;
  public static final transient int ERR_JMS_CLEARTOPIC = -4106;
  public static final transient int ERR_JMS_CLEARQUEUE = -4107;
  public static final transient int ERR_JMS_GETDESTINATIONS = -4108;
  public static final transient int ERR_JMS_SENDINGMESSAGE = -4109;
  public static final transient int ERR_JMS_RECEIVINGMESSAGE = -4110;
  public static final transient int ERR_DESTINATION_ALREADY_EXIST = -4111;
  public static final transient int ERR_DESTINATION_NOT_EXIST = -4112;
  public static final transient int ERR_DESTINATION_UPDATE_FAIL = -4113;
  public static final transient int ERR_JMS_DELETEQUEUE = -4114;
  public static final transient int ERR_JMS_DELETETOPIC = -4115;
  public static final transient int ERR_BROKER_NOT_FOUND = -4116;
  public static final transient int ERR_INVALID_DESTINATION_NAME = -4117;
  /**
   * The -50xx block names calendars for roles and users; -5501 names the server log setting.
   */
  public static final transient int ERR_CAL_ALREADY_EXIST = -5000;

  public static final transient int ERR_CAL_HAVE_NOT_DEFAULT_CAL = -5001;

  public static final transient int ERR_CAL_ROLE_HAVENOCAL = -5002;

  public static final transient int ERR_CAL_USER_HAVENOCAL = -5003;

  public static final transient int ERR_SERVER_LOG_SET = -5501;

  /**
   * Static fields initialise in declaration order, and this one is created partway through the
   * constant list; that order is harmless because the constructor only stores the int 0 and reads
   * no other static field.
   */
  private static final transient ServerError _no_error = new ServerError(0);

  /**
   * The -600x block names notices, the -700x block passwords, and the -800x block categories of
   * exception such as precondition, input, timeout and agent communication failures.
   */
  public static final transient int ERR_NOTICE_UNEXIST = -6001;

  public static final transient int ERR_NOTICE_INVALID = -6002;

  public static final transient int ERR_NOTICE_CONFIRMED = -6003;

  public static final transient int ERR_NOTICE_TYPE = -6004;

  public static final transient int ERR_NOTICE_FEEDBACK_LENGTH_OVER_255 = -6005;

  public static final transient int PASSWORD_EXPIRED = -7001;

  public static final transient int PASSWORD_ERROR_FORMAT = -7002;

  public static final transient int PASSWORD_ERROR_LENGTH = -7003;

  public static final int PRE_CONDITION_EXCEPTION_ERR_CODE = -8001;

  public static final int INPUT_EXCEPTION_ERR_CODE = -8002;

  public static final int CONFIGURATION_EXCEPTION_ERR_CODE = -8003;

  public static final int EXECUTION_EXCEPTION_ERR_CODE = -8004;

  public static final int TIMEOUT_EXCEPTION_ERR_CODE = -8005;

  public static final int OUTPUT_EXCEPTION_ERR_CODE = -8006;

  public static final int POST_CONDITION_EXCEPTION_ERR_CODE = -8007;

  public static final int LOOP_CONDITION_EXCEPTION_ERR_CODE = -8008;

  public static final int BRANCH_CONDITION_EXCEPTION_ERR_CODE = -8009;

  public static final int AGENT_COMMUNICATION_EXCEPTION_ERR_CODE = -8010;

  public static final int UNKNOW_EXCEPTION_ERR_CODE = -8011;

  /**
   * Stands outside the grouped ranges at -7777; like the other non-transient constants it is still
   * a compile-time constant copied into callers.
   */
  public static final int FAILED_EXECEPTION_NOTIC_AGENT_CODE = -7777;

  /**
   * Builds a success result with code 0 and a null detail; its contents match getNoError() but it
   * is a separate object, so changing it touches nobody else.
   */
  public ServerError()
  {
    this.errCode = 0;
  }

  /**
   * Stores any int without checking it against the constants, so unknown codes pass through as
   * given; the detail stays null.
   */
  public ServerError(int id) {
    this.errCode = id;
  }

  /**
   * The usual way to report a failure with context: new ServerError(ERR_USER_NOT_EXIST, loginName)
   * holds code -1003 and keeps loginName as the detail.
   */
  public ServerError(int id, Object detail) {
    this.errCode = id;
    this.errDetail = detail;
  }

  /**
   * Replaces the detail and accepts null; there is no matching setter for the code, which callers
   * change through the public errCode field.
   */
  public void setErrDetail(Object detail) {
    this.errDetail = detail;
  }

  /**
   * ServerError does not override equals, so two instances with the same code are not equal;
   * compare results by this value instead.
   */
  public int getErrCode() {
    return this.errCode;
  }

  /**
   * Only the code is printed: new ServerError(-1003, x).toString() yields "-1003", so logging
   * through toString drops the detail, which must be fetched with getErrDetail.
   */
  public String toString() {
    return new Integer(this.errCode).toString();
  }

  public Object getErrDetail() {
    return this.errDetail;
  }

  /**
   * Returns the same instance on every call; because errCode and errDetail are public and
   * setErrDetail exists, a change made by one caller is seen by all others, so callers that need a
   * detail should build their own ServerError.
   */
  public static ServerError getNoError() {
    return _no_error;
  }
}
