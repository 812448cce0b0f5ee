package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.Environment;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitable;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitor;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/** 
 * It can import project from other projects
 */
public class ImpProject extends AbstractElement implements IElementVisitable {

	/** 
	 * constructor
	 * @exception FileNotFoundException if the project to be imported is inaccessible
	 */
	public ImpProject(String prjName,int TheID) throws FileNotFoundException {
		super(TheID);
		_prjName = prjName;
		String impProjectPath = Environment.getInstance().getProjectPath(prjName);
		File imp = new File(impProjectPath);
		if(imp.isFile()){
			try{
				this.setName(prjName);
			}catch(InvalidNameException ex){}
		} else {
			throw new FileNotFoundException(impProjectPath);
		}
	}

	ImpProject(AbstractElement Another) {
		super(Another);
	}
	
	private Project loadProj()throws FileNotFoundException{
		Project prj;
		try {
			prj = ProjectAdaptorCache.getInstance().loadProject(getImpPrjName());
		} catch (UnMarshallingException ex) {
			prj = null;
		}
		if(prj == null){
			throw new FileNotFoundException(Environment.getInstance().getProjectBase(getImpPrjName()));
		}
		return prj;
	}
	

	/**
	 * get the new list of functions of the imported project
	 * @return new list of functions of the imported project
	 */
	public List getFunctions()throws FileNotFoundException {
		//reset the IDManager to its current position
		ProjectFactory factory = ProjectFactory.getInstance();
		int pos = factory.getIDManager().getPosition();
		factory.getIDManager().setPosition(pos);
		return new ArrayList(loadProj().getFunctions());
	}
	
	/**
	 * get the new list of variants of the imported project
	 * @return new list of variants of the imported project
	 */
	public List getEnvVars()throws FileNotFoundException {
		return new ArrayList(loadProj().getVariants());
	}

	/**
	 * get the new list of resources of the imported project
	 * @return new list of resources of the imported project
	 */
	public List getResources()throws FileNotFoundException {
		return new ArrayList(loadProj().getResources());
	}

	/**
	 * get the new list of projects of the imported project
	 * @return new list of projects of the imported project
	 */
	public List getImpProjects()throws FileNotFoundException {
		return new ArrayList(loadProj().getImpProjects());
	}

	/**
	 * get the new list of schema defs of the imported project
	 * @return new list of schema defs of the imported project
	 */
	public List getSchemaDefs()throws FileNotFoundException {
		return new ArrayList(loadProj().getSchemaDefs());
	}

	/**
	 * get the project's name
	 * @return project's name
	 */
	public String getImpPrjName() {
		return _prjName;
	}

	//name of the project to be imported 
	private String _prjName;

	//----------------------------------------------------
	//---- Interface IElementVisitable---
	//----------------------------------------------------

	public void accept(IElementVisitor visitor, AbstractElement Old,
			AbstractElement New) {
		visitor.visit(this, Old, New);
	}
}
