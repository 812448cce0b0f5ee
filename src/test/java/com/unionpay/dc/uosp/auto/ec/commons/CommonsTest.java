/*
 * Tests the commons layer area by area: XStream persistence of activity configs, time-limit and
 * warning arithmetic, permission sets and the error-task lifecycle, monitor, task and shell
 * helpers, messages and parameter values, and log4j setup. The two shared users and the fixture
 * methods at the bottom build error tasks, permission views, activity definitions and flows, so
 * each test states only the case it checks. Two tests change global state, the ieai.home system
 * property and the log4j configuration, and restore it in finally blocks so later tests start
 * clean.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.thoughtworks.xstream.security.ForbiddenClassException;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.MonitorUtilHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.ShellHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.TaskUtilHelper;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellHelper;
import com.unionpay.dc.uosp.auto.ec.commons.errortask.ErrorTask;
import com.unionpay.dc.uosp.auto.ec.commons.errortask.ErrorTaskLog;
import com.unionpay.dc.uosp.auto.ec.commons.errortask.ErrorTaskOperation;
import com.unionpay.dc.uosp.auto.ec.commons.errortask.ErrorTaskPermission;
import com.unionpay.dc.uosp.auto.ec.commons.externalfuc.ExtException;
import com.unionpay.dc.uosp.auto.ec.commons.externalfuc.ExtMethod;
import com.unionpay.dc.uosp.auto.ec.commons.externalfuc.ExtParameter;
import com.unionpay.dc.uosp.auto.ec.commons.externalfuc.RetType;
import com.unionpay.dc.uosp.auto.ec.commons.message.IEAIMessage;
import com.unionpay.dc.uosp.auto.ec.commons.notice.ShortTime;
import com.unionpay.dc.uosp.auto.ec.commons.task.TimeLimitInCore;
import com.unionpay.dc.uosp.auto.ec.commons.task.WarningSetting;
import com.unionpay.dc.uosp.auto.ec.core.activity.AbstractActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityScheduleConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IMonitorActivityView;
import com.unionpay.dc.uosp.auto.ec.core.activity.ITaskActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.RetryExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.RollingFileAppender;
import org.junit.Test;

public class CommonsTest {

    /**
     * Fixed users reused across tests; the owner and target-user assertions compare against these
     * instances.
     */
    private static final UserInfo ANN = new UserInfo(new Long(1), "Ann");
    private static final UserInfo BOB = new UserInfo(new Long(2), "Bob");

    // ---- job 1: XStream ----

    @Test
    public void xstreamWritesShortAliasesAndReadsThemBack() {
        // A watched activity inside a list inside the config checks that nested project types also
        // get their short element names, asserted below as MonitorActModel.
        MonitorActModel watched = new MonitorActModel();
        watched.setActId(7);
        DefaultConfig cfg = new DefaultConfig(3);
        cfg.put("monitorActs", new ArrayList(Arrays.asList(watched)));
        cfg.put("limit", TimeLimitInCore.relateToFlowStart("0:0:1:2:0:0", "finished"));
        cfg.put("warn", new WarningSetting(WarningSetting.ALERT_ONCE, "0:0:0:1:0:0", null));
        cfg.put("task", new TaskModel());
        RetryExceptionCfg retry = new RetryExceptionCfg();
        retry.setRetryTime(3);
        ActivityScheduleConfig schedule = new ActivityScheduleConfig();
        schedule.setHour(9);
        Object[] objs = { cfg, new ActivityExeTimeConfig(), schedule, retry, ANN };
        // Expected root tags, index-matched to objs: each type gets its simple-name alias except
        // RetryExceptionCfg, which must still serialize under its fully qualified class name.
        String[] roots = { "<DefaultConfig>", "<ActivityExeTimeConfig>", "<ActivityScheduleConfig>",
                "<" + RetryExceptionCfg.class.getName() + ">", "<UserInfo>" };
        for (int i = 0; i < objs.length; i++) {
            String xml = XStreamUtil.javaToXml(objs[i]);
            assertTrue(xml, xml.startsWith(roots[i]));
            // Round trip: reading the XML back with this class loader and writing it again must
            // give identical text, so the aliases may not lose or reorder any field.
            assertEquals(xml, XStreamUtil.javaToXml(XStreamUtil.xmlToJava(xml, getClass().getClassLoader())));
        }
        String xml = XStreamUtil.javaToXml(cfg);
        assertTrue(xml.contains("<MonitorActModel>") && xml.contains("<TimeLimitInCore>"));
        // Goes through a DOM element and back, then reads without passing a class loader, to show
        // this path also keeps the nested list and its act id of 7.
        DefaultConfig back = (DefaultConfig) XStreamUtil.xmlToJava(XStreamUtil.elmToStr(XStreamUtil.strToElm(xml)));
        assertEquals(7, ((MonitorActModel) ((List) back.get("monitorActs")).get(0)).getActId());
        // types outside the project are refused, bad XML gives no element
        assertThrows(ForbiddenClassException.class, () -> XStreamUtil.xmlToJava("<java.beans.EventHandler/>"));
        assertEquals(null, XStreamUtil.strToElm("<a><b></a>"));
    }

    @Test
    public void externalMethodIsSerializableWithItsTypes() throws Exception {
        ExtMethod method = new ExtMethod();
        method.setRetType(new RetType());
        method.getParamList().add(new ExtParameter());
        method.getExcepList().add(new ExtException());
        // writeObject throws NotSerializableException if the method or any return, parameter or
        // exception object it holds is not Serializable; not throwing is the whole assertion.
        new ObjectOutputStream(new ByteArrayOutputStream()).writeObject(method);
    }

    @Test
    public void errorTaskLogStoresTargetUserAndOperationAsXml() {
        ErrorTaskOperation op = new ErrorTaskOperation();
        op.setHandlMethod(Constants.ERRORTASK_HANDLING_METHOD_SKIP);
        op.setTargetActName("Step2");
        // The log type is derived from the operation's handling method, so SKIP gives the
        // skip-operation log type asserted next. The target user is stored as XML in the content
        // and the operation as XML in the detail.
        ErrorTaskLog log = new ErrorTaskLog(errorTask(), 0, new Date(), ANN, BOB, "please", op);
        assertEquals(Constants.ERRORTASK_OPERATION_SKIP_LOG, log.getType());
        assertTrue(log.getLogContent().startsWith("<user>") && log.getLogDetail().startsWith("<operation>"));
        // A fresh log with only type, content and detail copied must rebuild the target user and
        // the operation by parsing that XML.
        ErrorTaskLog read = new ErrorTaskLog();
        read.setType(log.getType());
        read.setLogContent(log.getLogContent());
        read.setLogDetail(log.getLogDetail());
        assertEquals(BOB, read.getTargetUser());
        assertEquals("Step2", read.getOperation().getTargetActName());
        read.setType(Constants.ERRORTASK_DELEGATE_LOG); // not an operation log: the detail is the text
        read.setLogDetail("please");
        assertEquals("please", read.getDescription());
    }

    // ---- job 2: time helpers ----

    @Test
    public void timeStringsBecomeDates() throws Exception {
        // Fields run year:month:day:hour:minute:second. With absolute set to true, a blank month
        // and day after a given year become 1, so 2005 with hour 10 yields 2005:1:1:10:0:0.
        assertEquals("2005:1:1:10:0:0", TimeLimitInCore.getTimeStr("2005", "", "", "10", "0", "0", true));
        Calendar abs = new GregorianCalendar();
        // A * field is filled from the current date, so the month must equal today's month while
        // the year and hour come from the string.
        abs.setTime(TimeLimitInCore.absoluteTime("2004:*:*:10:0:0", "finished").getAbsoluteTime());
        assertEquals(2004, abs.get(Calendar.YEAR));
        assertEquals(new GregorianCalendar().get(Calendar.MONTH), abs.get(Calendar.MONTH));
        assertEquals(10, abs.get(Calendar.HOUR_OF_DAY));

        Date start = new GregorianCalendar(2020, Calendar.JANUARY, 15, 8, 0, 0).getTime();
        // The relative limit is added to the flow start: 2020-01-15 08:00 plus 1 month, 1 day, 2 h
        // and 30 min gives 2020-02-16 10:30.
        Date due = TimeLimitInCore.relateToFlowStart("0:1:1:2:30:0", "finished").getAbsoluteTime(start, null);
        assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 16, 10, 30, 0).getTime(), due);
        // The alert starts one day before the due time, 2020-02-15 10:30; the next alert is the
        // due time plus the 30 minutes of the third argument, 11:00.
        WarningSetting warn = new WarningSetting(WarningSetting.ALERT_ONCE, "0:0:1:0:0:0", "0:0:0:0:30:0");
        assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 15, 10, 30, 0).getTime(),
                warn.getAlertStartTime(due, null));
        assertEquals(new GregorianCalendar(2020, Calendar.FEBRUARY, 16, 11, 0, 0).getTime(),
                warn.nextAlertTime(due, null));

        // 3723 s = 3600 + 120 + 3, so 1 h, 2 min, 3 s, and 1:2:3 sorts before 1:2:4.
        ShortTime t = new ShortTime(3723);
        assertEquals("1:2:3", t.getHour() + ":" + t.getMinute() + ":" + t.getSecond());
        assertTrue(t.compareTo(new ShortTime(1, 2, 4)) < 0);
        // Days, hours, minutes and seconds to a total: 3×86400 + 0 + 60 + 10 = 259270;
        // getHourMinuteSecond splits it back into the same four strings.
        assertEquals(259270, TaskUtilHelper.getTotalSecond("3", "0", "1", "10"));
        assertArrayEquals(new String[] { "3", "0", "1", "10" }, TaskUtilHelper.getHourMinuteSecond(259270));
        // A key missing from the resource bundle comes back as the key itself instead of failing.
        assertEquals("no.such.key", TaskUtilHelper.getString("no.such.key"));

        // The built-in due-time schema has five children, and the named children of these schemas
        // carry the type names Datetime, Binary and Integer.
        IEAISchema dueTime = TaskUtilHelper.getDueTimeSchema();
        assertEquals(5, dueTime.getSize());
        assertEquals("Datetime", dueTime.getChildType("absDeadLine").getTypeName());
        assertEquals("Binary", TaskUtilHelper.getAttachmentSchema().getChildType("attachmentContent").getTypeName());
        assertEquals("Integer", TaskUtilHelper.createUserRoleSchema().getChildType("id").getTypeName());
    }

    @Test
    public void relativeTimesAddTheirYears() throws Exception {
        Date start = new GregorianCalendar(2020, Calendar.JANUARY, 15, 8, 0, 0).getTime();
        Date later = new GregorianCalendar(2021, Calendar.JANUARY, 15, 8, 0, 0).getTime();
        // One year added to 2020-01-15 08:00 lands on 2021-01-15 08:00; the warning below applies
        // the same one-year offset backward for the alert start and forward for the next alert.
        assertEquals(later, TimeLimitInCore.relateToFlowStart("1:0:0:0:0:0", "finished").getAbsoluteTime(start, null));
        WarningSetting warn = new WarningSetting(WarningSetting.ALERT_ONCE, "1:0:0:0:0:0", "1:0:0:0:0:0");
        assertEquals(start, warn.getAlertStartTime(later, null));
        assertEquals(later, warn.nextAlertTime(start, null));
    }

    @Test
    public void timeStringRules() {
        // relative: blanks are 0; absolute: leading blanks are *, later month/day 1, others 0
        assertEquals("0:0:3:0:0:0", TimeLimitInCore.getTimeStr(null, "", "3", "", "", "", false));
        assertEquals("*:*:3:0:0:0", TimeLimitInCore.getTimeStr("", "", "3", "", "", "", true));
        // Parsing reverses an absolute string: each * becomes an empty field.
        assertArrayEquals(new String[] { "2005", "", "", "10", "0", "0" },
                TimeLimitInCore.parseTimeStr("2005:*:*:10:0:0"));
        assertEquals(0, TaskUtilHelper.getTotalSecond("", "", "", ""));
        // An absolute string with every field blank is rejected and a non-numeric field fails
        // number parsing. A relative limit asked for its absolute time with no flow start, or a
        // warning built with no settings, throws IllegalStateException.
        assertThrows(IllegalArgumentException.class, () -> TimeLimitInCore.getTimeStr("", "", "", "", "", "", true));
        assertThrows(NumberFormatException.class, () -> TimeLimitInCore.getTimeStr("x", "", "", "", "", "", true));
        assertThrows(IllegalStateException.class,
                () -> TimeLimitInCore.relateToFlowStart("0:0:1:0:0:0", "s").getAbsoluteTime());
        assertThrows(IllegalStateException.class, () -> new WarningSetting().getAlertStartTime(new Date(), null));
    }

    // ---- job 3: permissions and error tasks ----

    @Test
    public void permissionIsAllowedForbiddenOrUndefined() {
        // checkPermission takes a scope, an object name (null where the scope has none) and a
        // permission, and answers enabled, disabled or undefined; a project mentioned nowhere is
        // undefined rather than disabled.
        PermissionSet p = new PermissionSet();
        p.assignsPermToPrj("P1", Constants.PERM_DOWNLOAD_PROJECT);
        p.forbidsPermToAllPrj(Constants.PERM_DELETE_PROJECT);
        assertEquals(Constants.PERM_ENABLED, p.checkPermission(Constants.PRJ, "P1", "pDownP"));
        assertEquals(Constants.PERM_DISABLED, p.checkPermission(Constants.PRJ, "P1", "pDelP"));
        assertEquals(Constants.PERM_UNDEFINED, p.checkPermission(Constants.PRJ, "P2", "pDownP"));
        PermissionSet other = new PermissionSet();
        other.assignsPermToPrj("P2", "pDownP");
        other.assignsPermToMessage("m");
        // merge adds the other set's entries into p, so P2's download and the message permission
        // become enabled.
        p.merge(other);
        assertEquals(Constants.PERM_ENABLED, p.checkPermission(Constants.PRJ, "P2", "pDownP"));
        assertEquals(Constants.PERM_ENABLED, p.checkPermission(Constants.MESSAGE, null, "m"));
    }

    @Test
    public void mergingLeavesTheMergedSetsAsTheyWere() {
        PermissionSet user = new PermissionSet();
        PermissionSet[] roles = { new PermissionSet(), new PermissionSet() };
        String[][] perms = { { "pDownP", "a" }, { "pDelP", "b" } }; // { granted, forbidden } on P1
        // Each role grants one permission and forbids another on P1 in both the project and
        // adaptor scopes, then is merged into user. Role 0 must afterwards still be undefined for
        // role 1's entries, so merging may not leave a merged-from set sharing state that later
        // merges write into.
        for (int i = 0; i < roles.length; i++) {
            roles[i].assignsPermToPrj("P1", perms[i][0]);
            roles[i].assignsPermToAdp("P1", perms[i][0]);
            roles[i].forbidsPermToPrj("P1", perms[i][1]);
            roles[i].forbidsPermToAdp("P1", perms[i][1]);
            user.merge(roles[i]);
        }
        assertEquals(Constants.PERM_UNDEFINED, roles[0].checkPermission(Constants.PRJ, "P1", "pDelP"));
        assertEquals(Constants.PERM_UNDEFINED, roles[0].checkPermission(Constants.ADP, "P1", "pDelP"));
        assertEquals(Constants.PERM_UNDEFINED, roles[0].checkPermission(Constants.PRJ, "P1", "b"));
        assertEquals(Constants.PERM_UNDEFINED, roles[0].checkPermission(Constants.ADP, "P1", "b"));
    }

    @Test
    public void forbiddingBeatsAllowingAtEveryLevel() {
        PermissionSet p = new PermissionSet();
        p.assignsPermToAllPrj("a");
        p.forbidsPermToPrj("P1", "a"); // a project forbid beats an all-project allow
        p.assignsPermToPrj("P1", "b");
        p.forbidsPermToAllPrj("b"); // an all-project forbid beats a project allow
        p.assignsPermToAdp("A1", "c");
        p.forbidsPermToAllAdp("c");
        p.assignsPermToNotice("n");
        p.forbidsPermToNotice("n");
        // Raw codes: 2 where a forbid applies at the single-object or all-objects level, 1 for P2,
        // which has only the all-project allow, and 3 for the online scope, where nothing was set.
        assertEquals(2, p.checkPermission(Constants.PRJ, "P1", "a"));
        assertEquals(1, p.checkPermission(Constants.PRJ, "P2", "a"));
        assertEquals(2, p.checkPermission(Constants.PRJ, "P1", "b"));
        assertEquals(2, p.checkPermission(Constants.ADP, "A1", "c"));
        assertEquals(2, p.checkPermission(Constants.NOTICE, null, "n"));
        assertEquals(3, p.checkPermission(Constants.ONLINE, null, "n"));
        // isTaskAdmin follows the same rule: task admin granted on one project is enough, and a
        // later forbid on that project takes it away.
        p.assignsPermToPrj("P1", Constants.PERM_TASK_ADMIN);
        assertTrue(p.isTaskAdmin());
        p.forbidsPermToPrj("P1", Constants.PERM_TASK_ADMIN);
        assertFalse(p.isTaskAdmin());
    }

    @Test
    public void errorTaskGoesThroughDelegationAndPermissionsFollow() {
        // The task is on P1 (see errorTask) and only ANN is an assignee, so only she may acquire
        // it.
        PermissionSet perms = new PermissionSet();
        perms.assignsPermToPrj("P1", Constants.PERM_DELEGATE);
        ErrorTask task = errorTask();
        task.setAssignees(Arrays.asList(ANN));
        assertTrue(perm(perms, ANN, task).isAcquirable());
        assertFalse(perm(perms, BOB, task).isAcquirable());

        // Acquiring makes ANN the owner: she may operate, release and delegate, but forwarding
        // needs task admin, which perms lacks, and BOB may not operate.
        task.acquire(ANN, Calendar.getInstance());
        ErrorTaskPermission owner = perm(perms, ANN, task);
        assertTrue(owner.isOperatable() && owner.isReleasable() && owner.isDelegable());
        assertFalse(owner.isForwardable() || perm(perms, BOB, task).isOperatable());

        // Delegation moves ownership to BOB and marks the task delegated; ANN keeps the right to
        // cancel the delegation.
        task.delegate(BOB, "look", Calendar.getInstance());
        assertEquals(BOB, task.getTaskOwner());
        assertEquals(Constants.ERRORTASK_DELEGATE_STATE_DELEGATED, task.getDelegateState());
        assertTrue(perm(perms, BOB, task).isOperatable() && perm(perms, ANN, task).isDelegationCancelable());

        ErrorTaskOperation op = new ErrorTaskOperation();
        task.operate(BOB, Calendar.getInstance(), op); // the delegatee operates: delegation finished
        // After the delegatee operates, ownership returns to ANN and the delegation, not the task,
        // is finished. Accepting finishes the task and keeps BOB's operation as the last one,
        // after which ANN may no longer operate.
        assertEquals(ANN, task.getTaskOwner());
        assertEquals(Constants.ERRORTASK_DELEGATE_STATE_FINISHED, task.getDelegateState());
        assertTrue(perm(perms, ANN, task).isDelegationAcceptable());
        task.acceptDelegateeOperation(Calendar.getInstance());
        assertTrue(task.isTaskFinished());
        assertEquals(op, task.getLastOperation());
        assertFalse(perm(perms, ANN, task).isOperatable());
    }

    @Test
    public void errorTaskCancelForwardReleaseAndForce() {
        // Task admin on every project enables forwarding and the force actions; a user with an
        // empty set cannot force-release.
        PermissionSet admin = new PermissionSet();
        admin.assignsPermToAllPrj(Constants.PERM_TASK_ADMIN);
        ErrorTask task = errorTask();
        task.acquire(ANN, Calendar.getInstance());
        task.delegate(BOB, null, Calendar.getInstance());
        // Cancelling returns ownership to ANN and resets the delegate state to 0.
        task.cancelDelegation();
        assertEquals(ANN, task.getTaskOwner());
        assertEquals(0, task.getDelegateState());
        assertTrue(perm(admin, ANN, task).isForwardable());
        task.forward(BOB, Calendar.getInstance());
        assertEquals(BOB, task.getTaskOwner());
        assertTrue(perm(admin, ANN, task).isForceAcquirable() && perm(admin, ANN, task).isForceReleasable());
        assertFalse(perm(new PermissionSet(), ANN, task).isForceReleasable());
        // Release clears the owner and sets the task state to 0; the task can still be operated
        // afterwards.
        task.release();
        assertEquals(null, task.getTaskOwner());
        assertEquals(0, task.getTaskState());
        task.operate(ANN, Calendar.getInstance(), new ErrorTaskOperation()); // not delegated: finishes
        assertTrue(task.isTaskFinished());
        // a stopped flow grants nothing on an activity other than the start
        assertFalse(new ErrorTaskPermission(admin, ANN, null, errorTask(), false).isAcquirable());
    }

    // ---- job 4: monitor, task and shell helpers ----

    @Test
    public void monitorActsFollowNestedMonitorsWithoutLooping() {
        // Activities 1 and 2 watch each other and 1 also watches 3. From a1 the walk yields 2,
        // then 2's target 1 (a1 itself), then 3, and stops without revisiting a1; act 3 has no
        // view class and act 4 has a task view.
        Workflow flow = new Workflow("main", 1);
        ActivityElement a1 = act(flow, 1, MonitorView.class, 2, 3);
        act(flow, 2, MonitorView.class, 1); // 1 and 2 monitor each other
        act(flow, 3, null);
        ActivityElement task = act(flow, 4, TaskView.class);
        assertEquals(Arrays.asList(flow.getActivity(2), a1, flow.getActivity(3)),
                MonitorUtilHelper.getMonitorActs(flow, a1));
        assertTrue(MonitorUtilHelper.isActMonitor(a1));
        assertFalse(MonitorUtilHelper.isActMonitor(flow.getActivity(3)));
        // An element with a monitor view but built outside act(), with id 0, no monitorActs entry
        // and not in any flow, is not counted as a monitor.
        assertFalse(MonitorUtilHelper.isActMonitor(new ActivityElement(0, def(MonitorView.class), 1)));
        assertTrue(TaskUtilHelper.isActTask(task));
        assertFalse(TaskUtilHelper.isActTask(a1));

        // Shell input and output definitions are compared as ordered name:type pairs through
        // names().
        assertEquals(Arrays.asList("command:String", "params:String[]", "startIn:String",
                "executeUsername:String", "consoleInput:String[]", "timeout:Integer"), names(ShellHelper.getInputDef()));
        assertEquals(Arrays.asList("id:Integer", "stdout:String", "stderr:String", "lastLine:String",
                "ret:Integer", "isTimeout:Boolean"), names(ShellHelper.getOutputDef()));
    }

    @Test
    public void ushellFindsItsActivityDefsInTheAdaptors() throws Exception {
        // A throwaway ieai.home holds three adaptor directories, each with a minimal .adp
        // descriptor naming one activity, so the UShell helpers find their activity definitions on
        // disk.
        File home = Files.createTempDirectory("ieai").toFile();
        String old = System.setProperty("ieai.home", home.getPath());
        try {
            String[][] adps = { { "shellcmd", "ShellCmd" }, { "taskadaptor", "UserTask" }, { "ushell", "UShell" } };
            for (int i = 0; i < adps.length; i++) {
                File dir = new File(home, "adaptors/" + adps[i][0]);
                dir.mkdirs();
                String version = "<Version Major=\"1\" Minor=\"0\" SubMinor=\"0\"/>";
                Files.write(new File(dir, adps[i][0] + ".adp").toPath(), ("<Adaptor Name=\"" + adps[i][0] + "\">"
                        + version + "<ActivityInfos><ActivityInfo Name=\"" + adps[i][1] + "\" AdaptorName=\""
                        + adps[i][0] + "\" ImpClassName=\"x.Y\">" + version + "</ActivityInfo></ActivityInfos>"
                        + "<ResourceInfos/><IEAISchemaDefs/></Adaptor>").getBytes("UTF-8"));
            }
            assertEquals("shellcmd", UShellHelper.getShellActDef().getAdaptorName());
            assertEquals("UserTask", UShellHelper.getTaskActDef().getName());
            assertEquals("UShell", UShellHelper.getUshellDef().getName());
        } finally {
            // Restore or clear the property so later tests see the original ieai.home.
            if (old == null) System.clearProperty("ieai.home"); else System.setProperty("ieai.home", old);
        }
    }

    // ---- job 5: messages and values ----

    @Test
    public void messagesAndEnvelopedValues() throws Exception {
        Map map = new HashMap();
        // The message type follows the argument's class: String, byte array, Map (kept as the
        // message map) and anything else as an object.
        assertEquals(IEAIMessage.STRING, IEAIMessage.createMessage("s").getMessageType());
        assertEquals(IEAIMessage.BYTES, IEAIMessage.createMessage(new byte[1]).getMessageType());
        assertEquals(map, IEAIMessage.createMessage(map).getMap());
        assertEquals(IEAIMessage.OBJECT, IEAIMessage.createMessage(new Date()).getMessageType());

        // A two-argument value decodes back to the Long it wraps; listToMap keys values by name. A
        // clone must equal the original and decode to the same value.
        ParamEnvValue count = new ParamEnvValue("count", new Long(12));
        ParamEnvValue name = new ParamEnvValue("name", 2, "who", "Ann", true);
        assertEquals(new Long(12), count.decodeValue());
        assertEquals("Ann", ParamEnvValue.listToMap(Arrays.asList(count, name)).get("name"));
        ParamEnvValue copy = (ParamEnvValue) name.clone();
        assertEquals(name, copy);
        assertEquals("Ann", copy.decodeValue());

        // Registering client port 9001 makes it the only entry in the node's client-port list.
        ServiceNode node = new ServiceNode(new Address("127.0.0.1", 8888));
        node.addClientPort(9001, 1);
        assertEquals(Collections.singletonList(new Integer(9001)), node.getClientPorts());
    }

    // ---- job 7: logging ----

    @Test
    public void serverLogConfigSetsUpRollingFileAndConsole() throws Exception {
        File file = File.createTempFile("server", ".log");
        // 10 and 5 are the rolling file's size in megabytes and its backup count, asserted below
        // as 10×1024×1024 bytes and index 5.
        ServerLogConfig cfg = new ServerLogConfig("DEBUG", 10, 5);
        cfg.setFileName(file.getPath());
        cfg.setConsoleLogPattern("%p %m%n");
        try {
            cfg.init();
            // Only the logger under the project package should reach the file: its DEBUG message
            // is written, while a WARN on an unrelated logger is not.
            Logger.getLogger("com.unionpay.dc.uosp.auto.x").debug("hello log");
            Logger.getLogger("other").warn("not written");
            List appenders = Collections.list(Logger.getRootLogger().getAllAppenders());
            // The root logger holds the rolling file appender first and the console appender
            // second.
            RollingFileAppender roll = (RollingFileAppender) appenders.get(0);
            assertEquals(10L * 1024 * 1024, roll.getMaximumFileSize());
            assertEquals(5, roll.getMaxBackupIndex());
            assertEquals("%p %m%n", ((PatternLayout) ((ConsoleAppender) appenders.get(1)).getLayout()).getConversionPattern());
            String text = new String(Files.readAllBytes(file.toPath()), "UTF-8");
            assertTrue(text, text.contains("hello log") && !text.contains("not written"));
            // no console; an unknown level falls back to INFO
            cfg.setToConsole(false);
            cfg.setLogLevel("NOSUCH");
            // Re-running init leaves only the file appender on the root logger, and the level is
            // set on the project package logger.
            cfg.init();
            assertEquals(1, Collections.list(Logger.getRootLogger().getAllAppenders()).size());
            assertEquals(Level.INFO, Logger.getLogger("com.unionpay.dc.uosp.auto").getLevel());
        } finally {
            // Reset log4j and delete the file so the appenders and levels set here do not leak
            // into other tests.
            LogManager.resetConfiguration();
            file.delete();
        }
    }

    // ---- fixtures ----

    private static ErrorTask errorTask() {
        // Each error-task fixture sits on project P1, where the tests grant permissions, with act
        // id 4.
        ErrorTask task = new ErrorTask();
        task.setProjectName("P1");
        task.setActId(new Long(4));
        return task;
    }

    private static ErrorTaskPermission perm(PermissionSet perms, UserInfo user, ErrorTask task) {
        // true builds the permission view for a flow that is not stopped; the stopped-flow case
        // passes false.
        return new ErrorTaskPermission(perms, user, new ArrayList(), task, true);
    }

    /**
     * The adaptor name is fixed; a null view leaves the activity with no config view class, as act
     * 3 uses to be a non-monitor.
     */
    private static ActivityDef def(Class view) {
        ActivityDef def = new ActivityDef();
        def.setAdaptorName("testAdp");
        def.setConfigViewClassName(view == null ? null : view.getName());
        return def;
    }

    /**
     * Builds an activity with the given id and view, writes one MonitorActModel per watched id
     * into its DefaultConfig under monitorActs, and adds it to the flow so getActivity can find it
     * by id.
     */
    private static ActivityElement act(Workflow flow, int id, Class view, int... watched) {
        ActivityElement act = new ActivityElement(id, def(view), 1);
        List models = new ArrayList();
        for (int i = 0; i < watched.length; i++) {
            MonitorActModel m = new MonitorActModel();
            m.setActFromCur(true);
            m.setActId(watched[i]);
            models.add(m);
        }
        ((DefaultConfig) act.getActConfig()).put("monitorActs", models);
        flow.getActivities().add(act);
        return act;
    }

    /**
     * Flattens parameter defs to name:type strings so order, names and types compare in one list
     * equality.
     */
    private static List names(List defs) {
        List ret = new ArrayList();
        for (int i = 0; i < defs.size(); i++) {
            ParameterDef def = (ParameterDef) defs.get(i);
            ret.add(def.getName() + ":" + def.getTypeName());
        }
        return ret;
    }

    /** An activity config view, loaded by name through the adaptor class loader. */
    public abstract static class View extends AbstractActivityConfigView {
        /**
         * No-op view: the helpers under test only look at the marker interfaces on the subclasses.
         */
        public void initView(IConfig cfg) {}
        public List getInputDef() { return null; }
        public List getOutputDef() { return null; }
        public boolean canSave(Map exprs) { return true; }
        public String compileActView(Map exprs) { return null; }
    }

    public static class MonitorView extends View implements IMonitorActivityView {}

    public static class TaskView extends View implements ITaskActivityConfigView {
        public Map getResultStataus() { return null; }
    }
}
