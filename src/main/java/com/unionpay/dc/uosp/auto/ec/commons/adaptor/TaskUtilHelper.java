/*
 * Static helpers for task-type activities. They tell whether a workflow element is backed by a
 * task activity configuration, and they build the schemas and parameter lists that describe a task
 * activity's inputs and outputs. They turn user and role lists into array objects shaped by the
 * shared id/name schema, and convert between a total number of seconds and day/hour/minute/second
 * strings. The only state is the message maker and logger, both set once when the class
 * initializes. Most builders log construction exceptions at debug level instead of throwing them;
 * getAttachmentSchema and getDueTimeSchema pass them to the caller.
 */
package com.unionpay.dc.uosp.auto.ec.commons.adaptor;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.ITaskActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.AdaptorManager;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.util.I18NMsgMaker;

import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

public class TaskUtilHelper {
    /**
     * Message source behind both getString overloads; assigned once in the static initializer from
     * the task resource bundle.
     */
    private static I18NMsgMaker res;

    private static final Logger _log;
    static {
        // Runs at class initialization; if the bundle is missing, ResourceBundle.getBundle throws
        // MissingResourceException and the class fails to initialize.
        ResourceBundle bund = ResourceBundle.getBundle("resource.task");

        res = new I18NMsgMaker(bund);
        _log = Logger.getLogger(TaskUtilHelper.class);
    }

