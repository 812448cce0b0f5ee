/*
 * Walks the activity graph of a workflow in two directions: gathering every transitive predecessor
 * of an activity, and every activity reachable after it. An EntryActElement stands in for its
 * whole structure, so the walk jumps to the activity whose ID its getExitId gives. Both walks
 * recurse depth-first into one shared list and check membership in it to stop on cycles.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ActElementHelper
{
  public static List getPreActivityElement(BasicActElement curAct, Workflow flow)
  {
    return getPreActivityElement(curAct.getID(), curAct, flow, 
      new ArrayList());
  }

  public static List getSkipSucceedingActs(BasicActElement curAct, Workflow flow)
  {
    // For an entry activity, the successors of its exit activity are returned instead, so the
    // activities inside the structure are skipped.
    if ((curAct instanceof EntryActElement)) {
      int exitId = ((EntryActElement)curAct).getExitId();
      return flow.getActivity(exitId).getSucceedingActs();
    }return curAct.getSucceedingActs();
  }

  private static List getPreActivityElement(int originalId, BasicActElement curAct, Workflow flow, List preActList)
  {
    Iterator curPreIt = curAct.getPreActs().iterator();
    while (curPreIt.hasNext()) {
      BasicActElement aCurPre = (BasicActElement)curPreIt.next();
      // Skipping the start activity and already collected ones stops loops from recursing forever,
      // so the start activity never appears in the result.
      if ((aCurPre.getID() == originalId) || (preActList.contains(aCurPre)))
      {
        continue;
      }preActList.add(aCurPre);
      getPreActivityElement(originalId, aCurPre, flow, preActList);
    }

    return preActList;
  }

  public static List getGotoActs(BasicActElement element, Workflow workflow)
  {
    List gotoActs = new ArrayList();
    BasicActElement rootAct = element;
    if ((rootAct instanceof EntryActElement)) {
      int exitId = ((EntryActElement)rootAct).getExitId();
      rootAct = workflow.getActivity(exitId);
    }
    gotoActs = setAllActs(rootAct, workflow, gotoActs);
    // The start element is removed because a loop can lead back to it.
    gotoActs.remove(element);
    return gotoActs;
  }

  private static List setAllActs(BasicActElement rootAct, Workflow workflow, List gotoActs) {
    // A null root returns a new empty list, not the accumulator, so getGotoActs then returns an
    // empty list.
    if (rootAct == null) {
      return new ArrayList();
    }
    List sucAct = rootAct.getSucceedingActs();
    for (int i = 0; i < sucAct.size(); i++) {
      BasicActElement actElement = (BasicActElement)sucAct.get(i);
      // Each successor is added once. An entry is followed through its exit activity; a
      // StructExitActElement is added but its successors are not followed.
      if ((gotoActs.size() <= 0) || (!gotoActs.contains(actElement))) {
        gotoActs.add(actElement);
        if ((actElement instanceof EntryActElement)) {
          int exitId = ((EntryActElement)actElement).getExitId();
          setAllActs(workflow.getActivity(exitId), workflow, gotoActs);
        } else if (!(actElement instanceof StructExitActElement))
        {
          setAllActs(actElement, workflow, gotoActs);
        }
      }
    }
    return gotoActs;
  }
}
