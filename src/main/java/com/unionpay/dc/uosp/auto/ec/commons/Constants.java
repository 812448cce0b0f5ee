/*
 * Holds the shared codes of the program as public static final values: permission keys, command
 * request names, activity and task state strings, and numeric flow, log, recovery and status
 * codes. It also has three static helpers that work on those codes. getErrorTaskLogType turns an
 * error-task handling method into an operation log code by adding an offset. isFlowActivity tests
 * a flow state against the same five codes that STATUS_ACTIVE lists. containsRecoveryPolicy tests
 * the single-bit RECOVERY_POLICY_ flags. The class keeps no state, and its helpers need no call
 * order. Many values are built from others, so changing a base value such as ERRORTASK_LOG_BEGIN
 * moves every code derived from it.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

/**
 * Only static members are declared and there is no explicit constructor, so Java supplies a public
 * no-argument one; all use is through static references.
 */
public class Constants {
    /**
     * These four codes and the three on the next line form one run from 0 to 6, so no two of the
     * seven share a value; a new code here would take 7 or above.
     */
    public static final short PRJ = 0, ALL_PRJ = 1, ADP = 2, ALL_ADP = 3;
    public static final short MESSAGE = 4, NOTICE = 5, ONLINE = 6;
    /**
     * The action codes reuse 1 to 4, the same numbers as ALL_PRJ, ADP, ALL_ADP and MESSAGE, so an
     * action value and one of those codes can't be told apart by number alone and must live in
     * separate fields.
     */
    public static final short ACTION_LOCK = 1, ACTION_FREEZE = 2, ACTION_UNLOCK = 3, ACTION_UNFREEZE = 4; // Project Action

    /**
     * The three settings start at 1, and 0 is not one of them, so a zero read from an unset int
     * field matches none of the three.
     */
    public static final int PERM_ENABLED = 1, PERM_DISABLED = 2, PERM_UNDEFINED = 3;

    /**
     * Keys are short, case-sensitive strings compared by content; each project key here pairs with
     * an adaptor key below that has the same stem ending in A instead of P, such as pDelP and
     * pDelA.
     */
    public static final String PERM_DOWNLOAD_PROJECT = "pDownP"; // Download Project
    public static final String PERM_UPLOAD_PROJECT = "pUpldP"; // Upload Project
    public static final String PERM_DELETE_PROJECT = "pDelP"; // Remove Project
    public static final String PERM_FREEZE_PROJECT = "pFrzP"; // Freeze Project
    public static final String PERM_UNFREEZE_PROJECT = "pUfrzP"; // Unfreeze Project
    public static final String PERM_VIEW_VERHISTORY_PROJECT = "pVerhP"; // View Project Versions
    public static final String PERM_VIEW_LOGHISTORY_PROJECT = "pLoghP"; // View Project Log History

    public static final String PERM_DOWNLOAD_ADAPTOR = "pDownA"; // Download Adaptor
    public static final String PERM_UPLOAD_ADAPTOR = "pUpldA"; // Upload Adaptor
    public static final String PERM_DELETE_ADAPTOR = "pDelA"; // Remove Adaptor
    public static final String PERM_FREEZE_ADAPTOR = "pFrzA"; // Freeze Adaptor
    public static final String PERM_UNFREEZE_ADAPTOR = "pUfrzA"; // Unfreeze Adaptor
    public static final String PERM_VIEW_VERHISTORY_ADAPTOR = "pVerhA"; // View Adaptor Versions
    public static final String PERM_VIEW_LOGHISTORY_ADAPTOR = "pLoghA"; // View Adaptor Log History

    /**
     * Flow keys share the pFlw prefix and, unlike the project and adaptor keys, carry no P or A
     * suffix; no two PERM_ strings in this class are equal, so each one identifies a single
     * permission.
     */
    public static final String PERM_FLOW_START = "pFlwStrt"; // Start Flow
    public static final String PERM_FLOW_STOP = "pFlwStop"; // Stop Flow
    public static final String PERM_FLOW_PAUSE = "pFlwPause"; // Pause Flow
    public static final String PERM_FLOW_GETINFO = "pFlwGInf"; // Get Flow information
    public static final String PERM_FLOW_KILL = "pFlwKill"; // Kill Flow

    /**
     * Task and message keys are spelled out in full rather than abbreviated, and their values must
     * stay distinct from every other PERM_ string to keep that one-to-one match.
     */
    public static final String PERM_TASK_ADMIN = "pTaskAdmin"; // task administration
    public static final String PERM_FORCE_ACQUIRE = "pForceAcquireTask"; // force acquire task
    public static final String PERM_ACQUIRE = "pAcquireTask"; // acquire task
    public static final String PERM_DELEGATE = "pDelegateTask"; // delegate task
    public static final String PERM_FORWARD = "pForwardTask"; // forward task
    public static final String PERM_OPEN_SHELL_WINDOW = "pOpenShellWindow"; // open shell window
    public static final String PERM_MESSAGE_MANAGE_DESTINATIONS = "pManageDestinations"; // manage destinations
    // permission for message monitor
    public static final String PERM_MESSAGE_MONITOR_DESTINATIONS = "pMonitorDestinations";
    // login notice permission
    public static final String PERM_LOGIN_NOTICE_ANNOUNCE = "loginNoticeAnnounce";
    /**
     * The login, time and task notice groups each use the same five verbs after a group prefix,
     * such as loginNoticeUpdate, timeNoticeUpdate and taskNoticeUpdate, so a new verb is normally
     * added to all three groups.
     */
    public static final String PERM_LOGIN_NOTICE_UPATE = "loginNoticeUpdate";
    public static final String PERM_LOGIN_NOTICE_DELETE = "loginNoticeDelete";
    public static final String PERM_LOGIN_NOTICE_INVALIDATE = "loginNoticeInvalidate";
    public static final String PERM_LOGIN_NOTICE_SEARCH = "loginNoticeSearch";
    // time notice permission
    public static final String PERM_TIME_NOTICE_ANNOUNCE = "timeNoticeAnnounce";
    public static final String PERM_TIME_NOTICE_UPATE = "timeNoticeUpdate";
    public static final String PERM_TIME_NOTICE_DELETE = "timeNoticeDelete";
    public static final String PERM_TIME_NOTICE_INVALIDATE = "timeNoticeInvalidate";
    public static final String PERM_TIME_NOTICE_SEARCH = "timeNoticeSearch";
    // task notice permission
    public static final String PERM_TASK_NOTICE_ANNOUNCE = "taskNoticeAnnounce";
    public static final String PERM_TASK_NOTICE_UPATE = "taskNoticeUpdate";
    public static final String PERM_TASK_NOTICE_DELETE = "taskNoticeDelete";
    public static final String PERM_TASK_NOTICE_INVALIDATE = "taskNoticeInvalidate";
    public static final String PERM_TASK_NOTICE_SEARCH = "taskNoticeSearch";
    // view current online users permission
    public static final String PERM_ONLINE_VIW = "viewOnline";
    // exit others
    public static final String PERM_ONLINE_ADMIN = "adminOnline";

