package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.util.PrjVisitor;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Represents the top-level element within the object-tree. The Project class
 * contains a collection of references to schemas, functions, imported projects,
 * workflows, resources and environment variants.
 * 
 * 
 * @see Function
 * @see Workflow
 * @see IEAISchemaDef
 * @see ImpProject
 */

public class Project extends AbstractElement {

	/**
	 * Create a blank Project with no name and the unique ID 0.
	 */
	public Project() {
		// A blank project shares ID 0 with every other blank project.
		this(0);
	}

	/**
	 * Create a new instance of Project with a pre-defined unique ID.
	 * 
	 * @param TheID
	 *            Assigned unique ID.
	 */
	public Project(int TheID) {
		super(TheID);
	}

	/**
	 * This method should be called only by the ProjectFactory when creating
	 * Project instances.
	 * 
	 * @param TheName
	 *            Name of the Project instance.
	 * @param TheID
	 *            Unique ID to be assigned to the Project instance.
	 */
	Project(String TheName, int TheID) {
		super(TheName, TheID);
	}

	public void setVersion(Version TheVer) {
		// A new Version is built from the argument, so the caller's instance is not the one
		// stored.
		_version = new Version(TheVer);
	}

	public Version getVersion() {
		// A new Version is returned on every call, so the stored instance is never handed out.
		return new Version(_version);
	}

	public Collection getVariants() {
		// This is the map's live values view; it reflects later adds and removes, and its
		// iteration order is unspecified.
		return _envVars.values();
	}

	public Collection getResources() {
		return _resources.values();
	}
	public Resource getResourceByName(String Name){
		Resource res;
		// Linear scan in map order; returns the first name match, or null when none matches.
		for(Iterator i = _resources.values().iterator();i.hasNext();){
			res = (Resource)i.next();
			if (res.getName().equals(Name)) {
				return res;
			}
		}
		return null;
	}
	public EnvVariant getVariantByName(String Name){
		EnvVariant env;
		for(Iterator i = _envVars.values().iterator();i.hasNext();){
			env = (EnvVariant)i.next();
			if (env.getName().equals(Name)) {
				return env;
			}
		}
		return null;
	}

	/**
	 * Retrieve all the IEAISchemaDef instances currently assigned to the
	 * Project instance.
	 * 
	 * @return Collection Collection of IEAISchemaDef instances.
	 */
	public Collection getSchemaDefs() {
		return _schemaDefs.values();
	}

	/**
	 * Retrieve all the ImpProject instances currently assigned to the Project
	 * instance.
	 * 
	 * @return Collection Collection of ImpProject instances.
	 */
	public Collection getImpProjects() {
		return _impPrjs.values();
	}

	/**
	 * Retrieve all the Function instances currently assigned to the Project
	 * instance.
	 * 
	 * @return Collection Collection of Function instances.
	 */
	public Collection getFunctions() {
		return _functions.values();
	}
	
	/**
	 * Retrieve the functions of this Project and of all directly and
	 * indirectly imported projects.
	 * 
	 * @return Collection Collection of Function instances.
	 */
	public Collection getAllFunctions()
	{
		Iterator it = getImpProjects().iterator();
		List impLst = new ArrayList();
		// VisitedImp first tracks imports already expanded, then is cleared and reused as the
		// result list.
		List VisitedImp = new ArrayList();
		impLst.add(this);
		VisitedImp.add(this);
		while(it.hasNext())
		{
			ImpProject prj = (ImpProject) it.next();
			// Each direct import is expanded depth-first, so the list holds this project followed
			// by imports in discovery order.
			getAllImprj(prj,impLst,VisitedImp);

		}
		VisitedImp.clear();
		int size = impLst.size();
		for(int i =0;i<size;i++)
		{
			if(impLst.get(i) instanceof Project)
			{
				// Functions are appended without removing duplicates, and this project's own
				// functions come first.
				VisitedImp.addAll(((Project)impLst.get(i)).getFunctions());
			}
			else if(impLst.get(i) instanceof ImpProject)
			{
				try{
				// An import whose functions cannot be loaded contributes nothing and the rest are
				// still collected.
				VisitedImp.addAll(((ImpProject)impLst.get(i)).getFunctions());
				}catch(FileNotFoundException e){
					
				}
			}
		}
		return VisitedImp;
	}

	/**
	 * Retrieve all the internal Function instances currently assigned to the
	 * Project instance.
	 * 
	 * @return Collection Collection of Function instances.
	 */
	public Collection getInternalFunctions() {
		Iterator it = getFunctions().iterator();
		List internalFuncs = new ArrayList();
		while (it.hasNext()) {
			Object elm = it.next();
			if (elm instanceof InternalFunction) {
				internalFuncs.add(elm);
			}
		}
		return internalFuncs;
	}

	/**
	 * Retrieve all the external Function instances currently assigned to the
	 * Project instance.
	 * 
	 * @return Collection Collection of Function instances.
	 */
	public Collection getExternalFunctions() {
		Iterator it = getFunctions().iterator();
		List externalFuncs = new ArrayList();
		while (it.hasNext()) {
			Object elm = it.next();
			if (elm instanceof ExternalFunction) {
				externalFuncs.add(elm);
			}
		}
		return externalFuncs;
	}

