/*
 * Holds the data every workflow activity shares: identity, name and text fields, links to
 * preceding and succeeding activities, branch conditions, input expressions, pre- and
 * post-conditions, recovery and exception-handler settings, timeout, execution-time settings,
 * template flags and priority and weight levels. Each getter for a stored list or map creates an
 * empty container on first use and returns the live object, so callers change the element's state
 * through it. Renaming an activity inside expressions goes through the replace...ActID and
 * ...UseActID methods, which pass each stored expression to ActivityChangeNameHelper or to an
 * ICollectionExpression. copyAnother pushes this element's settings into another element, and the
 * subclasses shown here call it first, then copy their own fields.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.basis.IDObjectMap;
import com.unionpay.dc.uosp.auto.ec.core.basis.IElement;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.core.expreval.ActivityChangeNameHelper;
import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/*************************************************************************************************************
 * @Module: its the parent class of the workflow basic activity element, it provides the common feature,
 * and its subclasses implement the different features by its specification
 * @Control Flow Part: basic methods for control flow
 * @Step Monitor Part: methods for prepare step monitor
 * @change of activity used in some expression: for example, its user of expr { ${1137}.find("ddd") }
 * implements the change of activity operation is required changing 1137 to 456, you get the newer
 * expression { ${456}.find("ddd") }, at the moment we call this operation change activity id of
 * expression
 ************************************************************************************************************/
public abstract class BasicActElement implements IElement, Serializable, Comparable {
    /**
     * Which means the ExceptionEntry is null from the beginning
     */
    public final static int NO_EXCEPTION_ACT_ID = -1;

    /**
     * Value copyAnother writes into the target's parent entry flag, and the initial value of
     * parentEntryFlag.
     */
    public final static int DEFAULT_PARENTENTRY_FLAG = -1;

    /**
     * Id of the activity that handles this one's exceptions; NO_EXCEPTION_ACT_ID (-1) means none,
     * and removeExceptionHandlerActID resets it to that value.
     */
    protected int _exceptionActID = BasicActElement.NO_EXCEPTION_ACT_ID;

    public final static int ACT_USERTASK = 0;
    public final static int ACT_CALLFLOW = 1;
    public final static int ACT_OTHER = 2;

    /**
     * The default name is DEFAULT_NAME followed by the id, so id 7 gives "Untitled7".
     */
    public BasicActElement(int TheID) {
        name = new StringBuilder().append(DEFAULT_NAME).append(TheID).toString();
        id = TheID;
    }

    public String toString() {
        return name;
    }

    /**
     * Equality depends only on the numeric id, so two elements with different names but the same
     * id are equal.
     */
    public boolean equals(Object TheObj) {
        if (TheObj == null) {
            return false;
        }

        if (!(TheObj instanceof BasicActElement)) {
            return false;
        }

        if (id == ((BasicActElement) TheObj).getID()) {
            return true;
        }

        return false;
    }

    public BasicActElement(String TheName, int TheID) {
        name = TheName;
        id = TheID;
    }

    public String getName() {
        return name;
    }

    public void setName(String TheName) {
        name = TheName;
    }

    public String getActID() {
        return actID;
    }

    public void setActID(String TheActID) {
        actID = TheActID;
    }

    public String getRemark() {
        return remark;
    }

