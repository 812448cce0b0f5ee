/*
 * Holds string constants used as schema and field names, grouped under headings for server
 * license, server and service-node info, project and workflow info, workflow instances, error and
 * exception details, and system context variables. The class has only static members and a private
 * constructor, so it cannot be instantiated from outside.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

public class SysSchemaNames {

    // ServerLicense
    public static final String SERVER_LICENSE = "ServerLicense";
    /**
     * Field names of the license record, from licensee details through type, target address,
     * expiry and limits on flows and nodes.
     */
    public static final String LIC_USER_NAME = "UserName";
    public static final String LIC_COMPANY_NAME = "CompanyName";
    public static final String LIC_ADDRESS = "Address";
    public static final String LIC_EMAIL = "Email";
    public static final String LIC_PHONE_NUMBER = "PhoneNumber";
    public static final String LIC_TYPE = "LicenceType";
    public static final String LIC_TARGET_IP = "TargetIP";
    public static final String LIC_EXP_DATE = "ExpirationDate";
    public static final String LIC_MAX_FLOWS = "MaxFlows";
    public static final String LIC_MAX_NODES = "MaxNodes";
    public static final String LIC_SUPPORT_CLUSTER = "SupportCluster";

    // ServerInfo
    public static final String SERVER_INFO = "ServerInfo";
    /**
     * Domain and domain-controller field names, plus the server's uptime and flow count.
     */
    public static final String DOMAIN_NAME = "DomainName";
    public static final String DC_HOST = "DomainControllerHost";
    public static final String DC_IP = "DomainContorllerIP";
    public static final String DC_PORT = "DomainContollerPort";
    public static final String UPTIME = "Uptime";
    public static final String NUM_FLOWS = "NumFlows";

    // ServiceNodeInfo
    public static final String SERVICE_NODE_INFO = "ServiceNodeInfo";
    /**
     * Host, address, port and load of a service node.
     */
    public static final String SN_HOST = "ServiceNodeHost";
    public static final String SN_IP = "ServiceNodeIP";
    public static final String SN_PORT = "ServiceNodePort";
    public static final String LOAD = "Load";

    // ProjectInfo
    public static final String PROJECT_INFO = "ProjectInfo";
    /**
     * Project name, path, major and minor version, and the list of schema names.
     */
    public static final String PRJ_NAME = "ProjName";
    public static final String PRJ_PATH = "ProjPath";
    public static final String PRJ_MAJOR_VER = "MajorVer";
    public static final String PRJ_MINOR_VER = "MinorVer";
    public static final String PRJ_SCHEMA_NAMES = "SchemaNames";

    // WorkflowInfo
    public static final String WORKFLOW_INFO = "WorkflowInfo";
    public static final String WORKFLOW_NAME = "WorkflowName";
    public static final String PARAMETERS = "Parameters";

    // WorkflowInstance
    public static final String WORKFLOW_INSTANCE = "WorkflowInstance";
    /**
     * Fields of a workflow instance: identity, start settings, starting user and its last error.
     */
    public static final String INSTANCE_NAME = "InstanceName";
    public static final String AUTO_START = "AutoStart";
    public static final String DESCRIPTION = "Description";
    public static final String ID = "Id";
    public static final String NAME = "Name";
    public static final String SAFE_FIRST = "SafeFirst";
    public static final String START_TIME = "StartTime";
    public static final String START_USER_FULLNAME = "StartUserFullName";
    public static final String START_USER_ID = "StartUserId";
    public static final String LAST_ERROR = "LastError";
    // ErrorInfo
    public static final String ACTIVITY_NAME = "ActivityName";
    /**
     * Where and when an error occurred, its message and stack trace; ACTIVITY_NAME above belongs
     * to this group.
     */
    public static final String LOCALTION = "Location";
    public static final String MESSAGE = "Message";
    public static final String OCCUR_TIME = "OccurTime";
    public static final String ERROR_STACK_TRACE = "ErrorStackTrace";
    // Exception
    public static final String EXCEPTION_NAME = "ExceptionName";
    /**
     * Names for the exception collection, the current and other exceptions, and kinds for timeout,
     * agent communication and configuration problems.
     */
    public static final String EXCEPTIONS = "Exceptions";
    public static final String EXCEPTION_CURRENT = "CurrentException";
    public static final String EXCEPTION_OTHER = "OtherException";
    public static final String EXCEPTION_TIMEOUT = "TimeOutException";
    public static final String EXCEPTION_AGENTCOMMUNICATION = "AgentCommunicationException";
    public static final String EXCEPTION_CONFIGURATION = "ConfigurationException";
    /**
     * Detail fields for those exceptions: agent host, port and connection type, the erroneous
     * field, a reason and an expected finish time.
     */
    public static final String AGENT_HOST = "AgentHost";
    public static final String AGENT_PORT = "AgentPort";
    public static final String CONNECTION_TYPE = "ConnectionType";
    public static final String ERROR_FIELD_NAME = "ErrorFieldName";
    public static final String REASON = "Reason";
    public static final String EXPECTED_FINISHED_TIME = "ExpectedFinishTime";

    // SysContext
    public static final String SYS_CONTEXT = "$syscontext";
    /**
     * Unlike the other names, the system context keys start with "$", which sets them apart from
     * ordinary field names.
     */
    public static final String ENV_VAR = "$env";
    public static final String PARAMETERS_VAL = "$parameters";

    private SysSchemaNames() {
    }

}