    // get all users in system
    public static final String PERM_GET_ALL_USERS = "getAllUsers";
    // get all roles
    public static final String PERM_GET_ALL_ROLES = "getAllRoles";
    // add recover permission
    public static final String PERM_RECOVER = "pRecover";

    // global define
    public static final String FLAG_WORKTIME_CAL = "0";// 0:普通日历
    /**
     * These work-time flags are strings, unlike the int CAL_ codes further down, so they must be
     * compared with equals; the string "1" never equals the int 1.
     */
    public static final String FLAG_WORKTIME_WEEKDAY = "1";// 1:工作日
    public static final String FLAG_WORKTIME_SPECIALDAY = "2";// 2:非工作日

    public static final int START_ACT_ID = 0;

    /**
     * Activity type names are capitalized and matched exactly; the structured kinds come as paired
     * Entry and Exit values for sequence, loop and parallel blocks.
     */
    public static final String ACT_TYPE_START = "Start";
    public static final String ACT_TYPE_COMMON_SHELLCMD = "CommonShellCmd";
    public static final String ACT_TYPE_COMMON_OTHER = "CommonOther";
    public static final String ACT_TYPE_CALL_FLOW = "CallFlow";
    public static final String ACT_TYPE_END = "End";
    public static final String ACT_TYPE_EXCEPTION = "Exception";
    public static final String ACT_TYPE_SEQ_STRUCT_ENTYR = "SeqStructEntry";
    public static final String ACT_TYPE_SEQ_STRUCT_EXIT = "SeqStructExit";
    public static final String ACT_TYPE_LOOP_STRUCT_ENTRY = "LoopStructEntry";
    public static final String ACT_TYPE_LOOP_STRUCT_EXIT = "LoopStructExit";
    public static final String ACT_TYPE_PARALLEL_STRUCT_ENTRY = "ParallelStructEntry";
    public static final String ACT_TYPE_PARALLEL_STRUCT_EXIT = "ParallelStructExit";

    /**
     * State strings match only with the exact case: ACT_STATE_FAIL is Fail while TASK_STATE_FAIL
     * is fail, so the two sets are not interchangeable even where the words agree.
     */
    public static final String ACT_STATE_NULL = "Null";
    public static final String ACT_STATE_WAITING = "Waiting";
    public static final String ACT_STATE_READY = "Ready";
    public static final String ACT_STATE_RUNNING = "Running";
    public static final String ACT_STATE_FINISH = "Finished";
    public static final String ACT_STATE_SKIPPED = "Skipped";
    public static final String ACT_STATE_FAIL = "Fail";
    /**
     * Unlike its capitalized neighbours, this value is the lowercase execute, the same string as
     * TASK_STATE_EXECUTE, so a bare execute does not show which of the two sets it came from.
     */
    public static final String ACT_STATE_EXECUTE = "execute";
    public static final String ACT_STATE_RETRY = "Retry";
    public static final String ACT_STATE_OTHER = "Other";
    public static final String ACT_STATE_TIMEOUT = "Timeout";
    public static final String ACT_STATE_ARRIVED = "Arrived";
    public static final String ACT_STATE_OVER = "Over";
    public static final String ACT_STATE_MANUAL_RUNNING = "ManualRunning";
    public static final String ACT_STATE_MANUAL_FINISH = "ManualFinish";

    /**
     * ACT_STATE_CONTINUE_RUNNING holds just Continue, so code that reads a stored state must match
     * that exact word.
     */
    public static final String ACT_STATE_ERROR_RETRY = "ErrorRetry";
    public static final String ACT_STATE_ERROR_SUC = "ErrorSuc";
    public static final String ACT_STATE_CONTINUE_RUNNING = "Continue";



    /**
     * Flow states are ints with gaps, and numbers such as 3, 5 and 9 are unassigned; -1 here is
     * also the value of UNDIFINED and REXEC_REQ_STATE_TIMEOUT, so these codes need separate fields
     * to stay distinct.
     */
    public static final int STATE_UNKNOWN = -1;
    public static final int STATE_RUNNING = 0;
    public static final int STATE_CREATED = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_KILLED = 4;

    /**
     * STOPPING 6 is in the active set but STOPPED 7 is not; likewise PAUSED 8 and LISTENING 15 are
     * active, while ERROR 10 and UNEXPECTED_END 25 are not.
     */
    public static final int STATE_STOPPING = 6;
    public static final int STATE_STOPPED = 7;

    public static final int STATE_PAUSED = 8;
    public static final int STATE_ERROR = 10;
    public static final int STATE_LISTENING = 15;
    public static final int STATE_UNEXPECTED_END = 25;

    /**
     * RECOVERING 30 is counted as active by both STATUS_ACTIVE and isFlowActivity, while
     * RECOVER_FAILED 35 is counted by neither.
     */
    public static final int STATE_RECOVERING = 30;
    public static final int STATE_RECOVER_FAILED = 35;

    /**
     * A boxed Integer array of the five active states 0, 15, 30, 6 and 8. isFlowActivity tests the
     * same five values with its own || chain, so a new active state has to be added in both places
     * or the two will disagree.
     */
    public static final Integer[] STATUS_ACTIVE = {STATE_RUNNING, STATE_LISTENING, STATE_RECOVERING, STATE_STOPPING,
            STATE_PAUSED};