	/**
	 * Retrieve all the Workflow instances currently assigned to the Project
	 * instance.
	 * 
	 * @return Collection Collection of Workflow instances.
	 */
	public Collection getWorkflows() {
		return _workflows.values();
	}

	/**
	 * Retrieve the Workflow instance with the given unique ID.
	 * 
	 * @param WorkflowId
	 *            Unique ID of the desired Workflow instance.
	 * @return Workflow Workflow instance asociated with the given unique ID.
	 */
	public Workflow getWorkflow(Integer WorkflowId) {
		// Returns null when no workflow has this ID.
		return (Workflow) _workflows.get(WorkflowId);
	}

	public Workflow getWorkflowByName(String WorkflowName) {
		Workflow flow;
		for (Iterator i = _workflows.values().iterator(); i.hasNext();) {
			flow = (Workflow) i.next();
			if (flow.getName().equals(WorkflowName)) {
				return flow;
			}
		}
		return null;
	}

	/**
	 * Replace the collection of Workflow instances with the contents of the
	 * parameter.
	 * 
	 * @param TheWorkflows
	 *            Map of Workflow instances assigned in this instance.
	 */
	public void setWorkflows(Map TheWorkflows) {
		// The map is copied, so later changes to the argument do not affect this project.
		_workflows = new HashMap(TheWorkflows);
	}

	/**
	 * Update the specified composite with the given element.
	 * 
	 * @param TheID
	 *            Unique identification of the element to update.
	 * @param TheElement
	 *            New version of element to be used in update.
	 */
	public void updateComponent(Integer TheID, AbstractElement TheElement) {
		AbstractElement elem;
		// The visitor runs while the old element is still stored, so schemas, variants and
		// workflows are offered the old/new pair before the map entry is swapped. Functions,
		// workflows, resources and variants below are replaced without that pass.
		if (TheElement instanceof IEAISchemaDef && _schemaDefs.containsKey(TheID)) {
			elem = (AbstractElement) _schemaDefs.get(TheID);
			updateElements(elem, TheElement);
			_schemaDefs.put(TheID, TheElement);
		} else if (TheElement instanceof ImpProject && _impPrjs.containsKey(TheID)) {
			elem = (AbstractElement) _impPrjs.get(TheID);
			updateElements(elem, TheElement);
			_impPrjs.put(TheID, TheElement);
		} else if (TheElement instanceof Function && _functions.containsKey(TheID)) {
			_functions.put(TheID, TheElement);
		} else if (TheElement instanceof Workflow && _workflows.containsKey(TheID)) {
			_workflows.put(TheID, TheElement);
		} else if (TheElement instanceof Resource && _resources.containsKey(TheID)) {
			_resources.put(TheID, TheElement);
		} else if (TheElement instanceof EnvVariant && _envVars.containsKey(TheID)) {
			_envVars.put(TheID, TheElement);
		} else {
			// Reached when the type is not one of the six kinds or the ID is not already present;
			// update never adds a new entry.
			throw new CompositeException(32);
		}
	}

	/**
	 * Remove the specified composite element.
	 * 
	 * @param theElement
	 *            Element to be removed.
	 * @exception CompositeException
	 *                Thrown if object to be removed is not of the correct type
	 *                or does not exist.
	 */
	public void removeComponent(AbstractElement theElement) throws CompositeException {
		Integer elementId = new Integer(theElement.getID());
		if (theElement instanceof IEAISchemaDef && _schemaDefs.containsKey(elementId)) {
			// A null replacement is passed to the visitor before the entry is removed.
			updateElements(theElement, null);
			_schemaDefs.remove(elementId);
		} else if (theElement instanceof ImpProject && _impPrjs.containsKey(elementId)) {
			updateElements(theElement, null);
			_impPrjs.remove(elementId);
		} else if (theElement instanceof Function && _functions.containsKey(elementId)) {
			_functions.remove(elementId);
		} else if (theElement instanceof Workflow && _workflows.containsKey(elementId)) {
			_workflows.remove(elementId);
		} else if (theElement instanceof Resource && _resources.containsKey(elementId)) {
			_resources.remove(elementId);
		} else if (theElement instanceof EnvVariant && _envVars.containsKey(elementId)) {
			_envVars.remove(elementId);
		} else {
			throw new CompositeException(32);
		}
	}

