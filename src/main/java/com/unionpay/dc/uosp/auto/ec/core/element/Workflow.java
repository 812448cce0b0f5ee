/*
 * Holds one workflow's definition: its activities, input and output parameter lists, priority,
 * calendar, assignees, exception handling and chart layout. The lists are stored and returned by
 * reference, so callers edit the workflow through what the getters return. Activities are found by
 * ID with a linear scan, and the start activity is the one whose ID equals START_ID. The input
 * parameters can also be repackaged as one schema parameter, and visitors reach the element
 * through accept.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowChartInfo;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitable;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitor;
import com.unionpay.dc.uosp.auto.ec.core.util.ProjectUtilHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * 该类表示内部表示的流程。
 * 包括流程的活动、输入输出参数、优先级、日历、
 * 执行人、异常处理和流程图信息。该类可以接受访问者对它进行操作。
 *
 */
public class Workflow extends AbstractElement implements IElementVisitable
{
    /** 流程活动表，由BasicActElement构成 */
  private List _activities = new ArrayList();
    /** 输入参数表，由ParameterDef构成 */
  private List _input = new ArrayList();
    /** 输出参数表，由ParameterDef构成 */
  private List _output = new ArrayList();
    /** 优先级 */
  private int _priority = DEFAULT_PRIORITY;
    /** 是否使用日历 */
  private boolean _useCalendar;
    /** 日历名称 */
  private String _calendarName;
    /** 是否安全优先 */
  private boolean _safeFirst;
    /** 执行人表，由UserInfo构成 */
  private List _assignees;
    /** 执行组表，由RoleInfo构成 */
  private List _assigneeGroups;
    /** 异常处理配置 */
  private AbstractExceptionCfg _exceptionHandler;
    /** 流程图信息 */
  private FlowChartInfo _flowChartInfo = new FlowChartInfo();
    /** 流程图辅助元素 */
  private List _helpers = new ArrayList();

  /**
   * Prefix of the name built by the ID constructor: ID 12 gives "flow12".
   */
  private static final String DEFAULT_NAME = "flow";
    /** 流程输入参数作为schema时的参数名 */
  private static final String INPUT_SCHEMA_NAME = "parameters";
  private static final int DEFAULT_PRIORITY = 3;
    /** 开始活动的ID */
  private static final int START_ID = 0;

  private static final Logger _log = Logger.getLogger(Workflow.class);

    /**
     * 构造函数的说明
     */
  public Workflow()
  {
    // Uses ID 0 and assigns no name here, unlike Workflow(int).
    super(0);
  }

    /**
     * 构造函数的说明
     *
     * @param TheID 全局唯一ID
     */
  public Workflow(int TheID)
  {
    super(TheID);
    // Builds the default name from the ID, so ID 12 gives "flow12", replacing whatever name the
    // base constructor left.
    name = new StringBuilder(DEFAULT_NAME).append(TheID).toString();
  }

  /**
   * 构造函数的说明
   *
   * @param TheName 流程名称
   * @param TheID 全局唯一ID
   */
  public Workflow(String TheName, int TheID)
  {
    super(TheName, TheID);
  }

    /**
     * 获取开始活动的ID
     *
     * @return 开始活动的ID
     */
  public static int getStartId()
  {
    // Fixed at 0, so getActivity(getStartId()) returns the activity whose ID is 0, or null if no
    // activity has that ID.
    return START_ID;
  }

    /**
     * 获取流程的活动表
     *
     * @return 活动表，由BasicActElement构成
     */
  public List getActivities()
  {
    // Returns the live list, not a copy; adding or removing through it changes this workflow.
    return _activities;
  }

  public void setActivities(List TheActivities)
  {
    // Keeps the caller's list itself, so later changes to that list show up here; a null list
    // makes getActivity throw when it iterates.
    _activities = TheActivities;
  }

    /**
     * 按ID获取流程中的活动
     *
     * @param TheID 活动ID
     *
     * @return 活动，不存在时返回null
     */
  public BasicActElement getActivity(int TheID)
  {
    // Linear scan in list order; if two activities share an ID, the first one in the list is
    // returned.
    for (Iterator it = _activities.iterator(); it.hasNext();)
    {
      BasicActElement act = (BasicActElement) it.next();
      if (act.getID() == TheID)
      {
        return act;
      }
    }
    return null;
  }

