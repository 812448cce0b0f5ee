/*
 * Serializes a whole Project into one XML tree. ElementM first writes the base data into the
 * Project element. Child containers then follow in a fixed order: Version, ImportPrjs,
 * EnvVariants, Resources, Functions, IEAISchemaDefs and Workflows, each filled by the marshaller
 * for its item type. Every container is added even when its collection is empty, so each one is
 * always present in the output. The marshaller is a lazily created shared instance and holds no
 * state between calls.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.InternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionM;

import java.util.Collection;
import java.util.Iterator;

import org.jdom.Element;

/**
 * Project对象的XML编列类。编列是指将工程中的数据由内存移到文件中。
 */
public class ProjectM implements XMLMarshaller {
	/**
	 * 构造函数
	 */
	private ProjectM() {

	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementMarshaller实例
	 */
	public static ProjectM getInstance() {
		if (_instance == null) {
			_instance = new ProjectM();
		}
		return _instance;
	}

	/**
	 * 转换某对象，生成Element。
	 * 
	 * @param TheObject
	 *            要转换的对象
	 * @return Element 将被附加到的Element结构
	 * @throws MarshallingException
	 *             编列异常
	 */
	public Element translate(Object TheObject) throws MarshallingException {
		// Anything that is not a Project fails with code -9001.
		if (!(TheObject instanceof Project)) {
			throw new MarshallingException(-9001);
		}
		Project project = (Project) TheObject;
		Element ret = new Element(qProject);

		// 处理基类
		ElementM.getInstance().translate(project, ret);
		// 处理工程版本
		Element elVersion = VersionM.getInstance().translate(
				project.getVersion());
		ret.addContent(elVersion);
		// 处理导入的工程
		Collection _impPrjs = project.getImpProjects();
		Element elImpProjects = new Element(qImportPrjs);
		// The isEmpty guard only skips creating the iterator; an empty collection still produces
		// an empty ImportPrjs element below.
		if (!_impPrjs.isEmpty()) {
			Iterator itImpPrjs = _impPrjs.iterator();
			while (itImpPrjs.hasNext()) {
				elImpProjects.addContent(ImpPrjM.getInstance().translate(
						itImpPrjs.next()));
			}
		}
		ret.addContent(elImpProjects);

		// 处理EnvVariant
		Collection _envVar = project.getVariants();
		Element elEnvVariants = new Element(qEnvVariants);
		if (!_envVar.isEmpty()) {
			Iterator itEnvVariants = _envVar.iterator();
			while (itEnvVariants.hasNext()) {
				Object obj = itEnvVariants.next();
				// Items that are not EnvVariant are skipped without error, so they do not appear
				// in the output.
				if (obj instanceof EnvVariant) {
					elEnvVariants.addContent(EnvVariantM.getInstance()
							.translate(obj));
				}
			}
		}
		ret.addContent(elEnvVariants);
		
		// 处理资源
		Collection _resources = project.getResources();
		Element resElm = new Element(qResources);
		if (!_resources.isEmpty()) {
			Iterator it = _resources.iterator();
			while (it.hasNext()) {
				// Resources are cast without a type check, unlike variants and workflows, so an
				// item that is not a Resource stops the whole translation with ClassCastException.
				Resource res = (Resource) it.next();
				resElm.addContent(ResourceM.getInstance().translate(res));
			}
		}
		ret.addContent(resElm);
		
		// 处理Functions
		Collection _functions = project.getFunctions();
		Element elFunctions = new Element(qFunctions);
		if (!_functions.isEmpty()) {
			Iterator itFunctions = _functions.iterator();
			while (itFunctions.hasNext()) {
				Function fun = (Function)itFunctions.next();
				// An InternalFunction goes to InternalFunctionM, and every other Function,
				// whatever its class, goes to ExternalFunctionM.
				if(fun instanceof InternalFunction){
					elFunctions.addContent(InternalFunctionM.getInstance().translate(fun));
				}else{
					elFunctions.addContent(ExternalFunctionM.getInstance().translate(fun));
				}					
			}
		}
		ret.addContent(elFunctions);
		
		// 处理SchemaDef
		Collection _schemaDefs = project.getSchemaDefs();
		Element elIEAISchemaDefs = new Element(qIEAISchemaDefs);
		// There is no empty check here, but iterating an empty collection produces the same empty
		// container.
		Iterator itIEAISchemaDefs = _schemaDefs.iterator();
		while (itIEAISchemaDefs.hasNext()) {
			elIEAISchemaDefs.addContent(IEAISchemaDefM.getInstance().translate(
					itIEAISchemaDefs.next()));
		}
		ret.addContent(elIEAISchemaDefs);

		// 处理Workflow
		Collection _workflows = project.getWorkflows();
		Element elWorkflows = new Element(qWorkflows);
		if (!_workflows.isEmpty()) {
			Iterator itWorkflows = _workflows.iterator();
			while (itWorkflows.hasNext()) {
				Object obj = itWorkflows.next();
				// Items that are not Workflow are skipped silently, as with variants.
				if (obj instanceof Workflow) {
					elWorkflows.addContent(WorkflowM.getInstance().translate(
							obj));
				}
			}
		}
		ret.addContent(elWorkflows);

		return ret;
	}

	private static final String qProject = "Project";
	private static final String qImportPrjs = "ImportPrjs";
	private static final String qEnvVariants = "EnvVariants";
	private static final String qIEAISchemaDefs = "IEAISchemaDefs";
	private static final String qWorkflows = "Workflows";
	private static final String qResources = "Resources";
	private static final String qFunctions = "Functions";
	/** 单子。 */
	private static ProjectM _instance = null;
}