    // flow alert type
    public static final int FLOW_ALERT_STATE_READY_TASK = 0;
    /**
     * Alert types step by five from 0 to 15, and each is written literally, so none is derived
     * from another.
     */
    public static final int FLOW_ALERT_OUTOF_ACQUIRED_TASK_ALERTTIME = 5;
    public static final int FLOW_ALERT_STATE_TIMEOUT_TASK = 10;
    public static final int FLOW_ALERT_STATE_ERROR_TASK = 15;

    /**
     * Item types run from 0 to 9 with no gaps, and 7 to 9 are the activity output, input and log
     * types; a new type would take 10.
     */
    public static final int INFO_ITEM_TYPE_TEXT = 0;
    public static final int INFO_ITEM_TYPE_DATE = 1;
    public static final int INFO_ITEM_TYPE_INTEGER = 2;
    public static final int INFO_ITEM_TYPE_DOUBLE = 3;
    public static final int INFO_ITEM_TYPE_PHOTOS = 4;
    public static final int INFO_ITEM_TYPE_FILES = 5;
    public static final int INFO_ITEM_TYPE_PROGRESS_BAR = 6;
    public static final int INFO_ITEM_TYPE_ACTOUTPUT = 7;
    public static final int INFO_ITEM_TYPE_ACTINPUT = 8;
    public static final int INFO_ITEM_TYPE_ACTLOG = 9;

    /**
     * Log levels rise from 0 to 3, so a numeric test such as level >= ACT_LOG_WARNING keeps
     * warnings and errors and drops debug and info.
     */
    public static final int ACT_LOG_DEBUG = 0;
    public static final int ACT_LOG_INFO = 1;
    public static final int ACT_LOG_WARNING = 2;
    public static final int ACT_LOG_ERROR = 3;

    public static final String ACT_INPUT_GROUP_NAME = "Activity Inputs";
    public static final String ACT_OUTPUT_GROUP_NAME = "Activity Outputs";
    public static final String ACT_LOG_GROUP_NAME = "Activity Logs";
    public static final String ACT_SNAPSHOT_GROUP_NAME = "Activity Snapshot";

    /**
     * Item ids sit in the range 10000 to 10005, well above the 0 to 9 item types; by value they
     * are output 10000, input 10001, log 10002, snapshot 10003, stdout 10004 and stderr 10005, so
     * the next free id is 10006.
     */
    public static final int ACT_OUTPUT_ITEM_ID = 10000;
    public static final int ACT_OUTPUT_STDOUT_ITEM_ID = 10004;
    public static final int ACT_OUTPUT_STDERR_ITEM_ID = 10005;

    public static final int ACT_INPUT_ITEM_ID = 10001;
    public static final int ACT_ACTLOG_ITEM_ID = 10002;
    public static final int ACT_SNAPSHOT_ITEM_ID = 10003;


    // command request
    public static final String SERVER_SETDBINFO = "server.setdbinfo";
    /**
     * Command names follow a lowercase area.verb pattern across the areas server, user, sn, dc,
     * group, proj, adp, flow and msg, and are matched as exact strings.
     */
    public static final String SERVER_GETDBINFO = "server.getdbinfo";
    public static final String SERVER_TESTDB = "server.testdb";
    public static final String SERVER_SETSERLOGCONF = "server.setserverlogconfig";
    public static final String SERVER_GETSERLOGCONF = "server.getserverlogconfig";

    public static final String USER_LOGIN = "user.login";
    public static final String USER_LOGOUT = "user.logout";

    public static final String SN_GETALL = "sn.getall"; // get server list
    public static final String SN_GETINFO = "sn.getinfo"; // get server info
    public static final String SN_ADD = "sn.add"; // add server
    public static final String SN_REMOVE = "sn.remove"; // remove server
    public static final String SN_FREEZE = "sn.freeze"; // freeze server
    public static final String SN_UNFREEZE = "sn.unfreeze"; // unfreeze server

    public static final String DC_START = "dc.start";
    public static final String DC_SHUTDOWN = "dc.shutdown";
    public static final String DC_GETINFO = "dc.getinfo";

    public static final String USER_GETINFO = "user.getinfo"; // get user list
    public static final String USER_ADD = "user.add"; // add user
    public static final String USER_REMOVE = "user.remove"; // remove user
    public static final String USER_CHANGE = "user.change"; // change user info
    public static final String USER_GETPERM = "user.getperm"; // get user permissions
    public static final String USER_SETPERM = "user.setperm"; // set user permissions
    public static final String USER_SETGROUPS = "user.setgroups"; // set user group ownership
    public static final String USER_GETGROUPS = "user.getgroups"; // get user group ownership
    public static final String USER_GETPRJS = "user.getprjs"; // get projects user has access to
    public static final String USER_GETADPS = "user.getadps"; // get adaptors user has access to

    public static final String GROUP_GETINFO = "group.getinfo"; // get group list
    public static final String GROUP_ADD = "group.add"; // add group
    public static final String GROUP_REMOVE = "group.remove"; // remove group
    public static final String GROUP_CHANGE = "group.change"; // change group name
    public static final String GROUP_GETPERM = "group.getperm"; // get group permissions
    public static final String GROUP_SETPERM = "group.setperm"; // set group permissions
    public static final String GROUP_SETUSERS = "group.setusers"; // set group user ownership
    public static final String GROUP_GETUSERS = "group.getusers"; // get group user ownership

    /**
     * The project and adaptor command sets are parallel, with thirteen of each: every proj. verb
     * has an adp. twin with the same verb, such as proj.releaselock and adp.releaselock.
     */
    public static final String PROJ_CREATE = "proj.create";
    public static final String PROJ_DELETE = "proj.delete";
    public static final String PROJ_UPLOAD = "proj.upload";
    public static final String PROJ_GETALLINFO = "proj.getallinfo";
    public static final String PROJ_GETINFO = "proj.getinfo";
    public static final String PROJ_EDIT = "proj.edit";
    public static final String PROJ_RELEASE_LOCK = "proj.releaselock";
    public static final String PROJ_UPDATE = "proj.update";
    public static final String PROJ_DOWNLOAD = "proj.download";
    public static final String PROJ_FREEZE = "proj.freeze";
    public static final String PROJ_UNFREEZE = "proj.unfreeze";
    public static final String PROJ_GETVERHIST = "proj.getverhist";
    public static final String PROJ_GETLOG = "proj.getlog";

