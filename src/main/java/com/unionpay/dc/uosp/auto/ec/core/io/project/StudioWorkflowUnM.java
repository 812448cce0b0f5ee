/*
 * Reads a workflow's activities from its ActElements element and handles activities that carry a
 * UShell template id separately from the rest. getTemplateMap first groups every child with a real
 * template id, and UShellTemplateUnM rebuilds each group into one UShellActivity. Each activity
 * tag is then read in a fixed order with its own unmarshaller. The ActivityElement pass and the
 * loop entry and exit passes skip template members, because those were already consumed by the
 * grouping. All results, with templates first, go into one list that is set on the workflow.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.UShellActivity;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class StudioWorkflowUnM extends WorkflowUnM {

    /**
     * Created lazily on the first getInstance call.
     */
    private static StudioWorkflowUnM _instance = null;

    public static WorkflowUnM getInstance() {
        if (_instance == null) {
            _instance = new StudioWorkflowUnM();
        }
        return _instance;
    }

    /**
     * 覆盖此方法以过滤工作流中属于UShell模板的活动：模板活动按模板ID分组后整体解析，
     * 其余活动按类型逐一解析<br>
     */
    @Override
    protected void revertActivies(Element TheElement, List TinyLst, Workflow workflow) throws UnMarshallingException {
        // If there is no ActElements child, nothing is read and setActivities is not called, so
        // the workflow keeps any activities it already had.
        Element elActivities = TheElement.getChild("ActElements");
        if (elActivities != null) {
            List activities = new ArrayList<>();
            // Template members are collected first so they can be rebuilt as whole groups. The map
            // is a HashMap, so the order of templates in the list follows its key iteration, not
            // document order.
            Map templateMap = getTemplateMap(elActivities);
            Iterator templateKeyIt = templateMap.keySet().iterator();
            while (templateKeyIt.hasNext()) {
                String id = (String) templateKeyIt.next();
                List elList = (List) templateMap.get(id);
                // All elements of one template, possibly with different tags, go to
                // UShellTemplateUnM together and come back as one activity tied to this workflow's
                // ID.
                UShellActivity ushell = UShellTemplateUnM.getInstance().revert((Element[]) elList.toArray(new Element[0]),
                                TinyLst);
                ushell.setFlowId(workflow.getID());
                activities.add(ushell);
            }
            Iterator itActivities = elActivities.getChildren("ActivityElement").iterator();
            Element elActivityElement = null;

            ActivityElement actElem = null;
            ActivityElementUnM actUnM = ActivityElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                String templateId = elActivityElement.getAttributeValue("UShellTemplateId");
                // An element counts as a plain activity when it has no UShellTemplateId or its id
                // equals NOT_TEMPLATE_VALUE, compared as text. Other elements were already taken
                // into a template group.
                if (templateId == null || templateId.equals(String.valueOf(BasicActElement.NOT_TEMPLATE_VALUE))) {
                    actElem = (ActivityElement) actUnM.revert(elActivityElement, TinyLst, ActivityDefUnM.getInstance());
                    // Plain activities get the workflow ID set here; the passes below do not set
                    // it.
                    actElem.setFlowId(workflow.getID());
                    activities.add(actElem);
                }
            }

            // End, exception and call-workflow elements are added without any template id check.
            // An element of these tags that also carries a template id is therefore read here as
            // well as inside its template group.
            itActivities = elActivities.getChildren("EndActElement").iterator();
            EndActElementUnM endElementUnM = EndActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(endElementUnM.revert(elActivityElement, TinyLst));
            }

            itActivities = elActivities.getChildren("ExceptionElement").iterator();
            ExceptionHandlerElementUnM exceptionElementUnM = ExceptionHandlerElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(exceptionElementUnM.revert(elActivityElement, TinyLst));
            }
            itActivities = elActivities.getChildren("CallWorkflowActElement").iterator();
            CallWorkflowActElementUnM callElementUnM = CallWorkflowActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(callElementUnM.revert(elActivityElement, TinyLst));
            }

            itActivities = elActivities.getChildren("LoopEntryActElement").iterator();
            LoopEntryActElementUnM lentryElementUnM = LoopEntryActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                // Loop entries and exits apply the same template filter as plain activities.
                String templateId = elActivityElement.getAttributeValue("UShellTemplateId");
                if (templateId == null || templateId.equals(String.valueOf(BasicActElement.NOT_TEMPLATE_VALUE))) {
                    activities.add(lentryElementUnM.revert(elActivityElement, TinyLst));
                }
            }
            itActivities = elActivities.getChildren("LoopEXITActElement").iterator();
            LoopExitActElementUnM lexitElementUnM = LoopExitActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                String templateId = elActivityElement.getAttributeValue("UShellTemplateId");
                if (templateId == null || templateId.equals(String.valueOf(BasicActElement.NOT_TEMPLATE_VALUE))) {
                    activities.add(lexitElementUnM.revert(elActivityElement, TinyLst));
                }
            }
            // 顺序处理
            itActivities = elActivities.getChildren("SequenceEntryActElement").iterator();
            // Sequence and parallel entry and exit elements are added without a template id check.
            SequenceEntryActElementUnM tentryElementUnM = SequenceEntryActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(tentryElementUnM.revert(elActivityElement, TinyLst));
            }
            // The tag is spelled with upper-case EXIT to match what SequenceExitActElementM
            // writes.
            itActivities = elActivities.getChildren("SequenceEXITActElement").iterator();
            SequenceExitActElementUnM texitElementUnM = SequenceExitActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(texitElementUnM.revert(elActivityElement, TinyLst));
            }
            // 并行处理
            itActivities = elActivities.getChildren("ParaEntryActElement").iterator();
            ParaEntryActElementUnM pentryElementUnM = ParaEntryActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(pentryElementUnM.revert(elActivityElement, TinyLst));
            }
            itActivities = elActivities.getChildren("ParaExitActElement").iterator();
            ParaExitActElementUnM pexitElementUnM = ParaExitActElementUnM.getInstance();
            while (itActivities.hasNext()) {
                elActivityElement = (Element) itActivities.next();
                activities.add(pexitElementUnM.revert(elActivityElement, TinyLst));
            }

            workflow.setActivities(activities);
        }

    }

    /**
     * Groups the children of ActElements by UShellTemplateId, whatever their tag, and skips
     * elements with no id or with the NOT_TEMPLATE_VALUE marker. For example, two children
     * carrying the same id X give one entry X that maps to a list of both, in document order.
     */
    private Map getTemplateMap(Element elActivities) {
        Map templateMap = new HashMap<>();
        Iterator itActs = elActivities.getChildren().iterator();
        while (itActs.hasNext()) {
            Element elm = (Element) itActs.next();
            String templateId = elm.getAttributeValue("UShellTemplateId");
            if (templateId != null && !templateId.equals(String.valueOf(BasicActElement.NOT_TEMPLATE_VALUE))) {
                if (templateMap.get(templateId) == null) {
                    templateMap.put(templateId, new ArrayList<>());
                }
                List template = (List) templateMap.get(templateId);
                // An element that is already in its group is not added a second time.
                if (!template.contains(elm)) {
                    template.add(elm);
                }
            }
        }
        return templateMap;
    }

}
