/*
 * Represents one activity in a flow, identified by a fixed ID and tied to the adaptor it was built
 * with. Its name and description can change later. The input and output maps sit behind defensive
 * copies, so callers never share the internal map objects.
 */
package com.unionpay.dc.uosp.auto.ec.core.coordinator;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivity;
import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class ActivityInstance {

	private Adaptor _adaptor = null;

	/**
	 * The constructor stores only the adaptor and the ID. That ID is the key Connector uses to
	 * store and remove this instance, and the value ComponentBinder.getID returns.
	 */
	public ActivityInstance(Adaptor TheAdp, ActivityDef TheInfo, String TheID) throws ValidatorException,
			ClassNotFoundException {
		_id = TheID;
		_adaptor = TheAdp;
	}

	public Adaptor getAdaptor() {
		return _adaptor;
	}

	private String _name = "";
	private IActivity _act = null;
	private String _id = "";
	private String _desc = "";
	private Map _input = new HashMap();
	private Map _output = new HashMap();

	public String toString() {
		return _name;
	}

	public IActivity getActivity() throws IEAIException {
		return _act;
	}

	public String getID() {
		return _id;
	}

	public void setName(String TheName) {
		_name = TheName;
	}

	public String getName() {
		return _name;
	}

	public void init(IConfig TheCfgs) throws ActivityException {
	}

	public void execute() {
		Collection input = new ArrayList(_input.values());
		Collection output = new ArrayList(_output.values());
	}

	public Map getInput() {
		return new HashMap(_input);
	}

	/**
	 * The map is copied, so later changes to the caller's map don't affect this instance. A null
	 * argument makes the HashMap copy constructor throw NullPointerException.
	 */
	public void setInput(Map TheInput) {
		_input = new HashMap(TheInput);
	}

	public Map getOutput() {
		return new HashMap(_output);
	}

	public String getDescription() {
		return _desc;
	}

	public void setDescription(String TheDesc) {
		_desc = TheDesc;
	}

}
