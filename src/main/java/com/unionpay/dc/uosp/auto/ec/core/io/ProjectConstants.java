/*
 * Gathers the XML element and attribute names used when project data is written and read, together
 * with a default Version. Because this is an interface, every field is implicitly public static
 * final, and code can use the fields by qualified name, as ExprsMapUnM does with
 * ProjectConstants.INPUTEXPRESSION. JDOM matches names exactly, so changing the spelling or case
 * of any value changes which elements a reader finds, and data already written under the old text
 * will no longer match.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

/**
 * The abstract modifier is implied for every interface and has no further effect.
 */
public abstract interface ProjectConstants
{
  /**
   * Created once, when the interface is initialized, so every user shares this one Version object
   * built from 3, 0, 0.
   */
  public static final Version DEFAULTVERSION = new Version(3, 0, 0);

  /**
   * Clause, expression, description and behavior handler tags; each behavior handler tag embeds
   * one of the short handler words defined just below.
   */
  public static final String CALCULATECLAUSE = "CalculateClause";
  public static final String BOOLEANCLAUSE = "BooleanClause";
  public static final String BOOLEANCLAUSES = "BooleanClauses";
  public static final String EXPRESSION = "Expression";
  public static final String DESCRIPTION = "Description";
  public static final String DESC_CALLFLOW = "CallflowDescription";
  public static final String REMARK = "Remark";
  public static final String BEHAVIORDEFAULTHANDLER = "BehaviorDefaultHandler";
  public static final String BEHAVIORABORTHANDLER = "BehaviorAbortHandler";
  public static final String BEHAVIORIGNOREHANDLER = "BehaviorIgnoreHandler";

  /**
   * Handler words; the Timeout handler tags below are built from Timeout, one of these words and
   * Handler, for example TimeoutRetryHandler.
   */
  public static final String DEFAULT = "Default";
  public static final String IGNORE = "Ignore";
  public static final String ABORT = "Abort";
  public static final String FINISH = "Finish";
  public static final String RETRY = "Retry";

  /**
   * Condition tags come in singular and plural pairs, with the plural adding a trailing s.
   */
  public static final String PRECONDITION = "PreCondition";
  public static final String PRECONDITIONS = "PreConditions";
  public static final String POSTCONDITION = "PostCondition";
  public static final String POSTCONDITIONS = "PostConditions";
  public static final String LOOPCONDITION = "LoopCondition";
  public static final String LOOPCONDITIONS = "LoopConditions";

  public static final String TIMEOUTCONTRACT = "TimeoutContract";
  public static final String TIMEOUTABORTHANDLER = "TimeoutAbortHandler";
  public static final String TIMEOUTDEFAULTHANDLER = "TimeoutDefaultHandler";
  public static final String TIMEOUTFINISHHANDLER = "TimeoutFinishHandler";
  public static final String TIMEOUTIGNOREHANDLER = "TimeoutIgnoreHandler";
  public static final String TIMEOUTRETRYHANDLER = "TimeoutRetryHandler";
  public static final String TIMEOUT = "Timeout";

  /**
   * Timelimit keeps a lower-case l, so a lookup for TimeLimit finds nothing.
   */
  public static final String HANDLETYPE = "HandleType";
  public static final String RETRYDELAY = "RetryDelay";
  public static final String RETRYTIMES = "RetryTimes";
  public static final String TIMELIMIT = "Timelimit";

  public static final String PROJECT = "Project";

  /**
   * IS_REMOTE_EXEC holds IsRemoteExecute, so the written text differs from the constant name.
   */
  public static final String REMOTE_EXECUTION = "RemoteExecution";
  public static final String IS_REMOTE_EXEC = "IsRemoteExecute";
  public static final String REMOTE_AGENT = "RemoteAgent";
  public static final String REMOTE_HOST = "RemoteHost";
  public static final String REMOTE_PORT = "RemotePort";
  public static final String AGENT_CONN_TYPE = "AgentConnType";

  public static final String VERSION = "Version";
  public static final String MAJOR = "Major";
  public static final String MINOR = "Minor";
  public static final String SUBMINOR = "SubMinor";