    public static final String ADP_CREATE = "adp.create";
    public static final String ADP_DELETE = "adp.delete";
    public static final String ADP_UPLOAD = "adp.upload";
    public static final String ADP_GETALLINFO = "adp.getallinfo";
    public static final String ADP_GETINFO = "adp.getinfo";
    public static final String ADP_EDIT = "adp.edit";
    public static final String ADP_RELEASE_LOCK = "adp.releaselock";
    public static final String ADP_UPDATE = "adp.update";
    public static final String ADP_DOWNLOAD = "adp.download";
    public static final String ADP_FREEZE = "adp.freeze";
    public static final String ADP_UNFREEZE = "adp.unfreeze";
    public static final String ADP_GETVERHIST = "adp.getverhist";
    public static final String ADP_GETLOG = "adp.getlog";

    public static final String FLOW_GETALL = "flow.getall";
    public static final String FLOW_START = "flow.start";
    public static final String FLOW_STOP = "flow.stop";

    public static final String FLOW_GETRESULT = "flow.getresult";

    public static final String FLOW_GETINFO = "flow.getinfo";
    // get flow log
    public static final String FLOW_GETLOG = "flow.getlog";


    public static final String MSG_SEND = "msg.send"; // send message
    public static final String MSG_PEEK = "msg.peek"; // peek message
    public static final String MSG_GET = "msg.get"; // get message from pending

    /**
     * Because it is negative, this code cannot collide with the non-negative start source, plan
     * and task codes that follow, but it does share -1 with the unknown flow state.
     */
    public static final int UNDIFINED = -1; // error operation

    // workflow plan start source type
    public static final int MANUAL_STARTING = 0; // manual starting
    /**
     * Start sources behave as bits: TIMER_STARTING 1 | CYCLE_STARTING 2 gives 3, which is
     * TIMER_AND_CYCLE_STARTING, while manual starting is 0, with no bit set.
     */
    public static final int TIMER_STARTING = 1; // timer starting
    public static final int CYCLE_STARTING = 2; // cycle starting
    public static final int TIMER_AND_CYCLE_STARTING = 3; // cycle and timer starting

    // for message
    public static final int WORKFLOW_PLAN_CREATED = 0;
    public static final int WORKFLOW_PLAN_FINISHED = 1;
    public static final int WORKFLOW_PLAN_RUNNING = 2;

    // task propeties
    public static final int TASK_CREATE = 0;
    /**
     * Task operation codes run without gaps from TASK_CREATE 0 to TASK_REJECT_DELEGATED_TASK 24,
     * twenty-five in all, so a new operation would take 25.
     */
    public static final int TASK_RENAME = 1;
    public static final int TASK_MODIFY_PRIORITY = 2;
    public static final int TASK_MODIFY_DESC = 3;
    public static final int TASK_MODIFY_ASSIGNEES = 4;
    public static final int TASK_ACQUIRE = 5;
    public static final int TASK_DELEGATE = 6;
    public static final int TASK_FORWARD = 7;
    public static final int TASK_SET_PROPERTY = 8;
    public static final int TASK_ADD_ATTACHMENT = 9;
    public static final int TASK_REMOVE_ATTACHMENT = 10;
    public static final int TASK_UPDATE_ATTACHMENT = 11;
    public static final int TASK_DELAY_TIME_LIMIT = 12;
    public static final int TASK_SET_ABSOLUTE_TIME_LIMIT = 13;
    public static final int TASK_SET_RELATE_FLOW_START_TIME_LIMIT = 14;
    public static final int TASK_SET_RELATE_TASK_START_TIME_LIMIT = 15;
    public static final int TASK_SET_NO_TIME_LIMIT = 16;
    public static final int TASK_REFERNECE = 17;
    public static final int TASK_SET_TASK_OWNER = 18;
    public static final int TASK_CANCEL_DELEGATION = 19;
    public static final int TASK_RELEASE_TASK = 20;
    public static final int TASK_FORCE_ACQUIRE = 21;
    public static final int TASK_PERFORM_TASK = 22;
    public static final int TASK_APPROVE_DELEGATED_TASK = 23;
    public static final int TASK_REJECT_DELEGATED_TASK = 24;

    /**
     * Change markers are the three-letter lowercase strings add, del and mod, compared by content.
     */
    public static final String ADD_FLAG = "add";

    public static final String DELETE_FLAG = "del";

    public static final String MODIFY_FLOG = "mod";

    /**
     * All task states are lowercase; new, owned and overtime have no ACT_STATE counterpart, and
     * ready and fail differ from Ready and Fail only in case.
     */
    public static final String TASK_STATE_NEW = "new";
    public static final String TASK_STATE_READY = "ready";
    public static final String TASK_STATE_OWNED = "owned";
    public static final String TASK_STATE_COMPLETE = "complete";
    public static final String TASK_STATE_SKIPPED = "skipped";
    public static final String TASK_STATE_OVERTIME = "overtime";
    public static final String TASK_STATE_FAIL = "fail";
    public static final String TASK_STATE_UNKNOWN = "unknown";
    public static final String TASK_STATE_RETRY = "retry";
    public static final String TASK_STATE_RUNNING = "running";
    public static final String TASK_STATE_EXECUTE = "execute";

    // for image type
    public static final int IMAGE_GIF = 0;
    public static final int IMAGE_JPEG = 1;
    public static final int IMAGE_PNG = 2;

    /**
     * Log type 0 stands apart from the application log families, which start at 1.
     */
    public static final int PROGRAM_LOG = 0; // 程序产生的日志

    /**
     * Project log types are 1 to 5 and adaptor types are 11 to 15, each adaptor code being its
     * project twin plus 10, so upload is 1 and 11 and remove is 5 and 15.
     */
    public static final int PRJ_UPLOAD_LOG = 1; // 项目上传
    public static final int PRJ_DOWNLOAD_LOG = 2; // 项目下载
    public static final int PRJ_LOCK_LOG = 3; // 项目锁定
    public static final int PRJ_UNLOCK_LOG = 4; // 项目解锁
    public static final int PRJ_RMOVE_LOG = 5; // 项目删除


