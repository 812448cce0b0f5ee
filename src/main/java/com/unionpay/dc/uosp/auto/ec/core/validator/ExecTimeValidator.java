/*
 * Checks that activities linked by a time relation start in an order consistent with their
 * predecessor chains, and returns the conflicts as a map from each activity to the predecessors it
 * clashes with. For every activity whose time configuration has a non-zero relation flag,
 * checkFlowActsExecTime starts a walk back through its predecessors. validate follows predecessors
 * transitively, and also follows the activities a monitor predecessor watches. The shared preList
 * records which activities the walk has already compared. checkExecuteTime compares two activities
 * only when their relation flags are equal and adds any clash to the shared map.
 */
package com.unionpay.dc.uosp.auto.ec.core.validator;

import com.unionpay.dc.uosp.auto.ec.commons.adaptor.MonitorUtilHelper;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**活动的执行时间的校验器
 * 
 *
 */
public class ExecTimeValidator {

	/**
	 * 检查指定流程的所有含有时间顺序关系的活动,其执行时间是否满足依赖关系.
	 * 比如活动1  ,的开始顺序 在 活动 2 之后, 但是 活动1的执行时间,却在活动2 之前 ,则表示存在问题.
	 * @param flow
	 * @return 返回一个Map对象. key 为检查的源活动, value 为一个 List对象,表示在时间关系中依赖于key对应的活动.
	 * 比如 act1, 则 act1-> List = [act2,act3],表示 act1在act2,act3之后,但是act1的执行时间, 却在act2,act3之前 
	 */
	public static Map checkFlowActsExecTime(Workflow flow){
		//如果其前置活动的执行时间 在该活动之后，则报错
		Map errorActMap = new HashMap();
		
		// Visited list shared by the whole recursive walk of one root activity; validate compares
		// an activity only when it is not yet in this list, so each pair is compared at most once
		// per root.
		List preList = new ArrayList();
		
		Iterator itActs = flow.getActivities().iterator();
		while (itActs.hasNext()) {
			BasicActElement act = (BasicActElement)itActs.next();
			
			ActivityExeTimeConfig actTime = act.getExeTimeCfg();
			// 无时间配置或无时间关系(0)的活动不检查
			if(actTime == null || actTime.getRelFlag() == 0){
				continue;
			}
			
			// Reset for each root activity, then seeded with the activity itself so the walk never
			// compares it against itself.
			preList.clear();
			preList.add(act);
			
			
			Iterator it = act.getPreActs().iterator();
			while (it.hasNext()) {
				BasicActElement preAct = (BasicActElement) it.next();
				
				// Only the direct predecessors are passed here; validate reaches the earlier ones
				// through recursion.
				validate(flow, act, preAct, preList, errorActMap);
				
			}
			
		}
		// Empty when no conflict is found; keys and list entries are the activity objects
		// themselves.
		return errorActMap;
	}
	
	//验证Act的前置活动 是否合法,有误待加入到map中
	private static void validate(Workflow curFlw, BasicActElement curAct, BasicActElement preAct, 
			List preList, Map errorActMap) {


		//其preact 没有访问过
		if (!preList.contains(preAct)) {
			// Marked before the comparison and before recursing, so later branches of the walk
			// skip this activity.
			preList.add(preAct);
			
			//校验两个活动的时间
			checkExecuteTime(curAct, preAct, errorActMap);
			
		}
		
		
		//其pre act 是监控活动.可能监控的是好几个活动
		if(MonitorUtilHelper.isActMonitor(preAct)){
			// A monitor predecessor stands for the activities it watches, so each of those is
			// validated against curAct as well.
			List monitorActs = MonitorUtilHelper.getMonitorActs(curFlw, (ActivityElement)preAct);
			
			Iterator it = monitorActs.iterator();
			while (it.hasNext()) {
				BasicActElement mAct = (BasicActElement) it.next();

				validate(curFlw, curAct, mAct, preList, errorActMap);
			}
			
		}
		
		// Continue backwards through the predecessor's own predecessors, skipping any already
		// visited.
		if( preAct.getPreActs().size() != 0 ){
			Iterator it = preAct.getPreActs().iterator();
			while (it.hasNext()) {
				BasicActElement itAct = (BasicActElement) it.next();
				if (!preList.contains(itAct)) {
					validate(curFlw, curAct, itAct, preList, errorActMap);
				}

			}
		}
	}


	private static void checkExecuteTime(BasicActElement curAct, BasicActElement preAct,
			Map errorActMap) {
		
		// actTime is non-null because the caller skips activities without a configuration;
		// preActTime may be null and is then not compared.
		ActivityExeTimeConfig actTime = curAct.getExeTimeCfg();
		ActivityExeTimeConfig preActTime = preAct.getExeTimeCfg();
		
		// 只比较时间关系类型相同的两个活动
		if(preActTime != null && preActTime.getRelFlag() == actTime.getRelFlag()){
			
			boolean isError = false;
			
			// A strictly later start is always accepted; equal start times fall into the error
			// branch. For example, with flag 1 and both starting at 10:00, the pair is recorded.
			if(actTime.getStartTime().after(preActTime.getStartTime())){
				//实际的启动时间 在 前一个活动之后,无问题.
			}else{
				//实际的启动时间 不在 前一个活动之后,按时间关系类型判断是否有误
				if(4 == actTime.getRelFlag()){
					//时间顶点相同时有误
					if(actTime.getTopBit() == preActTime.getTopBit()){
						isError = true;
					}
				}else if(2 == actTime.getRelFlag()){
					//关联的活动及其状态都相同时有误
					if (actTime.getActId() == preActTime.getActId()
							&& Objects.equals(actTime.getActState(), preActTime.getActState())) {
						isError = true;
					}
					
				}else if(1 == actTime.getRelFlag()){
					isError = true;
				}
			}

			
			if(isError){
				
				// The list for curAct is created lazily, and the contains check keeps each
				// predecessor listed once.
				if(null == errorActMap.get(curAct)){
					errorActMap.put(curAct, new ArrayList());
				}
				
				if(!((List)errorActMap.get(curAct)).contains(preAct)){
					((List)errorActMap.get(curAct)).add(preAct);
				}
			}
			
		}
		
	}

}