    /**
     * True only for an ActivityElement that is not the workflow start element and whose adaptor
     * yields an ITaskActivityConfigView; other elements, the start element and lookups that throw
     * all give false.
     */
    public static boolean isActTask(BasicActElement element) {
        if ((element instanceof ActivityElement)
                && (element.getID() != Workflow.getStartId())) {
            IActivityConfigView view = null;

            try {
                view = AdaptorManager
                        .getActivityConfigView((ActivityElement) element);
            } catch (ActivityException e) {
                // A failed lookup means "not a task" rather than an error; the null view then
                // fails the instanceof check below.
                view = null;
            }

            if ((view instanceof ITaskActivityConfigView)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Two-leaf schema named attachment with no parent; each integer is the same kind of type code
     * that createPropertyParameter takes from getIDataType().getType().
     */
    public static IEAISchema getAttachmentSchema()
            throws InvalidNameException, InvalidTypeException {
        IEAISchema schema = new IEAISchema(null, "attachment");
        SchemaLeafNodeDef node = null;

        node = new SchemaLeafNodeDef(null, "attachmentName",
                2);
        schema.addChild(node);

        node = new SchemaLeafNodeDef(null, "attachmentContent",
                5);
        schema.addChild(node);

        return schema;
    }

    /**
     * Five leaves are added in this order; like getAttachmentSchema, it has no parent and lets
     * construction exceptions reach the caller.
     */
    public static IEAISchema getDueTimeSchema()
            throws InvalidNameException, InvalidTypeException {
        IEAISchema schema = new IEAISchema(null, "dueTime");
        SchemaLeafNodeDef node = null;

        node = new SchemaLeafNodeDef(null, "prolongTime",
                0);
        schema.addChild(node);

        node = new SchemaLeafNodeDef(null, "absDeadLine",
                4);
        schema.addChild(node);

        node = new SchemaLeafNodeDef(null, "relativeToFlowStart",
                0);
        schema.addChild(node);

        node = new SchemaLeafNodeDef(null, "relativeToTaskCreation",
                0);
        schema.addChild(node);

        node = new SchemaLeafNodeDef(null, "noLimit",
                3);
        schema.addChild(node);

        return schema;
    }

    public static String getString(String key) {
        return res.getString(key);
    }

    public static String getString(String key, Object param1) {
        return res.getString(key, param1);
    }

    /**
     * An empty string counts as zero, but null or non-numeric text makes Integer.parseInt throw
     * NumberFormatException. Example: 3, 0, 1, 10 gives 3*86400 + 1*60 + 10 = 259270. Int
     * arithmetic wraps for totals beyond Integer.MAX_VALUE.
     */
    public static int getTotalSecond(String day, String hour, String minute,
            String second) {
        day = "".equals(day) ? "0" : day;
        hour = "".equals(hour) ? "0" : hour;
        minute = "".equals(minute) ? "0" : minute;
        second = "".equals(second) ? "0" : second;
        return 86400 * Integer.parseInt(day)
                + 3600 * Integer.parseInt(hour)
                + 60 * Integer.parseInt(minute) + Integer.parseInt(second);
    }

    // Splits a number of seconds into {day, hour, minute, second}.
    public static String[] getHourMinuteSecond(int s) {
        // Each unit is removed by integer division before the next smaller one. Example: 259270
        // gives day 3 leaving 70, hour 0, minute 1 leaving 10, second 10, which inverts
        // getTotalSecond. Negative input gives zero or negative parts, since division truncates
        // toward zero.
        int day = s / 86400;
        s -= day * 86400;
        int hour = s / 3600;
        s -= hour * 3600;

        int minute = s / 60;
        s -= minute * 60;

        int second = s;
        return new String[] { String.valueOf(day), String.valueOf(hour),
                String.valueOf(minute), String.valueOf(second) };
    }
    
    
    /**
     * Both leaves are built before either is added, so if building one throws, the exception is
     * logged and the schema comes back with no leaves.
     */
    public static IEAISchema createUserRoleSchema() {
        IEAISchema schema = new IEAISchema();

        try {
            ISchemaNodeDef id = new SchemaLeafNodeDef(schema, "id",
                    0);
            ISchemaNodeDef name = new SchemaLeafNodeDef(schema, "name",
                    2);
            schema.addChild(id);
            schema.addChild(name);
        } catch (InvalidTypeException ex) {
            _log.debug(ex);
        } catch (InvalidNameException ex) {
            _log.debug(ex);
        }

        return schema;
    }

    /**
     * Each element must be a UserInfo, or the cast throws ClassCastException; it maps to id and
     * full name. An empty list gives an empty array. Returns null after a debug log if building
     * the array or storing the elements throws InvalidTypeException or InvalidIndexException.
     */
    public static ArrayObject createUserArrayObj(List userList) {
        try {
            ArrayObject arrayObject = new ArrayObject(ArrayType.getInstance(
                    createUserRoleSchema(), 1));
            int size = userList.size();
            IEAIObject[] ieaiObj = new IEAIObject[size];
            for (int i = 0; i < size; i++) {
                ieaiObj[i] = new IEAIObject();
                UserInfo user = (UserInfo) userList.get(i);
                ieaiObj[i].set("id", user.getId());
                ieaiObj[i].set("name", user.getFullName());
            }
            arrayObject.setAll(ieaiObj);
            return arrayObject;
        } catch (InvalidTypeException ex) {
            _log.debug(ex);
        } catch (InvalidIndexException ex) {
            _log.debug(ex);
        }

        return null;
    }
    
    /**
     * Single-user form of the element mapping in createUserArrayObj, with no array around it.
     */
    public static IEAIObject createUserEAIObj(UserInfo user) {
        IEAIObject ieaiObj = new IEAIObject();
        ieaiObj.set("id", user.getId());
        ieaiObj.set("name", user.getFullName());
        return ieaiObj;
    }

    /**
     * Mirrors createUserArrayObj for RoleInfo elements, mapping role id and role name, with the
     * same cast and null-on-failure rules.
     */
    public static ArrayObject createRoleArrayObj(List roleList) {
        try {
            ArrayObject arrayObject = new ArrayObject(ArrayType.getInstance(
                    createUserRoleSchema(), 1));
            int size = roleList.size();
            IEAIObject[] ieaiObj = new IEAIObject[size];
            for (int i = 0; i < size; i++) {
                ieaiObj[i] = new IEAIObject();
                RoleInfo role = (RoleInfo) roleList.get(i);
                ieaiObj[i].set("id", role.getRoleId());
                ieaiObj[i].set("name", role.getRoleName());
            }
            arrayObject.setAll(ieaiObj);
            return arrayObject;
        } catch (InvalidTypeException ex) {
            _log.debug(ex);
        } catch (InvalidIndexException ex) {
            _log.debug(ex);
        }

        return null;
    }

    /**
     * Holds at most the properties parameter, so a model without parameters gives an empty list.
     */
    public static List getTaskActInput(TaskModel model) {
        List inputList = new ArrayList();
        ParameterDef property = createPropertyParameter(model);
        if (property != null) {
            inputList.add(property);
        }
        return inputList;
    }

    /**
     * Builds fourteen fixed outputs in this order. Assignees and assigneeGroups are arrays of the
     * id/name schema, while taskOwner and delegateUser are single id/name schemas, each from its
     * own createUserRoleSchema call. An InvalidTypeException leaves only the parameters added
     * before it.
     */
    public static List getTaskActOutputWithoutProperty() {
        List lst = new ArrayList();
        ParameterDef param = null;
        try {
            param = new ParameterDef("taskName", StringType
                    .getInstance());
            lst.add(param);

            param = new ParameterDef("taskId", IntegerType.getInstance());
            lst.add(param);

            param = new ParameterDef("description", StringType
                    .getInstance());
            lst.add(param);

            ArrayType assigneeType = ArrayType.getInstance(
                    TaskUtilHelper.createUserRoleSchema(), 1);
            param = new ParameterDef("assignees", assigneeType);
            lst.add(param);
            
            ArrayType groupType = ArrayType.getInstance(
                    TaskUtilHelper.createUserRoleSchema(), 1);
            param = new ParameterDef("assigneeGroups", groupType);
            lst.add(param);

            param = new ParameterDef("lastOperation",
                    StringType.getInstance());
            lst.add(param);
            
            param = new ParameterDef("deadLine",
                    DatetimeType.getInstance());
            lst.add(param);
            
            param = new ParameterDef("createTime",
                    DatetimeType.getInstance());
            lst.add(param);
            
            param = new ParameterDef("acquireTime",
                    DatetimeType.getInstance());
            lst.add(param);
            
            param = new ParameterDef("delegateTime",
                    DatetimeType.getInstance());
            lst.add(param);
            
            param = new ParameterDef("forwardTime",
                    DatetimeType.getInstance());
            lst.add(param);
            
            param = new ParameterDef("taskOwner",
                    TaskUtilHelper.createUserRoleSchema());
            lst.add(param);
            
            param = new ParameterDef("delegateUser",
                    TaskUtilHelper.createUserRoleSchema());
            lst.add(param);
            
            param = new ParameterDef("taskState",
                    StringType.getInstance());
            lst.add(param);
            
        } catch (InvalidTypeException ex) {
            _log.debug(ex);
        }
        return lst;
    }
    /**
     * The fixed outputs come first, then the properties parameter, appended last when the model
     * has parameters.
     */
    public static List getTaskActOutput(TaskModel model) {
        List lst = new ArrayList();
        lst.addAll( getTaskActOutputWithoutProperty());
        ParameterDef property = createPropertyParameter(model);
        if (property != null) {
            lst.add(property);
        }
        return lst;
    }

    /**
     * Returns null for a null or empty parameter list. Otherwise each ParameterDef becomes a leaf
     * with its name and type code; a leaf that cannot be built or added is logged and skipped. The
     * properties parameter is still returned, possibly with fewer leaves than the list.
     */
    public static ParameterDef createPropertyParameter(TaskModel model) {
        List paramList = model.getParamList();
        if (paramList == null || paramList.size() == 0) {
            return null;
        }
        IEAISchemaDef infoDef = new IEAISchemaDef();
        ISchemaNodeDef param;
        int size = paramList.size();
        for (int i = 0; i < size; i++) {
            ParameterDef def = (ParameterDef) paramList.get(i);
            try {
                param = new SchemaLeafNodeDef(infoDef, def.getName(),
                        def.getIDataType().getType());
                infoDef.add(param);
            } catch (InvalidNameException e) {
                _log.debug(e);
            } catch (InvalidTypeException e) {
                _log.debug(e);
            }
        }

        ParameterDef property = new ParameterDef("properties", infoDef
                .createSchema());
        return property;
    }    
  
    /**
     * Round-trip demonstration: prints 259270, then 3, 0, 1 and 10 on separate lines.
     */
    public static void main(String[] argvs) {
        int t = TaskUtilHelper.getTotalSecond("3", "0", "1", "10");
        System.out.println(t);

        String[] hms = TaskUtilHelper.getHourMinuteSecond(t);
        System.out.println(hms[0]);
        System.out.println(hms[1]);
        System.out.println(hms[2]);
        System.out.println(hms[3]);

    }
}
