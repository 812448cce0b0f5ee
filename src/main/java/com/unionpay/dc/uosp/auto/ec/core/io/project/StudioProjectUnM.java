/*
 * Supplies one lazily created shared project unmarshaller that rebuilds workflow elements through
 * the studio workflow unmarshaller.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.util.List;

import org.jdom.Element;

public class StudioProjectUnM extends ProjectUnM {
    private static StudioProjectUnM _instance;

    public static ProjectUnM getInstance() {
        // The first call creates the instance, and later calls return that same object.
        if (_instance == null) {
            _instance = new StudioProjectUnM();
        }
        return _instance;
    }

    @Override
    protected Workflow revertWorkflow(Element objWorkflow, List TinyLst) throws UnMarshallingException {
        // The list is passed through unchanged, and the reverted result is cast to Workflow.
        Workflow wf = (Workflow) StudioWorkflowUnM.getInstance().revert(objWorkflow, TinyLst);
        return wf;
    }

}
