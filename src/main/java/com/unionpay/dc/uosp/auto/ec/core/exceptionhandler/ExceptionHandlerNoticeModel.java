/*
 * Describes a workflow to launch as a notice when an exception is handled: project, workflow and
 * instance names, input parameter values, whether to wait synchronously, the safe-first choice and
 * a description. getClone produces an independent copy, which AbstractExceptionCfg.setNoticeModel
 * uses so each configuration owns its model. getInputDef separately builds the list of parameter
 * definitions such a launch takes, looking up the project and workflow through ProjectUtilHelper.
 */
package com.unionpay.dc.uosp.auto.ec.core.exceptionhandler;

import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.util.ProjectUtilHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

public class ExceptionHandlerNoticeModel implements Cloneable,Serializable{

	private String _instName;

	private String _prjName;

	private String _flwName;

	private boolean _isSyn;

	/**
	 * Raw map of input parameter values; getClone copies its entries into a new HashMap.
	 */
	private Map _inputParamMap;

	private boolean _isSafeFirst;

	private String _description;

	private static final Logger _log = Logger
			.getLogger(ExceptionHandlerNoticeModel.class);

	/**
	 * Copies field by field after Object.clone; only the input map is rebuilt, and its keys and
	 * values are still shared with the source.
	 */
	public ExceptionHandlerNoticeModel getClone() {
		ExceptionHandlerNoticeModel model = null;
		try {
			model = (ExceptionHandlerNoticeModel) super.clone();
		} catch (CloneNotSupportedException e) {
			_log.debug(e);
		}
		model.setDescription(this._description);
		model.setFlwName(this._flwName);
		Map cloneInputMap = new HashMap();
		// A source with a null map yields a copy holding an empty map, so the clone never carries
		// null here.
		if (this._inputParamMap != null)
			cloneInputMap.putAll(this._inputParamMap);
		model.setInputParamMap(cloneInputMap);
		model.setInstName(this._instName);
		model.setPrjName(this._prjName);
		model.setSafeFirst(this._isSafeFirst);
		model.setSyn(this._isSyn);
		return model;
	}

	/**
	 * 根据项目名和流程名，获取流程输入参数。
	 * 
	 * @param prjname
	 *            项目名称
	 * @param flwname
	 *            流程名称
	 * @return List 流程输入参数
	 */
	public static List getInputDef(String prjname, String flwname) {
		// Returned empty when either name is null or empty, or when the project or workflow cannot
		// be found.
		List params = new ArrayList();
		if (prjname != null && !prjname.equals("") && flwname != null
				&& !flwname.equals("")) {
			Project prj = ProjectUtilHelper.getPrjByName(prjname);
			if (prj == null)
				return params;
			Workflow flow = prj.getWorkflowByName(flwname);
			if (flow == null)
				return params;
			// Fixed order: instance name, safe-first flag and description come first, then the
			// workflow input schema and the project environment schema, each only when non-empty.
			// Example: a workflow with inputs in a project without variants gives four entries.
			ParameterDef instanceDef = new ParameterDef("instanceName",
					StringType.getInstance());
			params.add(instanceDef);
			params.add(ProjectUtilHelper.getIsSafeFirstDef());
			params.add(ProjectUtilHelper.getDescriptionDef());
			// 添加输入参数
			if (flow.getInput().size() != 0)
				params.add(((Workflow) flow).getWorkflowInputAsSchemaDef());
			// All project variants go in as one schema definition rather than one entry per
			// variant.
			if (prj.getVariants().size() != 0) {
				params.add(ProjectUtilHelper.getPrjEnvSchemaDef(prj));
			}
		}
		return params;
	}

	/**
	 * 获取实例描述
	 * 
	 * @return 流程描述。
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * 设置流程描述。
	 * 
	 * @param description
	 *            流程描述。
	 */
	public void setDescription(String description) {
		_description = description;
	}

	/**
	 * 是否优先执行流程名；当流程实例已经拥有，指定的执行对象强制为优先执行已经存在的实例。
	 * 
	 * @return true为优先执行，false为不优先执行。
	 */
	public boolean isSafeFirst() {
		return _isSafeFirst;
	}

	/**
	 * 设置是否为优先执行流程名；当流程实例已经拥有，指定的执行对象强制为优先执行已经存在的实例。
	 * 
	 * @param isSafeFirst
	 *            true为优先执行，false为不优先执行。
	 */
	public void setSafeFirst(boolean isSafeFirst) {
		_isSafeFirst = isSafeFirst;
	}

	/**
	 * 获取流程名称。
	 * 
	 * @return 工作流流程名。
	 */
	public String getFlwName() {
		return _flwName;
	}

	/**
	 * 设置流程名称。
	 * 
	 * @param flwName
	 *            流程名称。
	 */
	public void setFlwName(String flwName) {
		_flwName = flwName;
	}

	/**
	 * 获取流程输入参数。
	 * 
	 * @return 流程输入参数。
	 */
	public Map getInputParamMap() {
		return _inputParamMap;
	}

	/**
	 * 设置流程输入参数。
	 * 
	 * @param inputParamMap
	 *            流程输入参数。
	 */
	public void setInputParamMap(Map inputParamMap) {
		_inputParamMap = inputParamMap;
	}

	/**
	 * 获取工作流实例名称。
	 * 
	 * @return 工作流实例名
	 */
	public String getInstName() {
		return _instName;
	}

	/**
	 * 设置实例名称。
	 * 
	 * @param instName
	 *            实例名称
	 */
	public void setInstName(String instName) {
		this._instName = instName;
	}

	/**
	 * 获取工作流项目名称。
	 * 
	 * @return 项目名称
	 */
	public String getPrjName() {
		return _prjName;
	}

	/**
	 * 设置项目名称。
	 * 
	 * @param prjName
	 *            项目名称
	 */
	public void setPrjName(String prjName) {
		_prjName = prjName;
	}

	/**
	 * 是否同步执行；为true时抛异常者必须等执行结束后获取到执行结果再进行下一步动作；false为发执行命令后，直接进行下一步动作。
	 * 
	 * @return true为同步执行，false为异步执行。
	 */
	public boolean isSyn() {
		return _isSyn;
	}

	/**
	 * 设置流程执行等待方式。
	 * 
	 * @param isSyn
	 *            是否同步执行；为true时抛异常者必须等执行结束后获取到执行结果再进行下一步动作；false为发执行命令后，直接进行下一步动作。
	 */
	public void setSyn(boolean isSyn) {
		_isSyn = isSyn;
	}
}
