/*
 * Decides which workflow activities act as monitors, and collects the activities that a monitor
 * lists in its "monitorActs" configuration. isActMonitor counts an ActivityElement, other than the
 * workflow start, as a monitor when AdaptorManager resolves its config view to an
 * IMonitorActivityView. getMonitorActs walks the MonitorActModel entries. When a collected
 * activity is itself a monitor, it recurses into that activity's entries, and one result list is
 * shared across every level.
 */
package com.unionpay.dc.uosp.auto.ec.commons.adaptor;

import com.unionpay.dc.uosp.auto.ec.commons.MonitorActModel;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.IMonitorActivityView;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.AdaptorManager;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;

import java.util.ArrayList;
import java.util.List;

public class MonitorUtilHelper {

	public static boolean isActMonitor(BasicActElement element) {
		if (element instanceof ActivityElement) {
			IActivityConfigView view = null;
			// The start activity is never reported as a monitor.
			if (element.getID() != Workflow.getStartId()) {
				try {
					view = AdaptorManager
							.getActivityConfigView((ActivityElement) element);
				} catch (ActivityException e) {
				}
				// If the lookup throws, view stays null, the instanceof test fails and the result
				// is false.
				if (view instanceof IMonitorActivityView) {
					return true;
				} else {
					return false;
				}
			}
		}
		return false;
	}

	public static List getMonitorActs(Workflow curFlw, ActivityElement atmpMa) {
		return getMonitorActs(atmpMa, curFlw, new ArrayList());
	}

	/*
	 * collects the monitored activities of the given activity, following nested monitors
	 */
	private static List getMonitorActs(ActivityElement atmpMa, Workflow flow,
			List monitorList) {
		DefaultConfig config = (DefaultConfig) atmpMa.getActConfig();
		List monitors = (List) config.get("monitorActs");
		if (monitors != null) {
			int size = monitors.size();
			for (int i = 0; i < size; i++) {
				MonitorActModel actModel = (MonitorActModel) monitors.get(i);
				// Only entries that refer to an activity of the current workflow are followed.
				if (actModel.isActFromCur()) {
					BasicActElement mAct = flow
							.getActivity(actModel.getActId());
					// Checking the shared list first ends cycles. Start at A, which lists B: B is
					// added and recursed into. B lists A, so A is added and recursed into. A lists
					// B again, but B is already present, so the walk stops.
					if (!monitorList.contains(mAct)) {
						monitorList.add(mAct);
						if (isActMonitor(mAct))
							getMonitorActs((ActivityElement) mAct, flow,
									monitorList);
					}
				}
			}
		}
		return monitorList;
	}
}