  /**
   * STATE is the only lower-case value in this group and must be looked up as state.
   */
  public static final String IELEMENT = "IElement";
  public static final String NAME = "Name";
  public static final String ID = "ID";
  public static final String STATE = "state";
  public static final String NAMESPACE = "NameSpace";
  public static final String DISPLAYNAME = "DisplayName";

  public static final String ACTID = "ActID";

  public static final String ENVVARIANT = "EnvVariant";
  public static final String ENVVARIANTS = "EnvVariants";

  /**
   * NULL holds the four-letter text null, not a Java null reference, so comparisons against it
   * need equals.
   */
  public static final String DATATYPE = "DataType";
  public static final String VALUE = "Value";
  public static final String VALUES = "Values";
  public static final String NULL = "null";

  /**
   * BasicType breaks the upper-case naming used by the other constants, and its value BASICTYPE is
   * all capitals.
   */
  public static final String IEAI_TYPE = "IEAIType";
  public static final String RETURN_TYPE = "ReturnType";
  public static final String TYPE = "Type";
  public static final String BasicType = "BASICTYPE";

  /**
   * IEAISCHEMA and CHILDREN are written in capitals, so they do not match IEAISchemaDef or
   * IEAISchemaRef further down.
   */
  public static final String PAIR = "Pair";
  public static final String KEY = "Key";
  public static final String IEAISCHEMA = "IEAISCHEMA";
  public static final String CHILDREN = "CHILDREN";
  public static final String LEAF_NODE = "LeafNode";
  public static final String ChildNode = "ChildNode";

  /**
   * INTERNALFUNCTION and EXTERNALFUNCTION have the same values as INTERNAL_FUNCTION and
   * EXTERNAL_FUNCTION below, so either name finds the same element.
   */
  public static final String FUNCTION = "Function";
  public static final String INTERNALFUNCTION = "InternalFunction";
  public static final String EXTERNALFUNCTION = "ExternalFunction";
  public static final String FUNCTIONS = "Functions";

  public static final String RESOURCE = "Resource";
  public static final String RESOURCEINFO = "ResourceInfo";

  public static final String WORKFLOW = "Workflow";
  public static final String WORKFLOWS = "Workflows";

  public static final String FLOWCHARTINFO = "FlowChartInfo";

  /**
   * The edge and vertex groups each have a plural name ending in Infos and a singular name ending
   * in Info.
   */
  public static final String EDGEINFOS = "EdgeInfos";
  public static final String FLOWEDGEINFO = "FlowEdgeInfo";
  public static final String BENDLIST = "BendList";
  public static final String STARTID = "StartID";
  public static final String TARGETID = "TargetID";

  public static final String VERTEXINFOS = "VertexInfos";
  public static final String FLOWVERTEXINFO = "FlowVertexInfo";
  public static final String BOUNDS = "Bounds";
  public static final String GRIDVISIBLE = "GridVisible";
  public static final String STRUCT_BOUND = "StructBound";

  /**
   * behindActs and frontActs start lower case, while the other connection tags are capitalized.
   */
  public static final String BEHINDCONNECTION = "BehindConnection";
  public static final String BEHINDACTS = "behindActs";
  public static final String BRANCH = "Branch";
  public static final String CONDITIONAL = "Conditional";

  public static final String FRONTCONNECTION = "FrontConnection";
  public static final String FRONTACTS = "frontActs";
  public static final String SYNCHRONIZED = "Synchronized";
  public static final String SOURCES = "Sources";
  public static final String TARGETS = "Targets";
  public static final String SCRIPT = "Script";

  public static final String ACTIVITYELEMENT = "ActivityElement";
  public static final String USHELL_TEMPLATE_ID = "UShellTemplateId";
  public static final String USHELL_TEMPLATE_ACTID = "UShellTemplateActId";
  /**
   * The two template task flags differ only in their final digit, so a typo selects the other
   * flag.
   */
  public static final String IS_TEMPLATE_TASK1 = "IsTemplateTask1";
  public static final String IS_TEMPLATE_TASK2 = "IsTemplateTask2";
  public static final String IS_TEMPLATE_SHELLCMD = "IsTemplateShellCmd";
  public static final String ACTELEMENTS = "ActElements";
  public static final String TIMEOUTCONTRACTENABLED = "TimeoutContractEnabled";
  public static final String PRECONDITIONENABLED = "PreConditionEnabled";
  public static final String POSTCONDITIONENABLED = "PostConditionEnabled";
  public static final String OUTPUT = "Output";
  public static final String INPUT = "Input";