    public static final int ADP_UPLOAD_LOG = 11; // 适配器上传
    public static final int ADP_DOWNLOAD_LOG = 12; // 适配器下载
    public static final int ADP_LOCK_LOG = 13; // 适配器锁定
    public static final int ADP_UNLOCK_LOG = 14; // 适配器解锁
    public static final int ADP_REMOVE_LOG = 15; // 适配器删除

    /**
     * Flow log types are 101 to 106 and activity log types are 110 to 114, so these two families
     * share the hundreds; task codes begin at 200, user codes at 300 and error-task codes at 400.
     */
    public static final int FLOW_START_LOG = 101; // 流程引擎启动
    public static final int FLOW_FINISH_LOG = 102; // 流程引擎完成
    public static final int FLOW_PAUSE_LOG = 103; // 流程引擎暂停
    public static final int FLOW_RESUME_LOG = 104; // 流程引擎恢复
    public static final int FLOW_STOP_LOG = 105; // 流程引擎停止
    public static final int FLOW_KILL_LOG = 106; // 流程引擎关闭

    public static final int ACT_START_LOG = 110; // 流程环节启动
    public static final int ACT_END_LOG = 111; // 流程环节完成
    public static final int ACT_EXCEPTION_LOG = 112; // 流程环节错误
    public static final int ACT_TIME_OUT_LOG = 113; // 流程环节超时
    public static final int ACT_KILL_LOG = 114; // 流程环节杀死

    /**
     * Task log codes fall into three blocks, 200 to 207, 210 to 212 and 220 to 225, leaving 208,
     * 209 and 213 to 219 unused.
     */
    public static final int TASK_READY_LOG = 200; // 任务变为准备态
    public static final int TASK_ACQUIRE_LOG = 201;// 用户获取任务
    public static final int TASK_FORCE_ACQUIRE_LOG = 202; // 用户强制获取任务
    public static final int TASK_RELEASE_LOG = 203; // 用户释放任务
    public static final int TASK_DELEGATE_LOG = 204; // 任务委托
    public static final int TASK_FORWARD_LOG = 205; // 任务转发
    public static final int TASK_OPERATION_LOG = 206; // 执行任务的操作
    public static final int TASK_CHANGE_PROPERTY_LOG = 207; // 更改任务属性

    public static final int TASK_ADD_ATTACH_LOG = 210; // 任务添加附件
    public static final int TASK_DEL_ATTACH_LOG = 211; // 任务删除附件
    public static final int TASK_UPDATE_ATTACH_LOG = 212; // 任务更新附件

    public static final int TASK_DELEGATE_FINISH_LOG = 220; // 被委托任务完成时的日志
    public static final int TASK_APPROVE_DELEGATE_LOG = 221; // 确认完成被委托任务时的日志
    public static final int TASK_REJECT_DELEGATE_LOG = 222; // 拒绝完成被委托任务时的日志
    public static final int TASK_FORCE_RELEASE_LOG = 223; // 强制释放任务时的日志
    public static final int TASK_CANCEL_DELEGATE_LOG = 224; // 取消委托时的日志
    public static final int TASK_FINISH_ITEM_LOG = 225; // 任务项达到期望值时的日志

    public static final int USER_LOGIN_LOG = 300; // 用户登录
    public static final int USER_LOGOUT_LOG = 301; // 用户注销
    public static final int USER_LOGOUT_AUTO_LOG = 302; // 用户自动注销
    public static final int USER_FORCE_LOGIN_LOG = 303; // 用户强制登录
    public static final int USER_FORCE_LOGOUT_LOG = 304; // 用户强制注销

    /**
     * 异常任务相关操作的日志
     */
    public static final int ERRORTASK_LOG_BEGIN = 400;

    /**
     * The ten codes here are offsets 0 to 9 from ERRORTASK_LOG_BEGIN, giving 400 to 409, so
     * changing that base shifts them and every later error-task constant together.
     */
    public static final int ERRORTASK_READY_LOG = ERRORTASK_LOG_BEGIN; // 异常任务初始化并变为准备态时的日志
    public static final int ERRORTASK_ACQUIRE_LOG = ERRORTASK_LOG_BEGIN + 1;// 用户获取异常任务时的日志
    public static final int ERRORTASK_RELEASE_LOG = ERRORTASK_LOG_BEGIN + 2; // 用户释放异常任务时的日志
    public static final int ERRORTASK_FORWARD_LOG = ERRORTASK_LOG_BEGIN + 3; // 异常任务前转时的日志
    public static final int ERRORTASK_DELEGATE_LOG = ERRORTASK_LOG_BEGIN + 4; // 异常任务委托时的日志
    public static final int ERRORTASK_FORCE_ACQUIRE_LOG = ERRORTASK_LOG_BEGIN + 5; // 用户强制获取异常任务时的日志
    public static final int ERRORTASK_FORCE_RELEASE_LOG = ERRORTASK_LOG_BEGIN + 6; // 强制释放异常任务时的日志
    public static final int ERRORTASK_REJECT_DELEGATEE_OPERATION_LOG = ERRORTASK_LOG_BEGIN + 7; // 拒绝被委托的异常任务时的日志
    public static final int ERRORTASK_ACCEPT_DELEGATEE_OPERATION_LOG = ERRORTASK_LOG_BEGIN + 8; // 接受被委托异常任务时的日志
    public static final int ERRORTASK_CANCEL_DELEGATION_LOG = ERRORTASK_LOG_BEGIN + 9; // 取消异常任务委托时的日志

    /**
     * 异常任务执行操作动作对应的日志
     */
    public static final int ERRORTASK_OPERATION_LOG_BEGIN = ERRORTASK_LOG_BEGIN + 10;