	/**
	 * Add a new element to the specified composite. An existing element
	 * with the same unique ID is replaced.
	 * 
	 * @param theElement
	 *            Composite element to be added.
	 * @exception CompositeException
	 *                Thrown if object to be added is not of the correct type.
	 */
	public void addComponent(AbstractElement theElement) throws CompositeException {
		Integer elementId = new Integer(theElement.getID());
		// The instanceof checks are ordered; an element matching more than one type is stored only
		// in the first matching map.
		if (theElement instanceof IEAISchemaDef) {
			_schemaDefs.put(elementId, theElement);
		} else if (theElement instanceof ImpProject) {
			_impPrjs.put(elementId, theElement);
		} else if (theElement instanceof Function) {
			_functions.put(elementId, theElement);
		} else if (theElement instanceof Workflow) {
			_workflows.put(elementId, theElement);
		} else if (theElement instanceof Resource) {
			_resources.put(elementId, theElement);
		} else if (theElement instanceof EnvVariant) {
			_envVars.put(elementId, theElement);
		} else {
			// Thrown for any element outside the six supported kinds.
			throw new CompositeException(16);
		}
	}

	/**
	 * Retrieve an element based on the given unique ID.
	 * 
	 * @param TheKey
	 *            Unique ID of the desired element.
	 * @return AbstractElement The element found, or null if none matches.
	 */
	public AbstractElement getComponent(Integer TheKey) {
		// Maps are searched in a fixed order, so if the same ID exists in several maps the
		// earliest one wins.
		if (_schemaDefs.containsKey(TheKey)) {
			return (AbstractElement) _schemaDefs.get(TheKey);
		} else if (_impPrjs.containsKey(TheKey)) {
			return (AbstractElement) _impPrjs.get(TheKey);
		} else if (_functions.containsKey(TheKey)) {
			return (AbstractElement) _functions.get(TheKey);
		} else if (_workflows.containsKey(TheKey)) {
			return (AbstractElement) _workflows.get(TheKey);
		} else if (_resources.containsKey(TheKey)) {
			return (AbstractElement) _resources.get(TheKey);
		} else if (_envVars.containsKey(TheKey)) {
			return (AbstractElement) _envVars.get(TheKey);
		} else {
			return null;
		}
	}

	/**
	 * Check if a given element exists within the current Project.
	 * 
	 * @param Element
	 *            Element to look for.
	 * @return boolean true if element exists within the Project, false if it
	 *         does not exist.
	 */
	public boolean contains(AbstractElement Element) {
		if (Element == null) {
			return false;
		}
		// Projects match by name alone; schemas, functions and workflows must also carry this
		// project's name as their namespace, otherwise the result is false even when they are
		// stored here.
		if (Element instanceof Project && (Element.getName().equals(getName()))) {
			return true;
		} else if (Element instanceof ImpProject && (getImpProjects().contains(Element))) {
			return true;
		} else if (Element instanceof IEAISchemaDef && (getSchemaDefs().contains(Element))) {
			if (Element.getNameSpace().equals(getName())) {
				return true;
			}
		} else if (Element instanceof Function && (getFunctions().contains(Element))) {
			if (Element.getNameSpace().equals(getName())) {
				return true;
			}
		} else if (Element instanceof Resource && (getResources().contains(Element))) {
			return true;
		} else if (Element instanceof Workflow && (getWorkflows().contains(Element))) {
			if (Element.getNameSpace().equals(getName())) {
				return true;
			}
		} else if (Element instanceof EnvVariant && (getVariants().contains(Element))) {
			return true;
		}
		return false;
	}

	private void updateElements(AbstractElement OldElement, AbstractElement NewElement) {
		IEAISchemaDef schema = null;
		EnvVariant var = null;
		Workflow workflow = null;
		// Only schemas, variants and workflows are visited, in that order; functions, resources
		// and imported projects are not.
		for (Iterator i = _schemaDefs.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			schema = (IEAISchemaDef) _schemaDefs.get(key);
			schema.accept(_visitor, OldElement, NewElement);
		}
		for (Iterator i = _envVars.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			var = (EnvVariant) _envVars.get(key);
			var.accept(_visitor, OldElement, NewElement);
		}
		for (Iterator i = _workflows.keySet().iterator(); i.hasNext();) {
			Object key = i.next();
			workflow = (Workflow) _workflows.get(key);
			workflow.accept(_visitor, OldElement, NewElement);
		}
	}
	
	// Collects the given imported project and, recursively, its own imports into ImpLst.
	private void getAllImprj(ImpProject Prj, List ImpLst,List VisitedImp)
	{
		if(!ImpLst.contains(Prj)) ImpLst.add(Prj);
		// Stops recursion on cyclic or shared imports, since each import is expanded at most once.
		if(VisitedImp.contains(Prj)) return;
		VisitedImp.add(Prj);
		Iterator it = null;
		try{
		// If the nested imports cannot be read, this import stays listed but its own imports are
		// not followed.
		it = Prj.getImpProjects().iterator();
		}catch(FileNotFoundException e){
			
		}
		if(it != null)
		{
		while(it.hasNext())
		{
			ImpProject prj = (ImpProject) it.next();
			getAllImprj(prj,ImpLst,VisitedImp);
		}
		}
	}

	private Map _schemaDefs = new HashMap();
	private Map _functions = new HashMap();
	private Map _impPrjs = new HashMap();
	private Map _workflows = new HashMap();
	private Map _resources = new HashMap();
	private Map _envVars = new HashMap();

	private PrjVisitor _visitor = new PrjVisitor(this);

	private Version _version = new Version();
}