    /**
     * Returns the text between the body tags of an HTML remark. For
     * "<html><body>hi</body></html>", "<body" is found at 6, the first ">" from there is at 11, so
     * the start is 12; "</body>" is at 14, giving "hi".
     */
    public String getRemarkBodyText() {
        String ret = "";
        int tagStart = remark.indexOf(("<").concat("body".toLowerCase()));
        // If "<body" is absent, indexOf returns -1 and the search for ">" starts from 0, so the
        // start falls just after the first ">" in the remark, or at 0 when there is none; the +1
        // keeps the start from going below 0.
        tagStart = remark.indexOf(">", tagStart) + 1;
        String closeTag = new StringBuilder().append("</").append("body".toLowerCase()).append(">")
                .toString();
        int tagEndOpen = remark.indexOf(closeTag);

        if (tagStart < 0) {
            tagStart = 0;
        }
        // With no closing body tag the text runs to the end of the remark.
        if (tagEndOpen < 0 || tagEndOpen > remark.length()) {
            tagEndOpen = remark.length();
        }

        ret = remark.substring(tagStart, tagEndOpen);
        return ret;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDescription() {
        return des;
    }

    public void setDescription(String theDes) {
        des = theDes;
    }

    public int getID() {
        return id;
    }


    /*************************************************************************************************************
     * @change of activity used in some expression: for example, its user of expr { ${1137}.find("ddd") }
     * implements the change of activity operation is required changing 1137 to 456, you get the newer
     * expression { ${456}.find("ddd") }, at the moment we call this operation change activity id of
     * expression
     ************************************************************************************************************/
    public void replacePreviousConditionActID(int index, String oldActID, String newActID) {
        // Conditions are stored as strings and are addressed by their position in the list, so
        // index must be within the list's range.
        String expr = (String) _preConditions.get(index);
        String newExpr = ActivityChangeNameHelper.replaceActNameInExpr(expr, oldActID, newActID);

        _preConditions.set(index, newExpr);
    }

    public void replaceInputExprActID(String paramName, String oldActID, String newActID) {
        // An input value is either an ICollectionExpression, which is rewritten in place, or a
        // String, which is replaced by a new string under the same key.
        Object expr = _inputExprs.get(paramName);
        if (expr instanceof ICollectionExpression) {
            ICollectionExpression c = (ICollectionExpression) expr;
            c.replaceActNameInExpr(oldActID, newActID);
        } else {
            String newExpr = ActivityChangeNameHelper.replaceActNameInExpr((String) expr, oldActID, newActID);
            _inputExprs.put(paramName, newExpr);
        }
    }

    public void replacePostConditionActID(int index, String oldActID, String newActID) {
        String expr = (String) _postConditions.get(index);
        String newExpr = ActivityChangeNameHelper.replaceActNameInExpr(expr, oldActID, newActID);

        _postConditions.set(index, newExpr);
    }


    /*************************************************************************************************************
     * @Control Flow Part: basic methods for control flow
     ************************************************************************************************************/
    public List getSucceedingActs() {
        // Created lazily and returned live: callers add successors to this list directly.
        if (_succeedingActs == null) {
            _succeedingActs = new ArrayList();
        }
        return _succeedingActs;
    }

    public void setSucceedingActs(List SucceedingActs) {
        _succeedingActs = SucceedingActs;
    }

    /**
     * Base activities report no outputs; a new empty list is returned on each call, so adding to
     * it changes nothing. CallWorkflowActElement overrides this.
     */
    public List getOutput() {

        return new ArrayList();
    }

    public List getPreActs() {
        if (_preAct == null) {
            _preAct = new ArrayList();
        }
        return _preAct;
    }

    public void setPreActs(List preActs) {
        _preAct = preActs;
    }

    public int getParentEntryFlag() {
        return parentEntryFlag;
    }

    public void setParentEntryFlag(int Flag) {
        parentEntryFlag = Flag;
    }

    public Map getInputExprs() {
        if (_inputExprs == null) {
            _inputExprs = new HashMap();
        }
        return _inputExprs;
    }

    public void setInputExprs(Map InputExprs) {
        _inputExprs = InputExprs;
    }

    /**
     * Keyed branch conditions for the succeeding activities, created empty on first access.
     */
    public IDObjectMap getSucBranchCondition() {
        if (_succeedingBranchCondition == null) {
            _succeedingBranchCondition = new IDObjectMap();
        }
        return _succeedingBranchCondition;
    }

    public void setSucBranchCondition(IDObjectMap TheMap) {
        _succeedingBranchCondition = TheMap;
    }

    public boolean isRemoteExec() {

        return false;
    }

    public boolean isFlowStarter() {

        return false;
    }

    /**
     * Copies from this element into Elm, not the other way round. The id, predecessor list, branch
     * conditions, exception activity id and template fields are not copied. Any exception is
     * logged at debug level and the copy stops there, leaving Elm partly filled.
     */
    public void copyAnother(BasicActElement Elm) {
        if (Elm == null) {
            return;
        }

        try {
            Elm.setName(getName());
            Elm.setActID(getActID());

            Elm.setRemark(getRemark());

            Elm.setDescription(getDescription());

            // The copy starts detached: no parent entry and no successors, whatever this element
            // has.
            Elm.setParentEntryFlag(BasicActElement.DEFAULT_PARENTENTRY_FLAG);
            Elm.setSucceedingActs(new ArrayList());// clear

            Elm.setRecoveryPoint(isRecoveryPoint());
            Elm.setRecoveryMethod(getRecoveryMethod());
            Elm.setRecoveryDes(getRecoveryDes());

            // The exception handler and execution-time config are cloned so the two elements do
            // not share them; they are copied only when present here.
            if (getExceptionHandler() != null) {
                Elm.setExceptionHandler(getExceptionHandler().getClone());
            }

            // A new map with the same entries, so adding or removing keys on the copy does not
            // touch this element's map; the value objects themselves are shared.
            Map inputM = new Hashtable();
            if (getInputExprs() != null) {
                inputM.putAll(getInputExprs());
            }
            Elm.setInputExprs(inputM);

            if (getExeTimeCfg() != null) {
                Elm.setExeTimeCfg(getExeTimeCfg().getClone());
            }

            Elm.setLevelOfPRI(getLevelOfPRI());
            Elm.setLevelOfWeight(getLevelOfWeight());
            // Timeout and conditions are copied last, after the priority and weight levels.
            copyExecuteConfiguration(Elm);

        } catch (Exception ex) {
            _log.debug(ex.getMessage(), ex);
        }
    }

    /**
     * Condition lists are copied into new lists, so later edits to either element's lists stay
     * separate.
     */
    private void copyExecuteConfiguration(BasicActElement Elm) {
        Elm.setTimeout(getTimeout());
        List preCondition = new ArrayList();
        if (getPreConditions() != null) {
            preCondition.addAll(getPreConditions());
        }
        Elm.setPreConditions(preCondition);

        List postCondition = new ArrayList();
        if (getPostConditions() != null) {
            postCondition.addAll(getPostConditions());
        }
        Elm.setPostCondition(postCondition);
    }

    public int getExceptionHandlerActID() {
        return _exceptionActID;
    }

    /**
     * remove the exception handler
     */
    public void removeExceptionHandlerActID() {
        _exceptionActID = BasicActElement.NO_EXCEPTION_ACT_ID;
    }

    public void setExceptionActID(int ActID) {
        _exceptionActID = ActID;
    }

    /**
     * Orders elements by name, while equals compares ids; o must be a BasicActElement or the cast
     * throws.
     */
    public int compareTo(Object o) {
        return this.getName().compareTo(((BasicActElement) o).getName());
    }


    /*************************************************************************************************************
     * @Recovery Point definition of activity and its Recovery Method
     ************************************************************************************************************/
    public int getRecoveryPolicy() {
        // Base recovery policy value; CallWorkflowActElement returns a different one.
        return 1;
    }

    public boolean isRecoveryPoint() {
        return _isRecoveryPoint;
    }

    public void setRecoveryPoint(boolean isRecoveryPoint) {
        _isRecoveryPoint = isRecoveryPoint;
    }

    public int getRecoveryMethod() {
        return _recoveryMethod;
    }

    public void setRecoveryMethod(int recoveryMethod) {
        _recoveryMethod = recoveryMethod;
    }

    public void setRecoveryDes(String recoveryDes) {
        _recoveryDes = recoveryDes;
    }

    public String getRecoveryDes() {
        return _recoveryDes;
    }

    /*************************************************************************************************************
     * @Step Monitor Part: methods for prepare step monitor
     ************************************************************************************************************/
    public int getTimeout() {
        return _timeout;
    }

    public void setTimeout(int timeout) {
        _timeout = timeout;
    }

    public AbstractExceptionCfg getExceptionHandler() {
        return _exceptionHandler;
    }

    public void setExceptionHandler(AbstractExceptionCfg exceptionHandler) {
        _exceptionHandler = exceptionHandler;
    }

    public void setPostCondition(List PostCondition) {
        _postConditions = PostCondition;
    }

    public void setPreConditions(List PreConditions) {
        _preConditions = PreConditions;
    }

    public List getPostConditions() {
        if (_postConditions == null) {
            _postConditions = new ArrayList();
        }
        return _postConditions;
    }

    public List getPreConditions() {
        if (_preConditions == null) {
            _preConditions = new ArrayList();
        }
        return _preConditions;
    }


    /*************************************************************************************************************
     * @change of activity used in some expression: for example, its user of expr { ${1137}.find("ddd") }
     * implements the change of activity operation is required changing 1137 to 456, you get the newer
     * expression { ${456}.find("ddd") }, at the moment we call this operation change activity id of
     * expression
     ************************************************************************************************************/
    /**
     * return the input expressions that use the given activity id
     */
    public Map getInputExprUseActID(String actID) {
        // Builds a new map of only the inputs that reference actID. String values that are empty
        // are skipped; collection values are reported through toString rather than as the stored
        // object.
        Map ret = new HashMap();

        // The getter is used, so a null input map is replaced by an empty one and the result is
        // then empty.
        Map inputExprs = getInputExprs();

        Iterator iter = inputExprs.keySet().iterator();
        while (iter.hasNext()) {
            String key = (String) iter.next();
            Object value = inputExprs.get(key);
            if (value instanceof String) {
                if (StringUtil.isEmptyStr(((String) value)) == false
                        && ActivityChangeNameHelper.isActIDUsedInExpr((String) value, actID) == true) {
                    ret.put(key, value);
                }
            } else if (value instanceof ICollectionExpression) {
                ICollectionExpression val = (ICollectionExpression) value;
                if (val.isActIDUsedInExpr(actID) == true) {
                    ret.put(key, val.toString());
                }
            }
        }

        return ret;
    }

    /**
     * return the pre-conditions that use the given activity id
     */
    public List getPreConditionsUseActID(String actID) {
        // Every stored condition must be a String or the cast throws; the matching conditions are
        // returned in their original order.
        List preConditions = getPreConditions();
        List ret = new ArrayList();

        for (int i = 0; i < preConditions.size(); i++) {
            if (ActivityChangeNameHelper.isActIDUsedInExpr((String) preConditions.get(i), actID) == true) {
                ret.add(preConditions.get(i));
            }
        }

        return ret;
    }

    /**
     * return the post-conditions that use the given activity id
     */
    public List getPostConditionsUseActID(String actID) {
        // Same scan as for pre-conditions, over the post-condition list.
        List postConditions = getPostConditions();
        List ret = new ArrayList();

        for (int i = 0; i < postConditions.size(); i++) {
            if (ActivityChangeNameHelper.isActIDUsedInExpr((String) postConditions.get(i), actID) == true) {
                ret.add(postConditions.get(i));
            }
        }

        return ret;
    }

    public ActivityExeTimeConfig getExeTimeCfg() {

        return _exeTimeCfg;
    }

    /**
     * A null argument is replaced by a default config, so the stored config is never null after
     * this call.
     */
    public void setExeTimeCfg(ActivityExeTimeConfig exeTimeCfg) {
        if (exeTimeCfg == null) {
            exeTimeCfg = new ActivityExeTimeConfig();
        }

        _exeTimeCfg = exeTimeCfg;
    }

    public boolean isTemplateTask1() {
        return this._isTemplateTask1;
    }

    public void setTemplateTask1(boolean isTemplateTask1) {
        this._isTemplateTask1 = isTemplateTask1;
    }

    public boolean isTemplateTask2() {
        return this._isTemplateTask2;
    }

    public void setTemplateTask2(boolean isTemplateExit) {
        this._isTemplateTask2 = isTemplateExit;
    }

    public int getTemplateId() {
        return this._templateId;
    }

    public void setTemplateId(int templateId) {
        this._templateId = templateId;
    }

    public boolean isTemplateShellCmd() {
        return this._isTemplateShellCmd;
    }

    public void setTemplateShellCmd(boolean isTemplateShellCmd) {
        this._isTemplateShellCmd = isTemplateShellCmd;
    }


    /*************************************************************
     * @Recovery Point, its Recovery Method
     *************************************************************/
    private boolean _isRecoveryPoint = true;
    /**
     * Recovery settings default to a recovery point with method 1 and an empty description;
     * copyAnother carries all three across.
     */
    private int _recoveryMethod = 1;
    private String _recoveryDes = "";


    /*
     * the execution exception handler configuration
     */
    private AbstractExceptionCfg _exceptionHandler;
    /**
     * Default to empty strings so getRemarkBodyText and compareTo work before any setter runs.
     */
    protected String name = "", actID = "", remark = "", des = "";
    protected int id = -1;
    /**
     * Stored and copied here; this class reads it nowhere else.
     */
    protected int _timeout = 0;
    public final static transient String DEFAULT_NAME = "Untitled";
    /**
     * Default template id, meaning the activity was not produced from a template.
     */
    public static int NOT_TEMPLATE_VALUE = -1;

    /*
     * the succeeding activities
     */
    protected List _succeedingActs;

    /*
     * the pre-activities
     */
    private List _preAct;
    private IDObjectMap _succeedingBranchCondition;
    /**
     * Maps a parameter name to a String or ICollectionExpression value.
     */
    private Map _inputExprs = new HashMap();
    private List _preConditions = new ArrayList();
    private List _postConditions = new ArrayList();
    /**
     * Starts at DEFAULT_PARENTENTRY_FLAG, the same value copyAnother resets it to.
     */
    protected int parentEntryFlag = DEFAULT_PARENTENTRY_FLAG;
    private ActivityExeTimeConfig _exeTimeCfg = new ActivityExeTimeConfig();
    private int _templateId = NOT_TEMPLATE_VALUE;
    private boolean _isTemplateShellCmd = false;
    private boolean _isTemplateTask1 = false;
    private boolean _isTemplateTask2 = false;
    private static final transient Logger _log = Logger.getLogger(BasicActElement.class);

    /**
     * Priority and weight are kept as strings with defaults "5" and "1", and copyAnother copies
     * them unchanged.
     */
    private String levelOfPRI = "5";
    private String levelOfWeight = "1";

    public String getLevelOfPRI() {
        return levelOfPRI;
    }

    public void setLevelOfPRI(String levelOfPRI) {
        this.levelOfPRI = levelOfPRI;
    }

    public String getLevelOfWeight() {
        return levelOfWeight;
    }

    public void setLevelOfWeight(String levelOfWeight) {
        this.levelOfWeight = levelOfWeight;
    }
}