    /**
     * Operation codes start one above ERRORTASK_OPERATION_LOG_BEGIN (410), so continue is 411 and
     * jump-to-exception is 418. They follow the same order as the handling method values 0 to 7,
     * which is the order getErrorTaskLogType depends on.
     */
    public static final int ERRORTASK_OPERATION_CONTINUE_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 1; // 异常任务执行操作为继续执行该任务时的日志
    public static final int ERRORTASK_OPERATION_REDO_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 2; // 执行操作为重试该任务时的日志
    public static final int ERRORTASK_OPERATION_SKIP_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 3; // 执行操作为跳过该任务时的日志
    public static final int ERRORTASK_OPERATION_GOTO_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 4; // 执行操作跳转至某一环节时的日志
    public static final int ERRORTASK_OPERATION_STOP_FLOW_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 5; // 执行操作为停止流程时的日志
    public static final int ERRORTASK_OPERATION_STOP_STRUCTURE_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 6; // 执行操作是停止结构化流程时的日志
    public static final int ERRORTASK_OPERATION_STOP_BRANCH_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 7; // 执行操作是停止结构化流程分支时的日志
    public static final int ERRORTASK_OPERATION_JUMPTO_EXCEPTION_ACTIVITY_LOG = ERRORTASK_OPERATION_LOG_BEGIN + 8; // 执行操作是跳转至异常环节时的日志
    /**
     * 419 closes the operation range, init and reactivate follow at 420 and 421, and
     * ERRORTASK_LOG_END equals 421, the highest error-task code.
     */
    public static final int ERRORTASK_OPERATION_LOG_END = ERRORTASK_OPERATION_LOG_BEGIN + 9;
    public static final int ERRORTASK_INIT_LOG = ERRORTASK_OPERATION_LOG_END + 1; // 异常任务初始化时的日志
    public static final int ERRORTASK_REACTIVE_LOG = ERRORTASK_OPERATION_LOG_END + 2; // 超时后重新激活
    public static final int ERRORTASK_LOG_END = ERRORTASK_REACTIVE_LOG;

    // maps a handling method to its operation log type, starting at the continue log
    public static int getErrorTaskLogType(int handlingMethod) {
        // Adds the handling method to 411, so CONTINUE 0 gives 411, REDO 1 gives 412, and
        // JUMPTO_EXCEPTION_ACTIVITY 7 gives 418. The input is not range-checked: 8 gives 419
        // (ERRORTASK_OPERATION_LOG_END), 9 gives 420 (ERRORTASK_INIT_LOG), and -1 gives 410.
        // Callers therefore have to pass one of the eight ERRORTASK_HANDLING_METHOD_ values.
        return ERRORTASK_OPERATION_CONTINUE_LOG + handlingMethod;
    }

    /**
     * Returns true only for states 0, 15, 8, 30 and 6, the members of STATUS_ACTIVE. CREATED 1,
     * FINISHED 2, KILLED 4, STOPPED 7, ERROR 10 and any unlisted number, including STATE_UNKNOWN
     * -1, all give false.
     */
    public static boolean isFlowActivity(int flowState) {
        return (flowState == STATE_RUNNING || flowState == STATE_LISTENING
                || flowState == STATE_PAUSED || flowState == STATE_RECOVERING
                || flowState == STATE_STOPPING);
    }

    /**
     * 常量数组，包含所有日志的类型
     */
    public static final int[] ALL_APP_LOG = {PRJ_UPLOAD_LOG, PRJ_DOWNLOAD_LOG, PRJ_LOCK_LOG, PRJ_UNLOCK_LOG,
            PRJ_RMOVE_LOG, ADP_UPLOAD_LOG, ADP_DOWNLOAD_LOG, ADP_LOCK_LOG, ADP_UNLOCK_LOG, ADP_REMOVE_LOG,
            FLOW_START_LOG, FLOW_FINISH_LOG, FLOW_PAUSE_LOG, FLOW_RESUME_LOG, FLOW_STOP_LOG, FLOW_KILL_LOG,
            ACT_START_LOG, ACT_END_LOG, ACT_EXCEPTION_LOG, ACT_TIME_OUT_LOG, ACT_KILL_LOG, TASK_READY_LOG, TASK_ACQUIRE_LOG,
            TASK_FORCE_ACQUIRE_LOG, TASK_RELEASE_LOG, TASK_DELEGATE_LOG, TASK_FORWARD_LOG, TASK_OPERATION_LOG, TASK_CHANGE_PROPERTY_LOG,
            TASK_ADD_ATTACH_LOG, TASK_DEL_ATTACH_LOG, TASK_UPDATE_ATTACH_LOG, TASK_DELEGATE_FINISH_LOG, TASK_APPROVE_DELEGATE_LOG,
            TASK_REJECT_DELEGATE_LOG, TASK_FORCE_RELEASE_LOG, TASK_CANCEL_DELEGATE_LOG, TASK_FINISH_ITEM_LOG, USER_LOGIN_LOG, USER_LOGOUT_LOG,
            USER_LOGOUT_AUTO_LOG, USER_FORCE_LOGIN_LOG, USER_FORCE_LOGOUT_LOG, ERRORTASK_READY_LOG, ERRORTASK_ACQUIRE_LOG,
            ERRORTASK_RELEASE_LOG, ERRORTASK_FORWARD_LOG, ERRORTASK_DELEGATE_LOG, ERRORTASK_FORCE_ACQUIRE_LOG, ERRORTASK_FORCE_RELEASE_LOG,
            ERRORTASK_REJECT_DELEGATEE_OPERATION_LOG, ERRORTASK_ACCEPT_DELEGATEE_OPERATION_LOG, ERRORTASK_CANCEL_DELEGATION_LOG,
            ERRORTASK_OPERATION_REDO_LOG, ERRORTASK_OPERATION_SKIP_LOG, ERRORTASK_OPERATION_GOTO_LOG, ERRORTASK_OPERATION_STOP_FLOW_LOG,
            ERRORTASK_INIT_LOG,};

    /**
     * Delegation states and the task states below both use the byte values 0, 1 and 2, so each
     * needs its own field to stay meaningful.
     */
    public static final byte ERRORTASK_DELEGATE_STATE_NULL = 0; // 异常任务未委托
    public static final byte ERRORTASK_DELEGATE_STATE_DELEGATED = 1; // 已委托，尚未被接受
    public static final byte ERRORTASK_DELEGATE_STATE_FINISHED = 2; // 被委托人已完成委托

