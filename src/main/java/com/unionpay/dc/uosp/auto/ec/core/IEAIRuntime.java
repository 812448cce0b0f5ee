/*
 * Defines the abstract runtime that platform code reaches through one static instance: a host
 * installs its subclass with init and callers fetch it with current. Subclasses must supply the
 * project, location, schema, shared-resource, resource and common-activity-info lookups. Most
 * other services have a default body that returns null, an empty string, false or -1, does
 * nothing, or throws UnsupportedOperationException, so a host overrides only what it supports. A
 * few defaults are built from other members, such as getWorkflow from getProject and
 * getWorkflowName. The home, shell-encoding and network-recovery settings are read from the
 * Environment singleton.
 */
package com.unionpay.dc.uosp.auto.ec.core;

import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.commons.WorkflowFilter;
import com.unionpay.dc.uosp.auto.ec.commons.actprogressinfo.ActProgressInfoGroup;
import com.unionpay.dc.uosp.auto.ec.commons.actprogressinfo.ActProgressInfoItem;
import com.unionpay.dc.uosp.auto.ec.commons.errortask.ErrorTask;
import com.unionpay.dc.uosp.auto.ec.commons.message.IEAIMessage;
import com.unionpay.dc.uosp.auto.ec.commons.task.InvalidateTaskDefinitionException;
import com.unionpay.dc.uosp.auto.ec.commons.task.ServerTaskException;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskAttachmentInCore;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskDef;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskInfoInCore;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExecutingException;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityValidateTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivity;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.ISharedResource;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;

import javax.transaction.TransactionManager;

public abstract class IEAIRuntime {

    public static final int ENGINE = 0;
    public static final int STUDIO = 1;
    public static final int AGENT = 2;

    /**
     * Shared by every caller of current; it stays null until init runs, and because it is
     * protected, subclasses may also assign it directly.
     */
    protected static IEAIRuntime _runtime = null;

    /**
     * Returns whatever init last stored, or null if init was never called, so callers must not
     * assume a runtime exists.
     */
    public static IEAIRuntime current() {
        return _runtime;
    }

    /**
     * Replaces any runtime installed before, so the last call wins for every later call to
     * current.
     */
    public static void init(IEAIRuntime Runtime) {
        _runtime = Runtime;
    }

    /**
     * The default discards the message and never fails, unlike actLog, whose default throws.
     */
    public void appLog(String LogMsg) {

    }

    public void actLog(int level, String message) {
        throw new UnsupportedOperationException();
    }

    public UserInfo getUser() {
        return null;
    }

    /**
     * Returns null rather than failing when getProject yields no project.
     */
    public String getProjectName() {
        Project proj = getProject();
        if (proj != null) {
            return proj.getName();
        }
        return null;
    }

    public String getPrjUuid() {
        return null;
    }

    public abstract Project getProject();

    /**
     * Looks the workflow up in the current project by the name from getWorkflowName, so it depends
     * on getProject returning a project and on a subclass overriding getWorkflowName.
     */
    public Workflow getWorkflow() {
        return getProject().getWorkflowByName(getWorkflowName());
    }

    public List queryFlow(WorkflowFilter filter) {
        throw new UnsupportedOperationException();
    }

    public String getWorkflowName() {
        return "";
    }

    public String getFlowInsName() {
        return "";
    }

    public long getFlowId() {
        return -1;
    }

    public String getAdaptorBase() {
        return null;
    }

    /**
     * Returns the calendar name only when the named workflow is flagged to use a calendar; with
     * the flag off it gives null even if a calendar name is set.
     */
    public String getCurPrjCalendarName(String flowName) {
        Workflow flow = getProject().getWorkflowByName(flowName);
        if (!flow.isUseCalendar()) {
            return null;
        }
        return flow.getCalendarName();
    }

    public boolean isValidTime(ActivityValidateTimeConfig ValidDateConfig, Date TheDate) {
        throw new UnsupportedOperationException();
    }

    /**
     * Abstract with no default, so every subclass must report this int.
     */
    public abstract int getLocation();

    public abstract IEAISchema getSchemaByFullName(String schemaFullName);

    public abstract Collection getCurPrjSchemas();

    public abstract Collection getAllSchema();

    public abstract ISharedResource getSharedResInsByName(String Name);

    public Class getClassOfSharedResIns(String Name) {
        return null;
    }

    public abstract Map getAllSharedResIns();

    public abstract Map getSharedResInsByClass(Class resClass);

    public abstract Resource getResourceByName(String resourceName);

    public abstract Collection getAllResource();

    public Object getEnvVarValueByName(String VarName) {
        return null;
    }

    public void setEnvVarValue(String VarName, Object value) {

    }

    public IDataType getEnvVarTypeByName(String VarName) {
        return null;
    }

    public Map getAllEnvValue() {
        return null;
    }

    public Map getAllEnvType() {
        return null;
    }

    /**
     * Messaging defaults: getMessage returns null, while sendMessage and unRegisiterClientSession
     * do nothing, though all three declare Exception for overriding runtimes.
     */
    public IEAIMessage getMessage(String sessionId, String Destination) throws Exception {
        return null;
    }

