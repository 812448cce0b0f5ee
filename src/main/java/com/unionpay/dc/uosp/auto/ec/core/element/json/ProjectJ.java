/*
 * Adapts the Project model to the JSON mapping library. For writing, annotated getters wrap the
 * stored env variants and workflows in their JSON counterparts. For reading, annotated setters and
 * adders receive the parsed values and children. jsonToProject parses a string with the classes of
 * this package, checks that the root is a ProjectJ, and then relinks the predecessor and successor
 * lists of the "main" workflow's activities to that workflow's own activity objects, matched by
 * ID.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;
import com.telnolix.json.JsonReader;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.annotations.JsonProperty;
import com.telnolix.json.parser.JsonClassScanner;
import com.telnolix.json.parser.JsonParseException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 直接对应json文件的Project对象
 *
 */
@JsonObject(path = "//Project", name = "Project")
public class ProjectJ extends Project {

	public ProjectJ() {
		super(0);
		super.setVersion(new Version(1, 0, 0));	// set a default version 1.0.0
	}
	
	public static Project jsonToProject(String jsonProject) throws JsonParseException {
		// The scanner is pointed at this package, where the JSON-mapped classes such as this one
		// are declared.
		JsonReader reader = new JsonReader(new JsonClassScanner("com.unionpay.dc.uosp.auto.ec.core.element.json"), jsonProject);
		Object obj = reader.toObject();
		// A parsed root of any other type is rejected with a JsonParseException rather than
		// returned.
		if (ProjectJ.class.isInstance(obj)) {
			Project proj = (Project) obj;	
			return proofProject(proj);
		} else {
			throw new JsonParseException("The json string is not a Project class.");
		}
		
	}
	
	/**
	 * as json file mess the connections between BasicActElement up, we have to fix it by re-matching the connections with the IDs
	 */
	private static Project proofProject(Project proj) {
		// Only the activities of the workflow named "main" are relinked; links in other workflows
		// stay as parsed.
		List<BasicActElement> acts = proj.getWorkflowByName("main").getActivities();
		for (BasicActElement act : acts) {
			// Fresh lists replace each link with the activity that has the same ID in the main
			// list. For example, if act 5 lists predecessor 3, newpres receives the main-list act
			// whose getID() is 3, not the object the parser built for the link.
			List<BasicActElement> newpres = new ArrayList<BasicActElement>();
			List<BasicActElement> preacts = act.getPreActs();
			for (BasicActElement preact : preacts) {
				// If no activity has that ID, getActByID returns null, and that null is added to
				// the list.
				newpres.add(getActByID(proj, preact.getID()));
			}
			act.setPreActs(newpres);
			List<BasicActElement> newsucs = new ArrayList<BasicActElement>();
			List<BasicActElement> sucacts = act.getSucceedingActs();
			for (BasicActElement sucact : sucacts) {
				newsucs.add(getActByID(proj, sucact.getID()));
			}
			act.setSucceedingActs(newsucs);
		}
		return proj;
	}
	
	/**
	 * Scans the main workflow from the start and returns the first activity with a matching ID, or
	 * null. It runs once per link, so relinking costs about links × activities comparisons.
	 */
	private static BasicActElement getActByID(Project proj, int Id) {
		List<BasicActElement> acts = proj.getWorkflowByName("main").getActivities();
		for (BasicActElement act : acts) {
			if (act.getID() == Id) {
				return act;
			}
		}
		return null;
	}
	
	@JsonElement(name = "EnvVariants")
	public List<EnvVariantJ> getEnvVariants() {
		// Builds a new list on each call, so changes to the returned list do not reach the
		// project. The cast requires every stored variant to be an EnvVariant.
		List<EnvVariantJ> lstEnvVars = new ArrayList<EnvVariantJ>();
		Iterator itenvVars = super.getVariants().iterator();
		while (itenvVars.hasNext()) {
			Object varobj = itenvVars.next();
			EnvVariantJ envVar = new EnvVariantJ((EnvVariant) varobj);
			lstEnvVars.add(envVar);
		}
		return lstEnvVars;
	}
	
	@JsonProperty(name = "EnvVariant")
	public void addEnvVariant(EnvVariant envVar) {
		super.addComponent(envVar);
	}

	@JsonElement(name = "Workflows")
	@Override
	public List<WorkflowJ> getWorkflows() {
		// Like getEnvVariants, it returns a fresh list of WorkflowJ wrappers, whose annotated
		// getters then drive how each workflow is written.
		List<WorkflowJ> listWorkflows = new ArrayList<WorkflowJ>();
		Iterator itWorkflows = super.getWorkflows().iterator();
		while (itWorkflows.hasNext()) {
			Object elemobj = itWorkflows.next();
			WorkflowJ workflow = new WorkflowJ((Workflow) elemobj);
			listWorkflows.add(workflow);
		}
		return listWorkflows;
	}

	@JsonProperty(name = "Workflow")
	public void addWorkflow(WorkflowJ workflow) {
		super.addComponent(workflow);
	}

	@JsonElement(name = "ID")
	public void setID(int ID) {
		// Writes the inherited id field directly instead of going through a base setter.
		super.id = ID;
 	}

	@Override
	public int getID() {
		return super.getID();
	}

	@JsonElement(name = "Name")
	@Override
	public void setName(String name) {
		super.name = name;
	}

	@Override
	public String getName() {
		return super.getName();
	}
	
	@JsonElement(name = "NameSpace")
	@Override
	public void setNameSpace(String namespace) {
		super.setNameSpace(namespace);
	}

	@Override
	public String getNameSpace() {
		return super.getNameSpace();
	}
	
	@JsonElement(name = "Description")
	@Override
	public void setDescription(String desc) {
		super.setDescription(desc);
	}

	@Override
	public String getDescription() {
		return super.getDescription();
	}

}