  public static final String PARAMETERDEF = "ParameterDef";
  public static final String INPUTPARAMETERDEFS = "InputParameterDefs";
  public static final String OUTPUTPARAMETERDEFS = "OutputParameterDefs";

  public static final String SUCCEEDINGACTIVITYS = "SucceedingActivitys";
  public static final String PREACTIVITIES = "PreActivities";
  public static final String SUCCEEDINGACTIVITY = "SucceedingActivity";

  /**
   * Read by ExprsMapUnM: each InputExpression child's lower-case path and formula children give
   * the map key and value.
   */
  public static final String INPUTEXPRESSIONS = "InputExpressions";
  public static final String INPUTEXPRESSION = "InputExpression";
  public static final String FORMULA = "formula";
  public static final String PATH = "path";

  public static final String IMPROJECT = "ImpProject";

  public static final String IEAISCHEMADEF = "IEAISchemaDef";
  public static final String IEAISCHEMADEFS = "IEAISchemaDefs";

  public static final String IEAISCHEMAREF = "IEAISchemaRef";

  public static final String ISCHEMANODEDEF = "ISchemaNodeDef";
  public static final String SCHEMALEAFNODEDEF = "SchemaLeafNodeDef";
  public static final String ARRAYSCHEMATYPEDEF = "ArraySchemaTypeDef";
  public static final String TYPE_NAME = "TypeName";
  public static final String PARENT = "Parent";

  /**
   * RECOVERY_AS_POINT holds AsRecoveryPoint, with the words in a different order from the constant
   * name.
   */
  public static final String RECOVERY_AS_POINT = "AsRecoveryPoint";
  public static final String RECOVERY_METHOD = "RecoveryMethod";
  public static final String RECOVERY_DES = "RecoveryDescription";

  /**
   * SUCCESSDING_BRANCH_CONDITION holds only BranchCondition.
   */
  public static final String SUCCESSDING_BRANCH_CONDITION = "BranchCondition";
  public static final String ITEM = "Item";

  public static final String BASICACTELEMENT = "BasicActElement";
  public static final String PARENTENTRYFLAG = "ParentEntryFlag";
  public static final String TRANSACTIONFLAG = "SupportTransactionFlag";

  public static final String CALLPRJELEMENT = "CallProjectElement";

  public static final String CALLWORKFLOWELEMENT = "CallWorkflowActElement";

  public static final String ENDACTELEMENT = "EndActElement";

  /**
   * The loop and sequence exit tags capitalize EXIT, while ParaExitActElement does not; each must
   * be matched as written.
   */
  public static final String LOOPENTRYACTELEMENT = "LoopEntryActElement";
  public static final String LOOPEXITACTELEMENT = "LoopEXITActElement";

  public static final String SEQUENCEENTRYACTELEMENT = "SequenceEntryActElement";
  public static final String SEQUENCEEXITACTELEMENT = "SequenceEXITActElement";

  public static final String PARAENTRYACTELEMENT = "ParaEntryActElement";
  public static final String PARAEXITACTELEMENT = "ParaExitActElement";

  public static final String AGGREGATESETTING = "AggregateSetting";
  public static final String AGGREGATENUMBER = "AggregateNumber";

  /**
   * ISSYNCCALL holds CallIsSync, with the words in a different order from the constant name.
   */
  public static final String CALLFLOWINSTANCENAME = "CallFlowInstanceName";
  public static final String CALLPRJNAME = "CallProjectName";
  public static final String CALLWORKFLOWNAME = "CallWorkFlowName";
  public static final String ISSYNCCALL = "CallIsSync";

  public static final String ENTRYFLAG = "EntryFlag";
  public static final String EXITFLAG = "ExitFlag";

  public static final String ASSISTINFOS = "AssistInfos";
  public static final String ASSISTINFO = "AssistInfo";

