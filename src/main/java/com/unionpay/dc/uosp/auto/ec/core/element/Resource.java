/*
 * Wraps a ResourceDef as a visitable, cloneable element with an optional IConfig, named "res" plus
 * its id unless a name is given; visitors receive it with an old and a new element.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitable;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitor;

import org.apache.log4j.Logger;

public class Resource extends AbstractElement
		implements
			IElementVisitable,
			Cloneable {

	private static final String DEFAULT_NAME = "res";
	public Resource(ResourceDef TheResDef,int TheID)
	{
		super(TheID);
		// Default name joins the prefix and the id, e.g. id 7 gives "res7".
		name = new StringBuilder(DEFAULT_NAME).append(TheID).toString();
		_resourceInfo = TheResDef;
	}
	
	public Resource(ResourceDef TheResDef,int TheID,String Name)
	{
		super(Name,TheID);
		_resourceInfo = TheResDef;
	}

	public ResourceDef getResourceInfo()
	{
		return this._resourceInfo;
	}

	public IConfig getConfig() {
		return _config;
	}

	public void setConfig(IConfig config) {
		this._config = config;
	}

	public void accept(IElementVisitor visitor, AbstractElement Old, AbstractElement New) {
		// Passes this Resource so the visitor's Resource overload handles it.
		visitor.visit(this, Old, New);
	}

	/**
	 * Copies via super.clone; if cloning throws, the exception is logged at debug level and null
	 * is returned.
	 */
	public Resource getClone() {
		Resource ret = null;

		try {
			ret = (Resource) super.clone();
		} catch (CloneNotSupportedException ex){
			_log.debug(ex.getMessage(), ex);
		}

		return ret;
	}

	private ResourceDef _resourceInfo;
	private IConfig _config;
	private static final Logger _log= Logger.getLogger(Resource.class);
}