    public static final byte ERRORTASK_STATE_READY = 0; // 异常任务已准备但尚未被任何用户获取时的状态
    public static final byte ERRORTASK_STATE_ACQUIRED = 1; // 异常任务已被用户获取时的状态
    public static final byte ERRORTASK_STATE_FINISHED = 2; // 异常任务已被用户处理完毕时的状态

    /**
     * These are the inputs that getErrorTaskLogType expects, and value n maps to log code 411 + n.
     * Renumbering or reordering them without the operation log constants above breaks that
     * mapping.
     */
    public static final int ERRORTASK_HANDLING_METHOD_CONTINUE = 0; // 异常任务处理方式续做时值
    public static final int ERRORTASK_HANDLING_METHOD_REDO = 1; // 异常任务处理方式重做时的值
    public static final int ERRORTASK_HANDLING_METHOD_SKIP = 2; // 异常任务处理方式跳过时的值
    public static final int ERRORTASK_HANDLING_METHOD_GOTO = 3; // 异常任务处理方式跳转至某一环节时的值
    public static final int ERRORTASK_HANDLING_METHOD_STOP_FLOW = 4; // 异常任务处理方式为停止流程实例时的值
    public static final int ERRORTASK_HANDLING_METHOD_STOP_STRUCTURE = 5; // 异常任务处理方式为停止结构化流程时的值
    public static final int ERRORTASK_HANDLING_METHOD_STOP_BRANCH = 6; // 异常任务处理方式为停止结构化流程分支时的值
    public static final int ERRORTASK_HANDLING_METHOD_JUMPTO_EXCEPTION_ACTIVITY = 7; // 异常任务处理方式为跳转至结构化流程中的异常环节时的值

    // locale languages
    public static final String LOCALE_CHINESE = "Chinese";
    public static final String LOCALE_ENGLISH = "English";

    // message reports keywords
    // destination name
    public static final String DESTINATION_NAME = "name";
    // message count on destination
    public static final String MESSAGE_COUNT = "Messages";
    // message pending count on destination
    public static final String MESSAGE_PENDING_COUNT = "Message.Pending";
    // message expired count on destination
    public static final String MESSAGE_EXPIRED_COUNT = "Message.Expiring";
    // message wait time total
    public static final String MESSAGE_WAIT_TIME_TOTAL = "Message.Wait.Total.Time";
    // message max wait time
    public static final String MESSAGE_WAIT_TIME_MAX = "Message.Wait.Max.Time";
    // message min wait time
    public static final String MESSAGE_WAIT_TIME_MIN = "Message.Wait.Min.Time";

    // notice type
    // login notice
    public static final int NOTICE_TYPE_LOGIN = 0;
    // task notice
    public static final int NOTICE_TYPE_TASK = 1;
    // time notice
    public static final int NOTICE_TYPE_TIME = 2;

    // notice notify method
    // only once
    public static final int NOTICE_NOTIFY_METHOD_ONCE = 0;
    // as you want
    public static final int NOTICE_NOTIFY_METHOD_ALWAYS = 1;

    // notice status
    // never viewed notice
    public static final int NOTICE_STATUS_NEW = 0;
    // available notice
    public static final int NOTICE_STATUS_AVAILABLE = 1;
    // invalid notice
    public static final int NOTICE_STATUS_INVALID = 2;

    // notice operation log
    // announce operation
    public static final int NOTICE_OPERATION_ANOUNCE = 0;
    // user confirm notice
    public static final int NOTICE_OPERATION_CONFIRM = 1;
    // modify notice
    public static final int NOTICE_OPERATION_MODIFY = 2;
    // invalidate notice
    public static final int NOTICE_OPERATION_INVALIDATE = 3;
    // delete a notice or release notice
    public static final int NOTICE_OPERATION_DELETE = 4;

    // about statistics
    // statistics period
    public static final int ACT_STAT_EVERY_DAY = 0;
    public static final int ACT_STAT_EVERY_WEEK = 1;
    public static final int ACT_STAT_EVERY_MONTH = 2;

    // remote execution request state
    public static final int REXEC_REQ_STATE_RUNNING = 0;
    /**
     * Request states mix signs: running is 0, success 1 and new 2, while timeout is -1, network
     * recovering -2 and failed -5, leaving -3 and -4 unassigned. Declaration order is not value
     * order.
     */
    public static final int REXEC_REQ_STATE_NEW = 2;
    public static final int REXEC_REQ_STATE_TIMEOUT = -1;
    public static final int REXEC_REQ_STATE_NETWORK_RECOVERING = -2; // 网络链路恢复中
    public static final int REXEC_REQ_STATE_SUCCESS = 1;
    public static final int REXEC_REQ_STATE_FAILED = -5;

    // there is no limit time
    public static final int CAL_NOLIMIT = 0;

    // time in working days
    public static final int CAL_WORKDAY = 1;

    // time not in working days
    public static final int CAL_UN_WORKDAY = 2;

    // over and repeat
    public static final int REPEAT = -1000;
    // cycle active state type
    public static final int WAIT = -1030;
    // over and finish
    public static final int END = -1010;
    // over and save result
    public static final int SAVE_END = -1020;

    // alert type in time envent scanner
    public static final int IN_VALID_TIME = 0;
    /**
     * The scanner alert codes 0 and 10 are separate from the negative cycle codes REPEAT -1000,
     * END -1010, SAVE_END -1020 and WAIT -1030, which sit ten apart, far below every state code
     * here.
     */
    public static final int OUTOF_VALID_TIME = 10;

    // recovery policy definitions
    // recovery policy for activity:redo
    public static final int RECOVERY_POLICY_REDO = 0x0001;

    // recovery policy for activity:skip
    public static final int RECOVERY_POLICY_SKIP = 0x0001 << 1;

    // recovery policy for activity:compensate
    public static final int RECOVERY_POLICY_COMPENSATE = 0x0001 << 2;

    // recovery policy for activity: manual process
    public static final int RECOVERY_POLICY_MAN_PROCESS = 0x0001 << 3;

    // recovery policy for activity: unknown
    public static final int RECOVERY_POLICY_UNKNOWN = 0x0001 << 4;

    // recovery policy for activity: execute policy after activity
    public static final int RECOVERY_POLICY_EXEC_AFTER_ACT = 0x0001 << 5;