    /**
     * 获取输入参数表
     *
     * @return 输入参数表，由ParameterDef构成
     */
  public List getInput()
  {
    return _input;
  }

  public void setInput(List TheInput)
  {
    _input = TheInput;
  }

    /**
     * 获取输出参数表
     *
     * @return 输出参数表，由ParameterDef构成
     */
  public List getOutput()
  {
    return _output;
  }

  public void setOutput(List TheOutput)
  {
    _output = TheOutput;
  }

    /**
     * 将流程的输入参数组成一个schema参数，
     * 每个输入参数为schema的一个子结点。
     *
     * @return schema类型的参数定义
     */
  public ParameterDef getWorkflowInputAsSchemaDef()
  {
    // A new empty schema is built on each call, so changes to the result never reach _input.
    IEAISchema inputSchema = new IEAISchema();

    Iterator it = _input.iterator();
    while (it.hasNext())
    {
      ParameterDef param = (ParameterDef) it.next();
      try
      {
        // Each input parameter is added as a schema node under its own name and type code.
        ProjectUtilHelper.addSchemaNode(inputSchema, param.getName(), param.getType());
      }
      catch (InvalidNameException e)
      {
        // A parameter rejected for its name is skipped and only logged at debug level; the
        // remaining parameters still go into the schema.
        _log.debug(e);
      }
      catch (InvalidTypeException e)
      {
        // The same happens for a rejected type, so the schema can end up with fewer nodes than
        // _input has entries.
        _log.debug(e);
      }
    }

    // The schema is wrapped as one parameter named "parameters" whose type is that schema.
    return new ParameterDef(INPUT_SCHEMA_NAME, inputSchema);
  }

  public int getPriority()
  {
    return _priority;
  }

  public void setPriority(int Priority)
  {
    _priority = Priority;
  }

  public boolean isUseCalendar()
  {
    return _useCalendar;
  }

  public void setUseCalendar(boolean UseCalendar)
  {
    _useCalendar = UseCalendar;
  }

  public String getCalendarName()
  {
    return _calendarName;
  }

  public void setCalendarName(String CalendarName)
  {
    _calendarName = CalendarName;
  }

  public boolean isSafeFirst()
  {
    return _safeFirst;
  }

  public void setSafeFirst(boolean SafeFirst)
  {
    _safeFirst = SafeFirst;
  }

    /**
     * 获取执行人表
     *
     * @return 由UserInfo构成，可能为null
     */
  public List getAssignees()
  {
    // Null until setAssignees is called, because the field has no initial list.
    return _assignees;
  }

  public void setAssignees(List Assignees)
  {
    _assignees = Assignees;
  }

    /**
     * 获取执行组表
     *
     * @return 由RoleInfo构成，可能为null
     */
  public List getAssigneeGroups()
  {
    // Null until setAssigneeGroups is called; callers must check before iterating.
    return _assigneeGroups;
  }

  public void setAssigneeGroups(List AssigneeGroups)
  {
    _assigneeGroups = AssigneeGroups;
  }

  public AbstractExceptionCfg getExceptionHandler()
  {
    return _exceptionHandler;
  }

  public void setExceptionHandler(AbstractExceptionCfg ExceptionHandler)
  {
    _exceptionHandler = ExceptionHandler;
  }

  public FlowChartInfo getFlowChartInfo()
  {
    // A new workflow starts with an empty FlowChartInfo, but setFlowChartInfo can store null.
    return _flowChartInfo;
  }

  public void setFlowChartInfo(FlowChartInfo TheChartInfo)
  {
    _flowChartInfo = TheChartInfo;
  }

    /**
     * 获取流程图的辅助元素(AssistElement、CommentElement)
     *
     * @return 辅助元素表
     */
  public List getHelpers()
  {
    return _helpers;
  }

  public void setHelpers(List Helpers)
  {
    _helpers = Helpers;
  }

  /**
   * 该方法能使用户设置
   * 当前的内部表示元素
   * 能够接受一个访问者并
   * 且使之自由操作元素之
   * 间的连接关系。
   *
   * @param visitor 访问者
   * @param Old     旧的子结点
   * @param New     替代子结点
   */
  public void accept(IElementVisitor visitor, AbstractElement Old,
                     AbstractElement New)
  {
    // Double dispatch: the visitor's overload for Workflow receives this element together with the
    // old and new child, so the visitor decides how the links between elements change.
    visitor.visit(this, Old, New);
  }
}