    public void sendMessage(String sessionId, String Destination, IEAIMessage message) throws Exception {

    }

    public void unRegisiterClientSession(String sessionId) throws Exception {

    }

    public TransactionManager getTransactionManager() {
        return null;
    }

    public boolean isInTransactionStruct() {
        return false;
    }

    /**
     * The default leaves the output map untouched and raises nothing, so a runtime without script
     * support produces no outputs.
     */
    public void executeJSAct(List inputDef, List outputDef, Map input, Map output,
                             String jsCode) throws ActivityExecutingException {

    }

    public Object getAccessStarterFlag() {
        return null;
    }

    public IActivity getCommonActInsByName(String name) {
        return null;
    }

    public IActivity getCommonActInsById(int id) {
        return null;
    }

    public List getCommonActInsByClass(Class actClass) {
        return null;
    }

    public List getAllCommonActIns() {
        return null;
    }

    public abstract List getAllCommonActInfo();

    public String getServerKeyStore() {
        return "";
    }

    public String getServerKeyStorePwd() {
        return "";
    }

    /**
     * Both methods delegate to the Environment singleton, so subclasses get the platform setting
     * unless they override it.
     */
    public String getIEAIHome() {
        return Environment.getInstance().getIEAIHome();
    }

    public String getShellEncoding(String defaultEncoding) {
        return Environment.getInstance().getShellEncoding(defaultEncoding);
    }

    /**
     * 平台设定的网络中断恢复时间
     */
    public long getNetworkRecoverWaitTime() {
        // The value read for network.recovery.wait.time, with 15 passed as the fallback, is scaled
        // by 1000, so a value of 15 gives 15000 and a value of 30 gives 30000.
        return Environment.getInstance().getLongConfig("network.recovery.wait.time", 15) * 1000;
    }

    public BasicActElement getCurCommAct() {
        return null;
    }

    /**
     * Each query comes as two overloads, one keyed by activity id alone and one also taking a flow
     * id; all four throw by default.
     */
    public List getActivityStates(int actId) {
        throw new UnsupportedOperationException();
    }

    public List getActivityStates(long flowid, int actId) {
        throw new UnsupportedOperationException();
    }

    public boolean isDisappear(int actId) {
        throw new UnsupportedOperationException();
    }

    public boolean isDisappear(long flowId, int actId) {
        throw new UnsupportedOperationException();
    }

    /**
     * None of the task and attachment operations from here through queryAttachments has a working
     * default, because each throws UnsupportedOperationException; only a runtime that overrides
     * them can create, recover, query or attach to tasks.
     */
    public long genTaskId() throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public void createTask(TaskDef taskDef, long taskId) throws InvalidateTaskDefinitionException, ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public long createErrTask(Long actId, BasicActElement actElement, long flowId) {
        throw new UnsupportedOperationException();
    }

    public void recoverTask(long taskId, int actId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public boolean taskExist(long taskId) {
        throw new UnsupportedOperationException();
    }

    public long createTask(
            TaskDef taskDef
    ) throws InvalidateTaskDefinitionException, ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public TaskInfoInCore getTaskInfo(long taskId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    /**
     * 根据活动ID获取错误处理
     *
     * @param taskId 活动ID
     * @return 错误处理信息
     */

    public ErrorTask getErrTask(Long taskId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public boolean isTaskEnd(long taskId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public void setTaskOwner(long taskId, String userId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public Long addTaskAttachment(String attachmentName, byte[] Content) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public void deleteAttachment(String attachmentId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public void setTaskAttachment(
            String attachmentId,
            String name,
            byte[] content) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public TaskAttachmentInCore getTaskAttachment(String attachmentId) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    public List queryAttachments(String attachName) throws ServerTaskException {
        throw new UnsupportedOperationException();
    }

    /**
     * The default flow status is -1, the same value as getFlowId's default.
     */
    public int getFlowStatus() {
        return -1;
    }

    public Object evaluate(String expr) {
        return null;
    }

    public List getCommonActInfoByViewClass(Class actViewClass) {
        return null;
    }

    public IActivityConfigView getCommonActViewByName(String ActName) {
        return null;
    }

    public Object getThreadLocalVariable() {
        return null;
    }

    public void setThreadLocalVariable(Object value) {

    }

    /**
     * Progress-info and activity-attachment hooks default to no-ops or null, so a runtime that
     * does not override them records nothing and saveActAttachment returns null instead of an id.
     */
    public void initializeActProgressInfo(List<ActProgressInfoGroup> groups) {

    }

    public void updateActProgressInfoItemValue(int itemId, Object value) {

    }

    public ActProgressInfoItem getActProgressInfoItem(int itemId) {
        return null;
    }

    public void appendActProgressInfoItemValueElement(int itemId, long attachmentId) {

    }

    public Long saveActAttachment(Date createDate, String fileName, byte[] bytes) {
        return null;
    }

    public void deleteActAttachment(long attachmentId) {

    }

}
