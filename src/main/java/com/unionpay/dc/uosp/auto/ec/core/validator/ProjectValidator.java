/*
 * Validates a workflow project model and reports each problem through a status listener, then
 * returns whether any error was found. validate first checks imported projects, giving each child
 * a fresh validator that shares one list of visited project names. It then checks schema
 * definitions, functions, environment variants, shared resources and workflows. Checks log through
 * _statusLog and set the shared _foundErr flag rather than stopping, so one run collects many
 * problems. Expression checks build a fresh ExprParseContext from project functions and variants,
 * workflow inputs and activity outputs, then parse each expression against an expected type.
 */
package com.unionpay.dc.uosp.auto.ec.core.validator;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.StudioConstants;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivity;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.ISharedResourceConfigView;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.AdaptorManager;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;
import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.ExternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.InternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.InvalidPathException;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActElementHelper;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.StructExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.CompilerRes;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.util.ActExceptionDataHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.AdpClassLoaderHelp;
import com.unionpay.dc.uosp.auto.ec.core.util.DataTypeHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.ExprParserHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.MethodHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.SchemaHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseContext;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseVisitor;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.IFunctionDef;
import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * This class is a validator to validate workflow project.
 *
 */
public class ProjectValidator {

    /**
     * Starts with an empty list of visited project names, which suits the top-level validator of a
     * run.
     */
    public ProjectValidator() {
        PrjNameLst = new ArrayList();
    }

    /**
     * Keeps the caller's visited-name list by reference. Names added by this validator are seen by
     * the parent and by later siblings, so an imported project reached twice, or through an import
     * cycle, is validated only once.
     */
    public ProjectValidator(List prjLst) {
        this.PrjNameLst = prjLst;
    }

    /**
     * Validate a workflow project.
     *
     * @return true if the project passed validation, otherwise false.
     */
    public boolean validate(Project prj, IValidationStatusListener statusListener) {

        // The listener must be stored before any helper runs, because every check logs through it.
        // Child validators receive the same listener, so messages from imported projects reach the
        // same sink.
        this._statusLog  = statusListener;
        /**
         * There are following elements that need to be validated in the
         * project: -- IEAISchemaDef * -- Variants (including environment
         * variable
         * and system variable) -- Shared resources -- Workflow -- Functions
         * (external function and internal function)
         */
        //import other project
        valImportedProjects(prj);

        //validate IEAISchemaDef
        valIEAISchemaDefs(prj);

        //validate Functions
        valFunctions(prj);

        //validate Variants
        valEnvVariant(prj);

        // validate shared resource
        valSharedResource(prj);

        // validate workflow.
        valWorkflows(prj);

        // _foundErr is only ever set to true in this class, so the result is false as soon as any
        // check on this instance failed. That includes imported projects whose own validate call
        // returned false.
        return !_foundErr;
    }

    /**
     * Internal functions are checked before external ones. Both report through the same flag, and
     * a failure in one does not skip the other.
     */
    private void valFunctions(Project prj) {
        _statusLog.info(CompilerRes.getString("info.val.func.start"));
        checkInternalFunctions(prj);
        checkExternalFunction(prj);
    }

    /**
     * Validates each imported project at most once per run, using the shared PrjNameLst both as
     * the visited set and as the guard against import cycles.
     */
    private void valImportedProjects(Project prj) {
        ImpProject impPrj = null;
        Project childPrj = null;

        _statusLog.info(CompilerRes.getString("info.val.imp_prj"));

        Collection impPrjs = prj.getImpProjects();
        Iterator it = impPrjs.iterator();
        while (it.hasNext()) {
            impPrj = (ImpProject) it.next();

            // Null import entries are skipped without a message. Projects already in the visited
            // list are skipped so that recursion ends.
            if (impPrj == null) {
                continue;
            } else if (this.PrjNameLst.contains(impPrj.getImpPrjName())) {
                continue;
            }

            // The name is recorded before loading, so a later import of the same project is
            // skipped even if loading or validation of it fails here.
            PrjNameLst.add(impPrj.getImpPrjName());

            try {
                // Loads through the ProjectAdaptorCache singleton. An UnMarshallingException is
                // turned into null so that both kinds of load failure share the error branch
                // below.
                childPrj = ProjectAdaptorCache.getInstance().loadProject(
                    impPrj.getImpPrjName());
            } catch (UnMarshallingException ex) {
                childPrj = null;
            }

            if (childPrj == null) {
                _foundErr = true;
                // The message uses the ImpProject's own name, because no loaded project exists to
                // name.
                _statusLog.error(CompilerRes.getString("err_load_prj",
                    impPrj.getName()));
                continue;
            } else {
                _statusLog.info(CompilerRes.getString(
                    "info.val.imp_prj_instance", childPrj.getName()));
            }

            // The child validator has its own _foundErr, so its outcome reaches this instance only
            // through the boolean that validate returns.
            ProjectValidator prjValidator = new ProjectValidator(PrjNameLst);

            if (!prjValidator.validate(childPrj, this._statusLog)) {
                _foundErr = true;
            }
        }

    }

    /**
     * Checks each environment variant in turn: its name must be an identifier, no other variant
     * may share the name, its type name must resolve in the project, and its value must verify
     * against that type.
     */
    private void valEnvVariant(Project prj) {
        EnvVariant var;
        _statusLog.info(CompilerRes.getString("info.val.var"));
        
        Iterator it = prj.getVariants().iterator();
        while (it.hasNext()) {
            var = (EnvVariant) it.next();

            // An invalid name skips the duplicate, type and value checks for this variant.
            if (!StringUtil.isIdentifier(var.getName())) {
                _foundErr = true;

                _statusLog.error(CompilerRes
                        .getString("inv_var_name", var.getName()));
                continue;
            }
            // The inner loop compares the variant with every variant, matching names where IDs
            // differ. With two variants both named x, each is reported once while it is the outer
            // item, so the name appears twice in the log.
            Iterator itt = prj.getVariants().iterator();
            while (itt.hasNext()) {
                EnvVariant envar = (EnvVariant) itt.next();
                if (envar.getName().equals(var.getName())
                    && envar.getID() != var.getID()) {
                    _foundErr = true;

                    _statusLog.error(CompilerRes.getString("inv_var_namerepeate",
                        var.getName()));
                }
            }

            // The value is verified only when the type name resolves. An unknown type therefore
            // produces one error instead of a second, value-related one.
            if (!checkTypeValid(var.getDataType().getTypeName(), prj)) {
                _foundErr = true;
                _statusLog.error(CompilerRes.getString(
                    "var_datatype_not_found", var.getDataType().getTypeName(),
                    var.getName(), prj.getName()));
            } else {
                // check the variant value
                if (!var.getDataType().verify(var.getValue())) {
                    _foundErr = true;
                    _statusLog.error(CompilerRes.getString("var.value_invalid",
                        var.getName(), var.getValue()));
                }
            }
        }
    }

