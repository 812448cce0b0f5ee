/*
 * Creates activity implementations and their config views from class names in an activity's
 * definition, loading each class through the class loader of the adaptor named in that definition.
 * The no-argument constructor is used to instantiate them. Activity instances are cached by class
 * name and reused for every later request. Config views are built anew on each call.
 */
package com.unionpay.dc.uosp.auto.ec.core.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivity;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

public class AdaptorManager {
	
	private AdaptorManager() {
		super();
	}
	
	/**
	 * A null element or definition throws ActivityException, while a missing class name or adaptor
	 * name returns null. Every call creates a fresh view and overwrites the cached entry for that
	 * class name.
	 */
	public static IActivityConfigView getActivityConfigView(ActivityElement element) throws ActivityException {
		if (element == null || element.getActDef() == null) {
			throw new ActivityException();
		}
		String className = element.getActDef().getConfigViewClassName();
		String adpName = element.getActDef().getAdaptorName();
		if (className == null || adpName == null) {
			return null;
		}
		IActivityConfigView activityView = null;
		try {
			ClassLoader classLoader = IEAIClassLoaderHelper
					.getInstance().getAdaptorClassLoader(adpName);
			// Any loading, instantiation or cast failure is logged and rethrown as
			// ActivityException with the class name.
			activityView = (IActivityConfigView) classLoader.loadClass(className).newInstance();
			_clsViewInstMap.put(className, activityView);
			return activityView;
		} catch (Exception ex) {
			_log.error("Erorr loading adaptor class", ex);
			throw new ActivityException("Error load adaptor def ui class: "
					+ className, ex);
		}
	}

	public static IActivity getIActivity(ActivityElement element) throws ActivityException {
		if (element == null || element.getActDef() == null) {
			throw new ActivityException();
		}
		String className = element.getActDef().getImpClassName();
		String adpName = element.getActDef().getAdaptorName();
		if (className == null || adpName == null) {
			return null;
		}
		IActivity activity = null;
		try {
			// The cache is keyed only by class name, so the first instance created is returned for
			// every activity naming that class. This holds whichever adaptor the later activity
			// names.
			if (_clsActInstMap.get(className) == null) {
				ClassLoader classLoader = IEAIClassLoaderHelper
						.getInstance().getAdaptorClassLoader(adpName);
				
				activity = (IActivity) classLoader.loadClass(className).newInstance();
				
				_clsActInstMap.put(className, activity);
			} else {
				activity = (IActivity) _clsActInstMap.get(className);
			}
			return activity;
		} catch (Exception ex) {
			_log.error("Erorr loading adaptor class", ex);
			throw new ActivityException("Error load adaptor def ui class: "
					+ className, ex);
		}
	}
	
	@SuppressWarnings("unchecked")
	private static Map _clsActInstMap = new HashMap();
	@SuppressWarnings("unchecked")
	private static Map _clsViewInstMap = new HashMap();
	
	static final Logger _log = Logger.getLogger(AdaptorManager.class);

}
