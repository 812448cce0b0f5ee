package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.basis.IDManager;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;

import java.io.FileNotFoundException;

import org.apache.log4j.Logger;

/**
 * Generates new instances of the Project and all classes
 * associated with it.
 *
 *
 * @see Project
 */
public class ProjectFactory {
	/**
	 * Return the single instance of ProjectFactory. If the
	 * instance has not been previously created, one will be
	 * created.
	 *
	 * @return ProjectFactory instance.
	 */
	public static synchronized ProjectFactory getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new ProjectFactory();
		}

		return INSTANCE;
	}

	/**
	 * Create a new instance of Project with the specified
	 * name. The ID manager is reset and the unique ID is
	 * automatically generated.
	 *
	 * @param TheName Desired name of the instance.
	 * @return Project Newly created instance.
	 */
	public Project createProject(String TheName) {
		_idManager.reset();
		return new Project(TheName, _idManager.getID());
	}

	/**
	 * Create a new instance of Project with a specific
	 * name and unique ID.
	 *
	 * @param TheName Desired name of the instance.
	 * @param TheID Desired unique ID of the instance.
	 * @return Project Newly created instance.
	 * @throws InvalidIDException Indicates the given unique ID is invalid.
	 */
	public Project createProject(String TheName, int TheID)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		return new Project(TheName, TheID);
	}

	/**
	 * Creates a new instance of ImpProject with an auto-generated
	 * unique ID.
	 *
	 * @param prjName Name of the imported project. This is the first
	 *                half of the Namespace.
	 * @return ImpProject Newly created instance, or null if the project
	 *                    file cannot be found.
	 */
	public ImpProject createImpProject(String prjName) {
		try {
			return new ImpProject(prjName, _idManager.getID());
		} catch (FileNotFoundException ex) {
			_log.debug(ex.getMessage(), ex);
		}
		return null;
	}

	/**
	 * Creates a new instance of ImpProject with a pre-defined
	 * unique ID.
	 *
	 * @param prjName Name of the imported project. This is the first
	 *                half of the Namespace.
	 * @param TheID pre-defined unique ID to assign to the project.
	 * @return ImpProject Newly created instance, or null if the project
	 *                    file cannot be found.
	 */
	public ImpProject createImpProject(String prjName, int TheID) {
		_idManager.adjustID(TheID);
		try {
			return new ImpProject(prjName, TheID);
		} catch (FileNotFoundException ex) {
			return null;
		}
	}

	/**
	 * Create a new instance of EnvVariant with an auto-generated
	 * unique ID.
	 *
	 * @return EnvVariant Newly created instance.
	 */
	public EnvVariant createEnvVariant() {
		return new EnvVariant(_idManager.getID());
	}

	/**
	 * Create a new instance of EnvVariant with a specific name
	 * and auto-generated unique ID.
	 *
	 * @param TheName Given name for variant.
	 * @return EnvVariant Newly created instance.
	 */
	public EnvVariant createEnvVariant(String TheName) {
		return new EnvVariant(TheName, _idManager.getID());
	}

	/**
	 * Create a new instance of EnvVariant with a specific name
	 * and pre-defined unique ID.
	 *
	 * @param TheName Given name for variant.
	 * @param TheID Given unique ID for variant.
	 * @return EnvVariant Newly created instance.
	 * @throws InvalidIDException Indicates the given unique ID is invalid.
	 */
	public EnvVariant createEnvVariant(String TheName, int TheID)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		return new EnvVariant(TheName, TheID);
	}

	/**
	 * Create a new instance of InternalFunction with an
	 * auto-generated unique ID.
	 *
	 * @return InternalFunction Newly created instance.
	 */
	public InternalFunction createInternalFunction() {
		return new InternalFunction(_idManager.getID());
	}

	/**
	 * Create a new instance of InternalFunction with the given name and
	 * an auto-generated unique ID.
	 *
	 * @param TheName Desired name for the new instance.
	 * @return InternalFunction Newly created instance.
	 */
	public InternalFunction createInternalFunction(String TheName) {
		return new InternalFunction(TheName, _idManager.getID());
	}

	/**
	 * Create a new instance of InternalFunction with the given name and
	 * Unique ID.
	 *
	 * @param TheName Desired name for the new instance.
	 * @param TheID Desired unique ID for the new instance.
	 * @return InternalFunction Newly created instance.
	 * @throws InvalidIDException Indicates the given unique ID is invalid.
	 */
	public InternalFunction createInternalFunction(String TheName, int TheID)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		return new InternalFunction(TheName, TheID);
	}
	
	/**
	 * Create a new instance of ExternalFunction with an
	 * auto-generated unique ID.
	 *
	 * @return ExternalFunction Newly created instance.
	 */
	public ExternalFunction createExternalFunction() {
		return new ExternalFunction(_idManager.getID());
	}

	/**
	 * Create a new instance of ExternalFunction with the given name and
	 * an auto-generated unique ID.
	 *
	 * @param TheName Desired name for the new instance.
	 * @return ExternalFunction Newly created instance.
	 */
	public ExternalFunction createExternalFunction(String TheName) {
		return new ExternalFunction(TheName, _idManager.getID());
	}

	/**
	 * Create a new instance of ExternalFunction with the given name and
	 * Unique ID.
	 *
	 * @param TheName Desired name for the new instance.
	 * @param TheID Desired unique ID for the new instance.
	 * @return ExternalFunction Newly created instance.
	 * @throws InvalidIDException Indicates the given unique ID is invalid.
	 */
	public ExternalFunction createExternalFunction(String TheName, int TheID)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		return new ExternalFunction(TheName, TheID);
	}

	/**
	 * Create a new IEAISchemaDef instance with a given Namespace
	 * and name. An auto-generated unique ID is assigned.
	 *
	 * @param NameSpace NameSpace to be assigned to the schema.
	 * @param Name Name of the schema.
	 * @return IEAISchemaDef Newly created instance, or null if the
	 *                       name is invalid.
	 */
	public IEAISchemaDef createIEAISchemaDef(String NameSpace, String Name) {
		try {
			return new IEAISchemaDef(NameSpace, Name, _idManager.getID());
		} catch (InvalidNameException ex) {
			return null;
		}
	}

	public IEAISchemaDef createIEAISchemaDef(String NameSpace) {
		return new IEAISchemaDef(NameSpace, _idManager.getID());
	}

	/**
	 * Create a new IEAISchemaDef instance with a given Namespace
	 * and name. A preset unique ID is assigned.
	 *
	 * @param NameSpace NameSpace to be assigned to the schema.
	 * @param TheName Name of the schema.
	 * @param TheID Preset unique ID.
	 * @return IEAISchemaDef Newly created instance, or null if the
	 *                       name is invalid.
	 * @throws InvalidIDException Indicates the given unique ID is invalid.
	 */
	public IEAISchemaDef createIEAISchemaDef(
		String NameSpace,
		String TheName,
		int TheID)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		try {
			return new IEAISchemaDef(NameSpace, TheName, TheID);
		} catch (InvalidNameException ex) {
			return null;
		}
	}
	
	public Resource createResource(ResourceDef TheResDef)
	{
		return new Resource(TheResDef,_idManager.getID());
	}

	public Resource createResource(ResourceDef TheResDef,String ResName)
	{
		return new Resource(TheResDef,_idManager.getID(),ResName);
	}
	
	public Resource createResource(ResourceDef TheResInfo,int TheID, String Name)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		return new Resource(TheResInfo, TheID, Name);
	}

	/**
	 * Create a new Workflow instance with an auto-generated
	 * unique ID.
	 *
	 * @return Workflow Newly created instance.
	 */
	public Workflow createWorkflow() {
		return new Workflow(_idManager.getID());
	}

	/**
	 * Create a new Workflow instance with a given name and
	 * auto-generated unique ID.
	 *
	 * @param TheName Name of new instance.
	 * @return Workflow Newly created instance.
	 */
	public Workflow createWorkflow(String TheName) {
		return new Workflow(TheName, _idManager.getID());
	}

	/**
	 * Create a new Workflow instance with a given name and
	 * pre-defined unique ID.
	 *
	 * @param TheName Name of new instance.
	 * @param TheID Pre-defined unique ID.
	 * @return Workflow Newly created instance.
	 * @throws InvalidIDException Indicates the given unique ID is invalid.
	 */
	public Workflow createWorkflow(String TheName, int TheID)
		throws InvalidIDException {
		_idManager.adjustID(TheID);
		return new Workflow(TheName, TheID);
	}
	
	/**
	 * @return the _idManager
	 */
	public IDManager getIDManager() {
		return _idManager;
	}
	
	/**
	 * Private constructor.
	 */
	private ProjectFactory() {
	}

	private IDManager _idManager = new IDManager();

	private static ProjectFactory INSTANCE = null;
	private static final Logger _log= Logger.getLogger(ProjectFactory.class);
}