    // activity recovery policy: execute policy before activity
    public static final int RECOVERY_POLICY_EXEC_BEFORE_ACT = 0x0001 << 6;

    // activity recovery policy: flow instance raise recover exception
    public static final int RECOVERY_POLICY_RAISE_EXCEPTION = 0x0001 << 7;

    // activity recovery policy: end branch
    public static final int RECOVERY_POLICY_END_BRANCH = 0x0001 << 8;

    // activity recovery policy: execute new activity which is right next struct
    public static final int RECOVERY_POLICY_EXEC_AFTER_STRUCT = 0x0001 << 9;

    // activity recovery policy: await execute result outout by remote activity
    public static final int RECOVERY_POLICY_WAIT_REMOTE_ACT_OUTPUT = 0x0001 << 10;

    // no need to compensate (redo, skip, and so on)
    public static final int RECOVERY_POLICY_WITHOUT_COMPENSATE =
            RECOVERY_POLICY_REDO | RECOVERY_POLICY_SKIP | RECOVERY_POLICY_MAN_PROCESS;

    /**
     * Returns true when flag and flagConstant share at least one bit. The RECOVERY_POLICY_ values
     * are single bits from 0x0001 to 0x0400, so they combine with |; for example, flag REDO |
     * EXEC_AFTER_ACT = 0x21 gives true for REDO (0x01) and false for SKIP (0x02). With a composite
     * such as RECOVERY_POLICY_WITHOUT_COMPENSATE (0x0B), the result is true when any one of its
     * bits is set, not all of them. A zero on either side, including
     * EXECACT_RECOVERY_RESULT_UNKNOWN, gives false.
     */
    public static boolean containsRecoveryPolicy(int flag, int flagConstant) {
        if ((flag & flagConstant) != 0)
            return true;
        return false;
    }

    // Execute activity result info for recovery
    // unknown
    public static final int EXECACT_RECOVERY_RESULT_UNKNOWN = 0;

    // success
    public static final int EXECACT_RECOVERY_RESULT_SUCCESS = 0x0001;

    // failed
    public static final int EXECACT_RECOVERY_RESULT_FAILED = EXECACT_RECOVERY_RESULT_SUCCESS << 1;

    // kinds of recovery point
    public static final int RECOVERY_POINT_LOCAL_ACT = 0;
    /**
     * Recovery point kinds are consecutive numbers from 0 to 4, not bits, so they must be compared
     * with == rather than through containsRecoveryPolicy.
     */
    public static final int RECOVERY_POINT_REMOTE_ACT = 1;
    public static final int RECOVERY_POINT_STRUCT = 2;
    public static final int RECOVERY_POINT_STRUCT_ENTRY = 3;
    public static final int RECOVERY_POINT_STRUCT_EXIT = 4;

    // for recovery
    public static final int TRANSACTION_COMMITED = 0;
    /**
     * Transaction codes and the remote activity codes below each use 0 to 2, with unknown as 2;
     * the two sets share numbers, so a stored value only has meaning alongside its own field.
     */
    public static final int TRANSACTION_ROLLBACKED = 1;
    public static final int TRANSACTION_UNKNOWN = 2;

    // for remote execution request
    public static final int REMOTE_ACT_RUNING = 0;
    public static final int REMOTE_ACT_FINISH = 1;
    public static final int REMOTE_ACT_UNKNOWN = 2;


    // for connect with powerful computer
    // connct with powerful computer public static final constant keywords
    public static final String REMOTE_ACT_HOST = "host";
    /**
     * Connection keys host, port and connType are exact, case-sensitive lookup names.
     */
    public static final String REMOTE_ACT_PORT = "port";

    public static final String REMOTE_ACT_CONNTYPE = "connType";


    // 分页查询静态常量
    // 查询方向(升序或降序）
    public static final String PAGINATION_DIRECTION_DESC = "desc";
    /**
     * Direction values are the lowercase asc and desc, and the QUERY_TASK_ keys that follow are
     * camelCase strings matched exactly.
     */
    public static final String PAGINATION_DIRECTION_ASC = "asc";
    // 关键字匹配
    public static final String QUERY_TASK_TASK_NAME = "taskName";
    public static final String QUERY_TASK_TASK_ID = "taskId";
    public static final String QUERY_TASK_TASK_OWNER = "taskOwner";
    public static final String QUERY_TASK_DES = "taskDes";
    public static final String QUERY_TASK_START_TIME = "startTime";
    public static final String QUERY_TASK_DEAD_LINE = "deadline";
    public static final String QUERY_TASK_FINISH_TIME = "finishTime";
    public static final String QUERY_TASK_STATUS = "status";
    public static final String QUERY_TASK_PROJ_NAME = "projName";
    public static final String QUERY_TASK_FLOW_NAME = "flowName";
    public static final String QUERY_TASK_FLOW_ID = "flowId";
    public static final String QUERY_TASK_FLOW_INSTANCE_NAME = "flowInstanceName";

    // 字符编码标准
    public static final String CHARSET_UTF_8 = "utf-8";

    // varchar类型存储字段默认最大长度
    public static final int VARCHAR_FIELD_MAX_LENGTH = 255;

    // 默认的flow license文件的名称
    public static final String LIC_FILE = "infolex.lic";

    /** 有关agent定义的常量 **/
    public static final int AGENT_STATUS_RUNNING = 0x0001; // agent运行中
    /**
     * Agent statuses are 1 to 5 written in hex but are not single bits: DISCONNETED 0x0003 equals
     * RUNNING | IDLE, so they must be compared with == and not through bit masking.
     */
    public static final int AGENT_STATUS_IDLE = 0x0002; // agent空闲
    public static final int AGENT_STATUS_DISCONNETED = 0x0003; // agent连接中断
    public static final int AGENT_STATUS_RUNTIME_ERROR = 0x0004; // agent运行异常
    public static final int AGENT_STATUS_SHUTDOWN = 0x0005; // agent关闭

    // 流程实例运行所需环境动态参数名
    public static final String ENV_PARAM_NAME_TASENV = "env";

    // 流程实例运行所需运行服务器动态参数名
    public static final String ENV_PARAM_NAME_RUNSERVER = "runServer";
}