  /**
   * FONT, FONTSIZE and FONTSTYLE match the tag and attributes transFont writes; ISASSISTRECT holds
   * IsAssistRectangle and FILLCOLOR holds AssistColor.
   */
  public static final String LABELINFO = "LabelInfo";
  public static final String ISASSISTRECT = "IsAssistRectangle";
  public static final String FILLCOLOR = "AssistColor";
  public static final String BORDERCOLOR = "BorderColor";
  public static final String ICON = "icon";
  public static final String FONTCOLOR = "FontColor";
  public static final String FONT = "Font";
  public static final String FONTFAMILY = "FontFamily";
  public static final String FONTSIZE = "FontSize";
  public static final String FONTSTYLE = "FontStyle";

  public static final String BASICELEMENT = "BasicElement";

  public static final String EXCEPTIONELEMENT = "ExceptionElement";
  public static final String EXCEPTIONACT = "ExceptionAct";
  public static final String EXCEPTIONACTID = "ExceptionActId";

  public static final String JOBINFO = "JobInfo";
  /**
   * ASSIGNESS and ASSIGNE hold Assignees and Assign, spelled differently from their constant
   * names.
   */
  public static final String ASSIGNESS = "Assignees";
  public static final String ASSIGNE = "Assign";
  public static final String ASSIGNEEGROUPS = "AssigneeGroups";
  public static final String ASSIGNEEGROUP = "AssigneeGroup";

  public static final String PRIORITY = "Priority";
  public static final String USE_CALENDAR = "UseCalendar";
  public static final String CALENDAR_NAME = "CalendarName";
  public static final String IS_SAFE_FIRST = "IsSafeFirst";

  public static final String PROPERTIES = "Properties";
  public static final String PROPERTY = "Property";
  public static final String READONLY = "ReadOnly";

  public static final String LINESTYLE = "LineStyle";
  public static final String COMMENT = "Comment";

  public static final String SCRIPTCODE = "ScriptCode";
  public static final String SCRPTACTELEMENT = "ScriptActElement";

  public static final String INPUTPARAMSDEF = "InputParamsDef";
  public static final String OUTPUTPARAMSDEF = "OutputParamsDef";

  /**
   * The singular parameter tags share their spelling with the plural ones above except for the
   * trailing s.
   */
  public static final String INPUTPARAMDEF = "InputParamDef";
  public static final String OUTPUTPARAMDEF = "OutputParamDef";

  public static final String IMPORT_PRJ_PATH = "ImportPrjPath";
  public static final String IMPORT_PRJ = "ImportPrj";
  public static final String IMPORT_PRJS = "ImportPrjs";

  public static final String RESOURCES = "Resources";

  /**
   * ExprsMapUnM looks for these inside each formula element in the order Array2Array, Array2Map,
   * Map2Array.
   */
  public static final String ARRAY2ARRAY = "Array2Array";
  public static final String MAP2ARRAY = "Map2Array";
  public static final String ARRAY2MAP = "Array2Map";

  public static final String MAPPERTYPE = "MapperType";
  public static final String SOURCEPATH = "SourcePath";

  /**
   * MAPPERINGEXPRESS holds MapperExpress, which is shorter than its constant name.
   */
  public static final String MAPPERINGEXPRESS = "MapperExpress";
  public static final String STARTEXPRESS = "StartExpress";
  public static final String ENDEXPRESS = "EndExpress";
  public static final String KEYMAPPINGEXPRESS = "KeyMappingExpress";
  public static final String VALUEMAPPINGEXPRESS = "ValueMappingExpress";

  /**
   * FUNCTION_PARAMETERS holds only the plain word Parameters.
   */
  public static final String FUNCTION_PARAMETERS = "Parameters";
  public static final String CLASSNAME = "ClassName";
  public static final String FUNCTIONNAME = "FunctionName";
  public static final String SOURCECODE = "SourceCode";
  public static final String INTERNAL_FUNCTION = "InternalFunction";
  public static final String EXTERNAL_FUNCTION = "ExternalFunction";

  public static final String SUFFIX = "_";

  public static final String SYSCONTEXT = "syscontext";
  public static final String ENV = "env";

  /**
   * Both level keys begin in lower case and use camel case, unlike most values here.
   */
  public static final String LEVELOFPRI = "levelOfPRI";

  public static final String LEVELOFWEIGHT = "levelOfWeight";
}