    /**
     * Checks each shared resource for an identifier name and a unique name, then lets its
     * configuration view compile itself.
     */
    private void valSharedResource(Project prj) {
        Resource resource;
        _statusLog.info(CompilerRes.getString("info.val.res"));
        
        Iterator it = prj.getResources().iterator();
        while (it.hasNext()) {
            resource = (Resource) it.next();
            // An invalid name skips both the duplicate check and the view check for this resource.
            if (!StringUtil.isIdentifier(resource.getName())) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString("inv_res_name",
                    resource.getName()));
                continue;
            }
            // A resource is a duplicate when another resource has an equal name but a different
            // ID. Each member of a duplicate pair reports once.
            Iterator itt = prj.getResources().iterator();
            while(itt.hasNext()){
            	Resource ress = (Resource)itt.next();
            	if(resource.getName().equals(ress.getName())&&resource.getID()!=ress.getID()){
            		_foundErr = true;
                    _statusLog.error(CompilerRes.getString("inv_res.namerepeate",
                        ress.getName()));
            	}
            }
            
            // The view check still runs after a duplicate is reported, so one resource can produce
            // several errors.
            checkResourceView(resource);
        }
    }

    /**
     * Checks each schema definition for an identifier name and a unique name, then checks that
     * every schema reference inside it resolves.
     */
    private void valIEAISchemaDefs(Project prj) {
        _statusLog.info(CompilerRes.getString("info.val.struct_def"));
        
        Iterator it = prj.getSchemaDefs().iterator();
        while (it.hasNext()) {
            IEAISchemaDef schemaDef = (IEAISchemaDef) it.next();

            if (!StringUtil.isIdentifier(schemaDef.getName())) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString("inv_structdef_name",
                    schemaDef.getName()));
                continue;
            }
            // Duplicates are found by equal name with a different ID, so each member of a
            // duplicate pair logs its own error.
            Iterator itt = prj.getSchemaDefs().iterator();
            while(itt.hasNext()){
            	IEAISchemaDef def = (IEAISchemaDef)itt.next();
            	if(def.getName().equals(schemaDef.getName())&&def.getID()!=schemaDef.getID()){
            		_foundErr = true;
                    _statusLog.error(CompilerRes.getString("inv_structdef_namerepeate",
                        schemaDef.getName()));
            	}
            }

            // The top-level full name is passed down so that errors found in nested definitions
            // still name the outer definition.
            implValSchemaDefRefRelation(schemaDef, schemaDef.getFullName());
        }
    }

    /**
     * Runs all workflow checks in order: timing report, name, calendar, duplicate name,
     * parameters, edge consistency, transactional structure, and then per-activity checks. Several
     * early failures skip the rest for that workflow.
     */
    private void valWorkflows(Project prj) {
        Workflow workflow;
        Iterator it = prj.getWorkflows().iterator();
        while (it.hasNext()) {
            workflow = (Workflow) it.next();
            // 执行时间约束检测
            Map constructTimeMap = ExecTimeValidator.checkFlowActsExecTime(workflow);
            
            // The execution-time analysis and its logging above run before the name check, so
            // timings are printed even for a workflow that is rejected next.
            String wfName = workflow.getName();
            
            // 将执行时间约束输出
            _statusLog.info(CompilerRes.getString("info.val.workflow", wfName));
            // The keys of the execution-time map are activity elements. Each one is printed
            // through toString together with its mapped value.
            Iterator actNameIt = constructTimeMap.keySet().iterator();
            
            while (actNameIt.hasNext()) {
                BasicActElement act = (BasicActElement) actNameIt.next();
                _statusLog.info(CompilerRes.getString("compiling_time",
                    act.toString(), constructTimeMap.get(act)));
            }
            
            // An invalid workflow name stops all further checks of this workflow, including edges
            // and activities.
            if (!StringUtil.isIdentifier(wfName)) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString(
                    "inv_workflow_name", wfName));
                continue;
            }
            
            // A workflow that uses a calendar must name one. Both null and empty count as missing,
            // and this failure also skips the remaining checks.
            if (workflow.isUseCalendar() 
            		&& (workflow.getCalendarName() == null 
            			|| "".equals(workflow.getCalendarName()))) {
            	  _foundErr = true;

                  _statusLog.error(CompilerRes.getString(
                      "inv_workflow_empty_calendar"));
                  continue;
            }
            
            // Same-name detection uses a different ID, so each workflow in a duplicate pair is
            // reported on its own turn.
            Iterator itt = prj.getWorkflows().iterator();
            while(itt.hasNext()){
            	Workflow flow = (Workflow)itt.next();
            	if(flow.getName().equals(workflow.getName())&&flow.getID()!=workflow.getID()){
            		_foundErr = true;
                    _statusLog.error(CompilerRes.getString("inv_workflow_namerepeate",
                        workflow.getName()));
            	}
            }
            
            List inparDefs = workflow.getInput();
            List outparDefs = workflow.getOutput();

            // A bad input or output parameter ends checking of this workflow. checkParams has
            // already logged the first problem and set the flag, and edges, structure and
            // activities are not examined.
            if (!checkParams(inparDefs, prj, workflow)
                    || !checkParams(outparDefs, prj, workflow)) {
                continue;
            }

            FlowEdgeInfo edge;
            String edgeName;
            int src, tgt;
            BasicActElement tgtAct, srcAct;

            Iterator iter = workflow.getFlowChartInfo().getEdgeInfos()
                    .iterator();

            while (iter.hasNext()) {
                edge = (FlowEdgeInfo) iter.next();

                // Builds a prefix for messages. An edge named e1 gives "e1 " with a trailing
                // space, while an unnamed edge gives "", so messages show no stray space.
                edgeName = (edge.getName() == null || edge.getName().length() == 0) ? "" :
                        edge.getName() + " ";
                src = edge.getSourceID();
                tgt = edge.getTargetID();

                // Edge endpoints are resolved by activity ID. A missing source skips the target
                // lookup and the adjacency check for this edge.
                srcAct = workflow.getActivity(src);
                if (srcAct == null) {
                    _foundErr = true;

                    _statusLog.error(CompilerRes.getString(
                            "err.edgesrc.act.notdefined", Integer.valueOf(src),
                            edgeName));
                    continue;
                }
                // A missing target likewise skips the adjacency check, because there is nothing to
                // compare.
                tgtAct = workflow.getActivity(tgt);
                if (tgtAct == null) {
                    _foundErr = true;

                    _statusLog.error(CompilerRes.getString(
                            "err.edgetgt.act.notdefined", Integer.valueOf(tgt),
                            edgeName));
                    continue;
                }
              	
                // An edge is accepted only if both activities agree on it: the target must be in
                // the source's succeeding list and the source in the target's predecessor list. A
                // link recorded on one side only is reported.
                if (!containsAct(srcAct.getSucceedingActs(), tgt)
                        || !containsAct(tgtAct.getPreActs(), src)) {
                    _foundErr = true;

                    _statusLog.error(CompilerRes.getString(
                        "err.edge.notexisit.between.acts", srcAct, tgtAct));
                }
            }

            List actlst = workflow.getActivities();

            // The transactional structure check runs once per workflow, before the per-activity
            // checks.
            checkWorkflowStruct(workflow, prj);

            BasicActElement elm;
            // Every activity gets the full per-activity check, whatever the structure or edge
            // results were.
            for(int i = 0, size1 = actlst.size(); i < size1; i++) {
                elm = (BasicActElement) actlst.get(i);

                checkActValidate(elm, workflow, prj);
            }
        }
    }

    /**
     * Linear scan that matches by ID rather than by object, and returns false for an empty list.
     */
    private boolean containsAct(List acts, int id) {
        BasicActElement elm;
        for(int i = 0, size = acts.size(); i < size; i++) {
            elm = (BasicActElement) acts.get(i);
            if(elm.getID() == id) {
                return true;
            }
        }

        return false;
    }

    /**
     * Validates a parameter list for a workflow or function: no null entries, identifier names,
     * known types and no repeated names. It returns false and stops at the first problem, after
     * logging it and setting _foundErr.
     */
    private boolean checkParams(List ParamsLst, Project prj,
                                AbstractElement elm) {
        // A null list counts as no parameters and is valid.
        if (ParamsLst == null) {
            return true;
        }
        
        ParameterDef param, para;
        String tmpName;

        for (int i = 0, size = ParamsLst.size(); i < size; i++) {
            param = (ParameterDef) ParamsLst.get(i);

            // Positions in the message are 1-based. A null first entry is reported as "1".
            if (param == null) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString(
                    "inv_workflow_param_null", String.valueOf((i + 1)),
                    elm.getName()));
                return false;
            }

            String parName = param.getName();

            if (!StringUtil.isIdentifier(parName)) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString(
                    "inv_workflow_param_name", parName, elm.getName()));
                return false;
            }

            // Array type names such as X[] are resolved by their base name through checkTypeValid.
            if (!checkTypeValid(param.getType().getTypeName(), prj)) {
                _foundErr = true;
                _statusLog.error(CompilerRes.getString(
                    "inv_workflow_param_datatype_not_found",
                    param.getType().getTypeName(), param.getName(),
                    elm.getName()));
                return false;
            }

            // Each name is compared only with later entries, so a duplicate pair is found once, at
            // its first member. A null later entry is caught here, before its own turn in the
            // outer loop.
            for (int j = i + 1; j < ParamsLst.size(); j++) {
                para = (ParameterDef) ParamsLst.get(j);

                if (para == null) {
                    _foundErr = true;

                    _statusLog.error(CompilerRes.getString(
                        "inv_workflow_param_null", String.valueOf((j + 1)),
                        elm.getName()));
                    return false;
                }

                tmpName = para.getName();
                if (parName.equals(tmpName)) {
                    _foundErr = true;

                    _statusLog.error(CompilerRes.getString(
                        "inv_workflow_param_name2", parName, elm.getName()));
                    return false;
                }
            }
        }

        return true;
    }

    /*
     * Every branch starting at a transactional parallel entry should reach
     * the matching exit node.
     */
    private void checkWorkflowStruct(Workflow flow, Project prj) {
    	// For every transactional parallel entry, collects the activities whose branches never
    	// reach that entry's own parallel exit, then reports each one. Non-transactional parallel
    	// entries are not checked.
    	EntryActElement entry;
        List entrys = getTransactionalParaEntryAct(flow);
        List errorsAct = new ArrayList();
        for (int j = 0; j < entrys.size(); j++) {
            entry = (EntryActElement) entrys.get(j);
            checkChildrend(entry, flow, errorsAct);
        }

        // Each collected activity yields one error. The list holds no duplicates, because
        // checkChildrend adds an activity only if it is absent.
        int size = errorsAct.size();
        for (int i = 0; i < size; i++) {
            _foundErr = true;
            _statusLog.error(CompilerRes.getString("inv_workflow.errorline",
                flow.getName(), ((BasicActElement) errorsAct.get(i)).getName()));
        }
    }

    /**
     * Finds the direct children of a parallel entry and checks that each child can reach the exit
     * belonging to that entry. Failing children are added to the shared errorsAct list.
     */
    private void checkChildrend(BasicActElement parent, Workflow flow,
                                List errorsAct) {
    	BasicActElement elm;
    	List tem = new ArrayList();
        for (int i = 0; i < flow.getActivities().size(); i++) {
            elm = (BasicActElement) flow.getActivities().get(i);
            List preElementList = ActElementHelper.getPreActivityElement(elm, flow);
            // An activity is a direct child when its parent-entry flag equals the parent's ID and
            // the parent is among its predecessors. Activities deeper in the branch are reached
            // through the search instead.
            if (elm.getParentEntryFlag() == parent.getID()&&preElementList.contains(parent)) {
                if (elm instanceof EntryActElement) {
                	// A nested parallel entry is first checked on its own branches, recursively
                	// and with the same errorsAct list, before the outer search continues.
                	if(elm instanceof ParaEntryActElement){
                		 checkChildrend(elm, flow, errorsAct);
                	}
                	
                    // Any nested entry is replaced by its matching exit, so the search for the
                    // outer exit starts after the whole inner structure and does not stop at inner
                    // branches.
                    elm = getExitActElement((EntryActElement) elm, flow);
                }
                // tem is the visited list for one reachability search. It is cleared so that each
                // child starts with nothing marked.
                tem.clear();
                if (!hasConnectedExit(elm, flow, parent.getID(), tem)){
                    if(!errorsAct.contains(elm))
                        errorsAct.add(elm);
                }
            }
        }

    }

    /**
     * Returns the transactional parallel entries in activity-list order. Items that are not
     * BasicActElement are skipped.
     */
    private List getTransactionalParaEntryAct(Workflow flow) {
        List actlst = flow.getActivities();
        List entrys = new ArrayList();
        Object ob;
        BasicActElement act;
        int size = actlst.size();

        for (int i = 0; i < size; i++) {
            ob = actlst.get(i);
            if (!(ob instanceof BasicActElement))
                continue;

            act = (BasicActElement) ob;
            if (act instanceof ParaEntryActElement) {
                if(((ParaEntryActElement)act).isSupportedTransaction())
                    entrys.add(act);
            }
        }

        return entrys;
    }

    /**
     * Depth-first search along succeeding activities for a ParaExitActElement whose entry flag
     * equals structFlag. A null start returns false, which also covers a nested entry that has no
     * exit.
     */
    private boolean hasConnectedExit(BasicActElement elem, Workflow flow,
                                     int structFlag, List checkedActs) {
        if (elem == null)
            return false;

        List lst = elem.getSucceedingActs();
        BasicActElement act;
        for (int i = 0; i < lst.size(); i++) {
            act = (BasicActElement) lst.get(i);
            // checkedActs is shared across all branches of one search. It stops cycles from
            // looping forever, and it means an activity already reached by one path is not
            // searched again.
            if (checkedActs.contains(act))
                continue;

            checkedActs.add(act);
           
            // Only the exit that belongs to structFlag ends the search. The exit of any other
            // structure is searched through like an ordinary activity.
            if (act instanceof ParaExitActElement) {
                if (((ParaExitActElement) act).getEntryFlag() == structFlag)
                    return true;
            }
               
        	
            // Nested structures are skipped by jumping from their entry to their exit. If that
            // exit is missing, the recursive call gets null and returns false.
            if (act instanceof EntryActElement)
                act = getExitActElement((EntryActElement) act, flow);

            if (hasConnectedExit(act, flow, structFlag, checkedActs))
                return true;
        }

        return false;
    }

    /**
     * Returns the first StructExitActElement whose entry flag equals the entry's ID, or null when
     * there is none.
     */
    private BasicActElement getExitActElement(EntryActElement entry, Workflow flow) {
        List acts = flow.getActivities();
        Object obj;
        StructExitActElement exit;

        int size = acts.size();
        for (int i = 0; i < size; i++) {
            obj = acts.get(i);

            if (obj instanceof StructExitActElement) {
                exit = (StructExitActElement) obj;
                if (exit.getEntryFlag() == entry.getID())
                    return exit;
            }
        }

        return null;
    }

    /**
     * Runs every activity check in sequence. None of them stops the others, so a single activity
     * can log errors from several checks.
     */
    private void checkActValidate(BasicActElement act, Workflow Flow,
                                  Project prj) {
        // Input expressions are parsed before the save check. checkActInputExpr can remove inputs
        // whose type does not resolve, so checkActInputCanSave then sees the reduced map.
        checkActInfo(act, Flow);

        checkActInputExpr(act, Flow, prj);

        checkActInputCanSave(act, Flow, prj);
        
        checkActPreCondition(act, Flow, prj);

        checkActPostCondition(act, Flow, prj);

        checkActRelationCondition(act, Flow, prj);

        if (act instanceof LoopExitActElement) {
            checkLoopCondition((LoopExitActElement) act, Flow, prj);
        }

        if (act instanceof ActivityElement) {
            checkActView((ActivityElement) act, Flow);
        }

    }



    /**
     * Lets an adaptor's configuration view compile the activity's inputs. A non-empty returned
     * message is logged, prefixed with the activity name.
     */
    private void checkActView(ActivityElement act, Workflow flow) {

        String error = "";
        // Activities without an activity definition are skipped, since no view can be found for
        // them.
        if (act.getActDef() == null) {
            return;
        }
        try {
            IActivityConfigView view = AdaptorManager.getActivityConfigView(act);
            if (view != null) {
                // The view is initialized with the configuration before it is asked to compile the
                // input expressions.
                view.initConifg(act.getActConfig());
                view.initView(act.getActConfig());
                String message = view.compileActView(act.getInputExprs());
                if (message != null && message.length() > 0) {
                    _foundErr = true;
                    error = CompilerRes.getString("act") + "\"" +
                            act.getName() + "\"" + message;
                    _statusLog.error(error);
                }
            }

        } catch (ActivityException ex) {
            // An ActivityException logs a compile-failure line, then a second line that looks up
            // the exception message as a resource key.
            _foundErr = true;
            _statusLog.error(CompilerRes.getString("act_compilefail",
                    act.getName(), flow.getName()));
            _statusLog.error(CompilerRes.getString(ex.getMessage()));
        }
    }

    /**
     * Asks a shared resource's configuration view to compile itself. A non-empty result logs a
     * header with the resource name, followed by the raw message.
     */
    private void checkResourceView(Resource res) {
        String error = "";
        
        // no resource info meta data, exit and do nothing
        if (res.getResourceInfo() == null 
        		|| res.getResourceInfo().getConfigViewClassName() == null
        		|| res.getResourceInfo().getConfigViewClassName().length() == 0) {
            // Without resource metadata or a configuration view class name there is nothing to
            // compile, and nothing is reported.
            return;
        }
        
        try {
            ISharedResourceConfigView view = AdpClassLoaderHelp.getResConfigView(res);
            String message = view.compileActView();
            if (message != null && message.length() > 0) {
                error = CompilerRes.getString("res.errors",
                    res.getName());
                _statusLog.error(error);
                _foundErr = true;
                _statusLog.error(message);
            }
        } catch (ActivityException ex) {
            // A failure to obtain or run the view is reported as a compile failure of this
            // resource.
            _foundErr = true;
            error = CompilerRes.getString("res_compilefail", res.getName());
            _statusLog.error(CompilerRes.getString(error));

        }

    }




    /**
     * Reports activities in the same workflow that share a name but differ in ID. With three
     * activities named A, each reports two errors when its own turn comes, giving six messages in
     * all.
     */
    private void checkActInfo(BasicActElement act, Workflow Flow) {

        List actList = Flow.getActivities();
        BasicActElement elm;
        for (int i = 0; i < actList.size(); i++) {
            elm = (BasicActElement) actList.get(i);
            if (elm.getName().equals(act.getName())&&elm.getID()!=act.getID()) {
                _foundErr = true;
                _statusLog.error(CompilerRes.getString(
                        "inv_workflow_act.namerepeat", act.getName(),
                        Flow.getName()));
            }
        }
    }

    /**
     * Parses each string input expression of an activity against the type of the input it fills.
     * The context holds project functions and variants, workflow inputs and predecessor outputs,
     * but not the activity's own inputs or outputs.
     */
    private void checkActInputExpr(BasicActElement act, Workflow Flow,
                                   Project prj) {

        if (act.getInputExprs() == null || act.getInputExprs().size() == 0) {
            return;
        }

        // A fresh context per activity keeps names visible to one activity out of another's
        // checks.
        ExprParseContext context = new ExprParseContext();
        ExprParseVisitor checker = new ExprParseVisitor(context);

        initContextWithPrj(context, prj);
        initContextWithFlowInput(context, Flow);
        initContextWithPreActsOutput(act, Flow, context);

        String key;
        IDataType type;
        Iterator it = act.getInputExprs().keySet().iterator();
        while (it.hasNext()) {

            key = (String) it.next();

            // Only String values are parsed; other value kinds are skipped without a check.
            if(!(act.getInputExprs().get(key) instanceof String)) {
                continue;
            }
            String expression = (String) act.getInputExprs().get(key);
            
            // The input's type is resolved from the activity's input definitions, following the
            // key as a node path.
            type = getTypeByNamePath(key, act, Flow);
            // An unresolved type is logged only as info and leaves _foundErr unchanged.
            // it.remove() deletes the entry from the activity's input map through its key-set
            // view, so later checks and users of the model no longer see that input.
            if (type == null) {
                // inputs whose type cannot be resolved are dropped and only reported as info
                it.remove();
                
                _statusLog.info(CompilerRes.getString("inv_act_param_type",
                		"",	key, act.getName(), Flow.getName()));

                continue;
            } else {

                try {
                    // A false result means the expression does not fit the expected type.
                    // Exceptions and Errors thrown by the parser are both logged with their
                    // message and set the flag.
                    boolean isTrue = ExprParserHelper.parseIt(
                            expression, type, checker);
                    if (!isTrue) {
                        _foundErr = true;

                        _statusLog.error(CompilerRes.getString(
                            "inv_act_param_invalidexpr", expression, key,
                            act.getName(), Flow.getName()));
                    }
                } catch (Exception ex) {
                    _statusLog.error(CompilerRes.getString(
                        "inv_act_param.error", ex.getMessage(), expression,
                        act.getName(), Flow.getName()));
                    _foundErr = true;
                } catch (Error ex) {
                    _statusLog.error(CompilerRes.getString(
                            "inv_act_param.error", ex.getMessage(), expression,
                            act.getName(), Flow.getName()));
                    _foundErr = true;
                }

            }
        }

    }

    /**
     * Lets the adaptor decide whether the current input map can be saved. This applies only to
     * ActivityElement instances with a non-empty input map.
     */
    private void checkActInputCanSave(BasicActElement act, Workflow Flow,
                                   Project prj) {

        if (act.getInputExprs() == null || act.getInputExprs().size() == 0) {
            return;
        }

        try {
        	if(!(act instanceof ActivityElement)){
        		// only adaptor activities have a view to check
        		return;
        	}
            // The whole input map is passed, after any entries with unresolved types have been
            // removed by checkActInputExpr.
            boolean isTrue = AdpClassLoaderHelp.getActInputCanSave((ActivityElement) act, act.getInputExprs());
            if (!isTrue) {
                _statusLog.error(CompilerRes.getString(
                    "inv_act_param.error", act.getInputExprs().toString(),
                    act.getInputExprs().keySet(), act.getName(), Flow.getName()));
                _foundErr = true;
            }
        } catch (ActivityException ex) {
            _statusLog.error(CompilerRes.getString(
                    "inv_act_param.error", ex.getMessage(),
                    act.getInputExprs().keySet(), act.getName(), Flow.getName()));
            _foundErr = true;
        } catch (Exception ex) {
        	// Unexpected exceptions print a stack trace and are then reported like an
        	// ActivityException, using their message.
        	ex.printStackTrace();
            _statusLog.error(CompilerRes.getString(
                "inv_act_param.error", ex.getMessage(),
                act.getInputExprs().keySet(), act.getName(), Flow.getName()));
            _foundErr = true;
        } 
    }
    
    /**
     * Checks each precondition as a Boolean expression. Besides the project, workflow-input and
     * predecessor-output names, the context also holds the current activity's own inputs.
     */
    private void checkActPreCondition(BasicActElement act, Workflow Flow,
                                      Project prj) {

        if (act.getPreConditions() == null || act.getPreConditions().size() == 0) {
            return;
        }

        ExprParseContext context = new ExprParseContext();
        ExprParseVisitor checker = new ExprParseVisitor(context);

        initContextWithPrj(context, prj);
        initContextWithFlowInput(context, Flow);
        initContextWithPreActsOutput(act, Flow, context);
        initContextWithCurInput(act, Flow, context);

        if (act.getPreConditions() == null) {
            return;
        }

        Iterator it = act.getPreConditions().iterator();

        String preConditoin;
        while (it.hasNext()) {

            preConditoin = (String) it.next();

            // Null or empty preconditions are skipped.
            if (preConditoin == null || preConditoin.length() == 0) {
                continue;
            }

            try {
                // A precondition must parse as BooleanType. A false result is reported as an
                // invalid precondition.
                boolean isTrue = ExprParserHelper.parseIt(
                        preConditoin, BooleanType.getInstance(), checker);
                if (!isTrue) {
                    _statusLog.error(CompilerRes.getString(
                            "inv_act_param.preCondition", preConditoin,
                            act.getName(), Flow.getName()));
                    _foundErr = true;
                }
            } catch (Error ex) {
                // Any Error or Exception from the parser is reported as a Boolean type mismatch,
                // whatever its actual cause.
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.preerror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), preConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            } catch (Exception ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.preerror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), preConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            }

        }

    }

    /**
     * Checks each postcondition as a Boolean expression. Its context has the current activity's
     * outputs instead of its inputs.
     */
    private void checkActPostCondition(BasicActElement act, Workflow Flow,
                                       Project prj) {

        if (act.getPostConditions() == null || act.getPostConditions().size() == 0) {
            return;
        }

        ExprParseContext context = new ExprParseContext();
        ExprParseVisitor checker = new ExprParseVisitor(context);

        initContextWithPrj(context, prj);
        initContextWithFlowInput(context, Flow);
        initContextWithPreActsOutput(act, Flow, context);
        initContextWithCurOutput(act, Flow, context);

        if (act.getPostConditions() == null) {
            return;
        }

        Iterator it = act.getPostConditions().iterator();

        String postConditoin;
        while (it.hasNext()) {

            postConditoin = (String) it.next();

            // Null or empty postconditions are skipped, and thrown errors are reported as a
            // Boolean type mismatch.
            if (postConditoin == null || postConditoin.length() == 0) {
                continue;
            }

            try {
                boolean isTrue = ExprParserHelper.parseIt(
                        postConditoin, BooleanType.getInstance(), checker);
                if (!isTrue) {
                    _statusLog.error(CompilerRes.getString(
                            "inv_act_param.postcondition", postConditoin,
                            act.getName(), Flow.getName()));
                    _foundErr = true;
                }
            } catch (Error ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.posterror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), postConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            } catch (Exception ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.posterror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), postConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            }

        }

    }

    /**
     * Checks the branch conditions toward succeeding activities. Only the map's values are parsed,
     * and the keys are not examined.
     */
    private void checkActRelationCondition(BasicActElement act, Workflow Flow,
                                           Project prj) {
        if (act.getSucBranchCondition() == null || act.getSucBranchCondition().values().size() == 0) {
            return;
        }

        ExprParseContext context = new ExprParseContext();
        ExprParseVisitor checker = new ExprParseVisitor(context);

        // Branch conditions see the current activity's outputs, like postconditions.
        initContextWithPrj(context, prj);
        initContextWithFlowInput(context, Flow);
        initContextWithPreActsOutput(act, Flow, context);
        initContextWithCurOutput(act, Flow, context);

        Iterator it = act.getSucBranchCondition().values().iterator();

        String relaConditoin;
        while (it.hasNext()) {

            relaConditoin = (String) it.next();

            if (relaConditoin == null || relaConditoin.length() == 0) {
                continue;
            }

            try {
                boolean isTrue = ExprParserHelper.parseIt(
                        relaConditoin, BooleanType.getInstance(), checker);
                if (!isTrue) {
                    _statusLog.error(CompilerRes.getString(
                            "inv_act_param.relaconditon", relaConditoin,
                            act.getName(), Flow.getName()));
                    _foundErr = true;
                }
            } catch (Error ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.relaerror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), relaConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            } catch (Exception ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.relaerror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), relaConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            }

        }

    }

    /**
     * Loop conditions exist only on loop exit elements. They are parsed as Boolean expressions
     * with the current activity's outputs in scope.
     */
    private void checkLoopCondition(LoopExitActElement act, Workflow Flow,
                                    Project prj) {
        if (act.getLoopConditions() == null || act.getLoopConditions().size() == 0) {
            return;
        }

        ExprParseContext context = new ExprParseContext();
        ExprParseVisitor checker = new ExprParseVisitor(context);

        initContextWithPrj(context, prj);
        initContextWithFlowInput(context, Flow);
        initContextWithPreActsOutput(act, Flow, context);
        initContextWithCurOutput(act, Flow, context);

        String relaConditoin;
        Iterator it = act.getLoopConditions().iterator();
        while (it.hasNext()) {

            relaConditoin = (String) it.next();

            if (relaConditoin == null || relaConditoin.length() == 0) {
                continue;
            }

            try {
                boolean isTrue = ExprParserHelper.parseIt(
                        relaConditoin, BooleanType.getInstance(), checker);
                if (!isTrue) {
                    _statusLog.error(CompilerRes.getString(
                            "inv_act_param.conditon", relaConditoin,
                            act.getName(), Flow.getName()));
                    _foundErr = true;
                }
            } catch (Error ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.conerror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), relaConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            } catch (Exception ex) {
                _statusLog.error(CompilerRes.getString(
                        "inv_act_param.conerror",
                        CompilerRes.getString("err_typenotmatch","Boolean"), relaConditoin,
                        act.getName(), Flow.getName()));
                _foundErr = true;
            }

        }

    }

    /**
     * Strips any array suffix and looks for the base name among all project type names. For
     * example, "Order[]" becomes "Order", which must match a name exactly.
     */
    private boolean checkTypeValid(String TypeName, Project prj) {
        String typename = TypeName;
        // array suffix is ignored when looking up the type name
        if(-1 != TypeName.indexOf("["))
            typename = TypeName.substring(0, TypeName.indexOf("["));
        
        if(SchemaHelper.getAllTypeNames(prj).contains(typename))   
        	return true;

        return false;
    }

    /**
     * Registers each workflow input as "$parameters." plus its name; an input named amount becomes
     * "$parameters.amount". An empty list adds nothing.
     */
    private void initContextWithFlowInput(ExprParseContext context, Workflow Flow) {
        List paramsList = Flow.getInput();

        ParameterDef param;
        if (!paramsList.isEmpty()) {
        	
            for (int j = 0; j < paramsList.size(); j++) {
                param = (ParameterDef) (paramsList.get(j));
                
                context.addData("$parameters." + param.getName(), param.getType());
            }
        } else {
            return;
        }

    }

    /**
     * Registers "$syscontext", every project function by its full name, and every variant as
     * "$env." plus its name, then attaches the project to the context.
     */
    private void initContextWithPrj(ExprParseContext context, Project prj) {
        context.addData("$syscontext", StudioConstants.IEAIContext.getDataType());

        Iterator it = null;
        Function func;
        IFunctionDef fun;
        EnvVariant var;

        it = prj.getAllFunctions().iterator();
        while (it.hasNext()) {
            func = (Function) it.next();
            fun = new IFunctionDef(func.getFullName(), func.getParams(), func.getReturnType());
            context.addFuncDef(fun);
        }

        Iterator its = prj.getVariants().iterator();
        while (its.hasNext()) {
            var = (EnvVariant) its.next();
            context.addData("$env." + var.getName(),var.getDataType());
        }

        context.setPrj(prj);
    }

    /**
     * Registers the outputs of every predecessor activity, plus exception data, under "$" plus the
     * activity's getActID() value, a dot and the parameter name. For example, an activity with ID
     * act1 and an output result gives "$act1.result".
     */
    private void initContextWithPreActsOutput(BasicActElement act,
                                              Workflow Flow,
                                              ExprParseContext context) {
        BasicActElement aPreAct;
        List paramList;
        ParameterDef param;
        CallWorkflowActElement pre;

        List preElementList = ActElementHelper.getPreActivityElement(act, Flow);
        for (int i = 0; i < preElementList.size(); i++) {
            aPreAct = (BasicActElement) preElementList.get(i);

            paramList = new ArrayList();
            if (aPreAct instanceof ActivityElement) {
                // A start activity that is not a flow starter contributes only the exception
                // schema, built from whether it has a timeout.
                if(aPreAct.getID() == Workflow.getStartId() && aPreAct.isFlowStarter() == false) {
                    paramList.add(ActExceptionDataHelper.getOutputExceptionSchemaDef(aPreAct.getTimeout() > 0));
                } else {
                    try {
                        // An adaptor activity contributes its adaptor outputs plus an exception
                        // definition that depends on timeout, remote execution and the activity's
                        // implementation class.
                        List output = AdpClassLoaderHelp.getActivityOutput((ActivityElement) aPreAct);
                        paramList.addAll(output);
                        //add exception info
                        IActivity act1 = AdaptorManager.getIActivity((ActivityElement) aPreAct);
                        paramList.add(ActExceptionDataHelper.getOutputExceptionSchemaDef(aPreAct.getTimeout() > 0, aPreAct.isRemoteExec(), act1.getClass()));
                    } catch (ActivityException ex) {
                        // If fetching outputs fails, nothing is added for this predecessor. If
                        // only the activity lookup fails, its outputs are kept but without
                        // exception data.
                        _log.error(ex.getMessage(), ex);
                    }
                }
            }
            else if (aPreAct instanceof CallWorkflowActElement) {
                pre = (CallWorkflowActElement) aPreAct;
                // Uses the runtime's current project, not the project under validation, to decide
                // whether the called workflow is local. Local calls resolve outputs against that
                // project.
                Project curPrj = IEAIRuntime.current().getProject();
                if (curPrj.getName().equals(pre.getCallProjectName())) {
                    paramList.addAll(pre.getOutput(curPrj)) ;
                } else {
                    paramList.addAll(pre.getOutput());
                }

            } else {
                paramList.addAll(aPreAct.getOutput());
            }
            // Predecessors that are not adaptor activities get an exception definition that
            // depends only on whether they have a timeout.
            if(!(aPreAct instanceof ActivityElement))
                paramList.add(ActExceptionDataHelper.getOutputExceptionSchemaDef(aPreAct.getTimeout() > 0));

            for (int j = 0; j < paramList.size(); j++) {
                param = (ParameterDef) (paramList.get(j));
                context.addData("$" +aPreAct.getActID() + "." + param.getName(), param.getType());
            }
        }
    }

    /**
     * Registers the current activity's inputs under its own "$"-prefixed ID. Adaptor activities
     * use their adaptor inputs, and workflow calls use the called workflow's inputs looked up by
     * name in the runtime's current project; other kinds add nothing.
     */
    private void initContextWithCurInput(BasicActElement CurAct,
                                         Workflow flow,
                                         ExprParseContext context) {

        try {
            List paramList = null;
            if (CurAct instanceof ActivityElement) {
                ActivityElement element = (ActivityElement) CurAct;
                paramList = AdpClassLoaderHelp.getActivityInput(element);
            } else if (CurAct instanceof CallWorkflowActElement) {
                Workflow subFlow = IEAIRuntime.current().getProject().getWorkflowByName(((CallWorkflowActElement) CurAct).getCallWorkFlowName());
                if (null != subFlow)
                    paramList = subFlow.getInput();
            }
            if (paramList != null) {
                ParameterDef param;
                for (int j = 0; j < paramList.size(); j++) {
                    param = (ParameterDef) (paramList.get(j));
                    context.addData("$" + CurAct.getActID() + "." + param.getName(), param.getType());
                }
            }

        } catch (Exception ex1) {
            // Failures are logged only at debug level, so the context just lacks these names, and
            // expressions using them then fail to parse.
            _log.debug(ex1.getMessage(), ex1);
        }

    }

    /**
     * Registers the current activity's outputs and exception data in the same way as predecessor
     * outputs, so that conditions evaluated after the activity can refer to them.
     */
    private void initContextWithCurOutput(BasicActElement curAct,
                                          Workflow flow,
                                          ExprParseContext context) {

        try {
            List paramList = new ArrayList();
            if (curAct instanceof ActivityElement) {
                if(curAct.getID() == Workflow.getStartId() && curAct.isFlowStarter() == false) {
                    paramList.add(ActExceptionDataHelper.getOutputExceptionSchemaDef(curAct.getTimeout() > 0));
                } else {
                    ActivityElement element = (ActivityElement) curAct;
                    List output = AdpClassLoaderHelp.getActivityOutput(element);
                    paramList.addAll(output);
                    //add exception info
                    IActivity act = AdaptorManager.getIActivity(element);
                    paramList.add(ActExceptionDataHelper.getOutputExceptionSchemaDef(
                            element.getTimeout() > 0,
                            element.isRemoteExec(),
                            act.getClass()));
                }
            } else if (curAct instanceof CallWorkflowActElement) {
                CallWorkflowActElement pre = (CallWorkflowActElement) curAct;
                Project curPrj = IEAIRuntime.current().getProject();
                if (curPrj.getName().equals(pre.getCallProjectName())) {
                    paramList.addAll(pre.getOutput(curPrj));
                } else {
                    paramList.addAll(pre.getOutput());
                }
            } else {
                paramList.addAll(curAct.getOutput());
            }
            if(!(curAct instanceof ActivityElement))
                paramList.add(ActExceptionDataHelper.getOutputExceptionSchemaDef(curAct.getTimeout() > 0));
            ParameterDef param;
            for (int j = 0; j < paramList.size(); j++) {
                param = (ParameterDef) (paramList.get(j));
                context.addData("$"+curAct.getActID() + "." + param.getName(), param.getType());
            }

        } catch (Exception ex1) {
            // A failure, for example in the adaptor lookup, leaves the outputs collected so far
            // unregistered and is logged only at debug level.
            _log.debug(ex1.getMessage(), ex1);
        }

    }
    
    /**
     * Returns the parameter definitions that an activity's inputs are matched against. Adaptor
     * activities, workflow calls and loop entries use their input definitions, end elements use
     * the workflow's outputs, and structure exits use their own outputs. Other kinds, or an
     * adaptor failure, give null.
     */
    private List getInputList(BasicActElement Elm, Workflow Flow) {
        List paramsList = null;
        try {
            if (Elm instanceof ActivityElement) {
                ActivityElement act = (ActivityElement) Elm;
                paramsList = AdpClassLoaderHelp.getActivityInput(act);
            } else if (Elm instanceof CallWorkflowActElement) {
                paramsList = ((CallWorkflowActElement) Elm).getInputDef();
            } else if (Elm instanceof LoopEntryActElement) {
                paramsList = ((LoopEntryActElement) Elm).getInputDef();
            } else if (Elm instanceof EndActElement) {
                paramsList = Flow.getOutput();
            } else if (Elm instanceof StructExitActElement) {
                paramsList = ((StructExitActElement) Elm).getOutput();
            }
        } catch (ActivityException e) {
            _log.debug(e.getMessage(), e);
        }
        return paramsList;
    }

    /**
     * Resolves the type behind an input key such as a parameter name or a path into it, returning
     * null when it cannot. checkActInputExpr treats null as "drop this input".
     */
    private IDataType getTypeByNamePath(String NamePath, BasicActElement Elm, Workflow Flow) {
        List paramsLst = getInputList(Elm, Flow);
        if (null == paramsLst) {
            return null;
        }
        List nameLst = new ArrayList();
        try {
            // Any Throwable from the path parser is treated as an unresolvable path.
            nameLst = NodePathParser.parseNodePath(NamePath);
        } catch (Throwable ex) {
            ex.printStackTrace();
            return null;
        }

        if (nameLst.size() == 0) {
            return null;
        }

        ParameterDef param;
        int size = paramsLst.size();
        for (int i = 0; i < size; i++) {
            param = (ParameterDef) paramsLst.get(i);
            if (nameLst.get(0).equals(param.getName())) {
                // A single-segment path returns the parameter's type only when that type is not a
                // schema. A bare schema parameter matches neither branch, so the loop goes on and
                // usually ends with null.
                if (nameLst.size() == 1 && !DataTypeHelper.isSchemaType(param.getType()))
                    return param.getType();
                else if (nameLst.size() > 1) {
                    // For a schema parameter the rest of the path is looked up inside the schema.
                    // A missing schema or a failed lookup gives null.
                    if (DataTypeHelper.isSchemaType(param.getType())) {
                        IEAISchema schema = DataTypeHelper.getSchema(param.getType());
                        if (null == schema) return null;
                        try {
                            return getSchemaChildNodeType(schema, NamePath, nameLst);
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            return null;
                        }
                    } else {
                        // A non-schema parameter with a longer path resolves through its item
                        // type. Arrays use their base item type, and maps use MapType, which
                        // getChildType turns into a key or value type.
                        if (param.getIDataType() instanceof ArrayType) {
                             IDataType baseItemType = ((ArrayType) param.getIDataType()).getBaseItemType();
                            return getChildType(baseItemType, nameLst);
                        }
                        else if(param.getIDataType() instanceof MapType){
                            IDataType baseItemType = MapType.getInstance();
                            return getChildType(baseItemType, nameLst);
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Cuts the first segment and its separator off the raw path. If the first segment is req,
     * "req.items[0]" gives "items[0]", and then the node name "items". Indexed nodes must be
     * arrays or maps; otherwise InvalidPathException is thrown.
     */
    private IDataType getSchemaChildNodeType(IEAISchema schema, String NamePath, List nameLst) throws InvalidPathException {
        String childName = NamePath.substring(((String) nameLst.get(0)).length() + 1, NamePath.length());
        if (childName.indexOf("[") != -1) {
            childName = childName.substring(0, childName.indexOf("["));
            IDataType type = schema.getNodeType(childName);
            if (type instanceof ArrayType) {
                IDataType baseItemType = ((ArrayType) schema.getNodeType(childName)).getBaseItemType();
                return getChildType(baseItemType, nameLst);
            } else if (type instanceof MapType) {
                return getChildType(type, nameLst);
            } else {
                _log.debug("UnResolve type!");
                throw new InvalidPathException("UnResolve type!");
            }
        } else {
            return schema.getNodeType(childName);
        }

    }

    /**
     * A non-map item type is returned unchanged. For a map, a last path segment "key" gives
     * StringType, "value" gives VoidType, and anything else gives null.
     */
    private IDataType getChildType(IDataType baseItemType, List nameLst) {
        if (!(baseItemType instanceof MapType)) {
            return baseItemType;
        } else if (nameLst.get(nameLst.size() - 1).toString().equals("value")) {
            return VoidType.getInstance();
        } else if (nameLst.get(nameLst.size() - 1).toString().equals("key")) {
            return StringType.getInstance();
        } else {
            _log.debug("Invalid type!");
            return null;
        }
    }

    /**
     * Recursively walks a schema definition's children. Nested definitions are descended into, and
     * each reference whose schema resolves to null is reported with the top-level full name, the
     * reference's node path and its type name.
     */
    private void implValSchemaDefRefRelation(IEAISchemaDef schemaDef, String fullName) {
        int size = schemaDef.getChildCount();
        ISchemaNodeDef def;

        for (int i = 0; i < size; i++) {
            def = schemaDef.getChildAt(i);
            if (def instanceof IEAISchemaDef) {
                implValSchemaDefRefRelation((IEAISchemaDef) def, fullName);
            } else if (def instanceof IEAISchemaRef) {
                IEAISchema schema = ((IEAISchemaRef) def).getSchema();

                if (schema == null) {
                    _foundErr = true;
                    String nodePath = ((IEAISchemaRef) def).getNameNodePath();
                    
                    _statusLog.error(CompilerRes.getString(
                        "info.val.struct_def.error", fullName, nodePath,
                        def.getTypeName()));
                }
            }
        }
    }

    /**
     * Checks each internal function's name, uniqueness and parameters, then compiles its script.
     * Compiler errors are logged as errors and set the flag; warnings are logged only as warnings.
     */
    private void checkInternalFunctions(Project prj) {
        Collection fns = prj.getInternalFunctions();
        Iterator it = fns.iterator();
        InternalFunction item;
        while (it.hasNext()) {
            item = (InternalFunction) it.next();
            _statusLog.info(CompilerRes.getString("info.val.func", item.getName()));

            if (!StringUtil.isIdentifier(item.getName())) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString("inv_func_name",
                    item.getName()));
                continue;
            }
            // Uniqueness is checked against prj.getFunctions(), the same collection the
            // external-function check uses, with an equal name and a different ID counting as a
            // duplicate.
            Iterator itt = prj.getFunctions().iterator();
            while(itt.hasNext()){
            	Function fun = (Function)itt.next();
            	if(fun.getName().equals(item.getName())&&fun.getID()!=item.getID()){
            		_foundErr = true;
                    _statusLog.error(CompilerRes.getString("inv_func_name",
                    		item.getName()));
            	}
            }

            List inparDefs = item.getParams();

            // Bad parameters skip compilation, since checkParams has already reported the problem.
            if (!checkParams(inparDefs, prj,  item)) {
                continue;
            }

            // The compiler instance is shared across functions, and its errors and warnings are
            // read right after compiling this function.
            _jscompiler.compileJSFunction(item);

            String[] errors = _jscompiler.getError();

            if (errors.length > 0) {
                _foundErr = true;

                for (int i = 0; i < errors.length; i++) {
                    _statusLog.error(errors[i]);
                }

            }

            String[] warns = _jscompiler.getWarning();

            for (int i = 0; i < warns.length; i++) {
                _statusLog.warn(warns[i]);
            }

        }

    }

    /**
     * Checks each external function's name, uniqueness and parameters. It then requires a method
     * name and verifies that the named Java method exists with compatible types.
     */
    private void checkExternalFunction(Project prj) {
        Collection fns = prj.getExternalFunctions();
        Iterator it = fns.iterator();
        ExternalFunction item;

        while (it.hasNext()) {
            item = (ExternalFunction) it.next();
            _statusLog.info(CompilerRes.getString("info.val.func", item.getName()));
            if (!StringUtil.isIdentifier(item.getName())) {
                _foundErr = true;

                _statusLog.error(CompilerRes.getString("inv_func_name",
                    item.getName()));
                continue;
            }
            
            Iterator itt = prj.getFunctions().iterator();
            while(itt.hasNext()){
            	Function fun = (Function)itt.next();
            	if(fun.getName().equals(item.getName())&&fun.getID()!=item.getID()){
            		_foundErr = true;
                    _statusLog.error(CompilerRes.getString("inv_func_name",
                    		item.getName()));
            	}
            }

            List inparDefs = item.getParams();

            if (!checkParams(inparDefs, prj, item)) {
                continue;
            }

            // A missing method name is reported, but checking still goes on to load the class and
            // look for the method.
            if((item.getMethodName() == null) || (item.getMethodName().length() == 0)) {
                _foundErr = true;
                _statusLog.error(CompilerRes.getString("func.noMethodName", item.getName()));
            }

            checkExternalFunctionValidation(prj, item);

        }

    }

    /**
     * Loads the function's class through the class loader registered for this project's name. It
     * then looks up the method by name and declared parameter types, and requires a compatible
     * return type.
     */
    private void checkExternalFunctionValidation(Project prj, ExternalFunction Fun) {
        ClassLoader prjCL = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(
            prj.getName());
        Class fnClass = null;
        
        try {
            // A class that cannot be found is reported, and the method check is skipped.
            fnClass = prjCL.loadClass(Fun.getClassName());
        } catch (ClassNotFoundException ex) {
            _foundErr = true;
            _statusLog.error(CompilerRes.getString("func.clsErrors", Fun.getClassName()));
            return;
        }

        // Parameter types are collected in declared order, so the method lookup matches by
        // position.
        ArrayList paramTypes = new ArrayList(Fun.getParams().size());
        ParameterDef paramDef;
        for(int i = 0; i < Fun.getParams().size(); i++) {
            paramDef = (ParameterDef) Fun.getParams().get(i);
            paramTypes.add(paramDef.getType());
        }
        Method method = MethodHelper.loadMethod(fnClass, Fun.getMethodName(), paramTypes, true);
        // Both a missing method and an incompatible return type produce the same message, which
        // shows the expected signature in quotes.
        if (method == null || !MethodHelper.isTypeCompatible(Fun.getReturnType(), method.getReturnType())) {
            _foundErr = true;
            String funDef = genFunDef(Fun);
            _statusLog.error(CompilerRes.getString("func.methoderror", new StringBuilder().append("'").append(funDef).append("'").toString()));
        }
    }

    /**
     * Builds a readable signature from the return type name, the method name and the parameter
     * type names. A function returning Boolean named check with String and Integer parameters
     * gives "Boolean check(String,Integer)".
     */
    private String genFunDef(ExternalFunction fun) {
        String returnType = fun.getReturnType().getTypeName();
        List params = fun.getParams();
        String methodName = fun.getMethodName();

        StringBuffer def = new StringBuffer();

        def.append(returnType).append(" ");
        def.append(methodName);
        def.append("(");
        def.append(getAllParams(params));
        def.append(")");

        return def.toString();
    }

    /**
     * Joins the parameter type names with commas and no spaces. For two parameters of types String
     * and Integer, size is 1, so a comma follows only the first, giving "String,Integer". An empty
     * list gives "".
     */
    private String getAllParams(List params) {
        StringBuffer stringParams = new StringBuffer();
        ParameterDef parDef;
        String typeName;

        int count = 0, size = params.size() - 1;
        Iterator i = params.iterator();
        IDataType type;
        while (i.hasNext()) {
            parDef = (ParameterDef) i.next();
            type = parDef.getIDataType();
            typeName = type.getTypeName();
            stringParams.append(typeName);

            if (count < size) {
                stringParams.append(",");
            }
            count++;
        }

        return stringParams.toString();
    }

    /**
     * Set to true by any failed check and never cleared, so validate reports false once any error
     * has been found on this instance.
     */
    private boolean _foundErr = false;
    /**
     * Sink for all info, warning and error messages. It is set at the start of validate.
     */
    private IValidationStatusListener _statusLog;

    /**
     * Logs internal failures, such as adaptor lookups, separately from the validation messages
     * sent to the listener.
     */
    private static final Logger _log = Logger.getLogger(ProjectValidator.class);//获取日志对象

    /**
     * Compiles internal function scripts. One instance serves all internal functions of this
     * validator.
     */
    private JSCompiler _jscompiler = new JSCompiler();
    /**
     * Names of projects already taken up for validation in this run. It is shared with child
     * validators so each project is validated once.
     */
    private List PrjNameLst;

    public static String INFO_FLAG = "@";

}
