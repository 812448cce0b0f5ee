/*
 * Writes a StructExitActElement to a JDOM element. BasicActElementM fills the same element first.
 * An EntryFlag attribute is then added, and, when the element has an output schema, a child built
 * by IEAISchemaDefM after toIEAISchemaDef converts the schema. ExitActElementUnM reads this layout
 * back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.StructExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IEAISchemaDefM;

import org.jdom.Element;

/**
 * 出口活动的转换
 */
public class ExitActElementM
{
    private static ExitActElementM _instance;

    private ExitActElementM()
    {
    }

    public static ExitActElementM getInstance()
    {
        if (_instance == null)
            _instance = new ExitActElementM();

        return _instance;
    }

    public void translate(Object TheObject, Element ret)
        throws MarshallingException
    {
        // Other types, null included, fail with -9002.
        if (TheObject instanceof StructExitActElement) {
            StructExitActElement exitActElement = (StructExitActElement) TheObject;
            BasicActElementM.getInstance().translate(TheObject, ret);
            ret.setAttribute("EntryFlag", String.valueOf(exitActElement.getEntryFlag()));
            // When there is no output schema, no schema child is written, and ExitActElementUnM
            // then leaves the schema unset.
            if (exitActElement.getOutputSchema() != null) {
                IEAISchemaDefM _schamaM = IEAISchemaDefM.getInstance();
                try {
                    // If conversion or translation throws, no schema child is added and the rest
                    // of the element is still written. The caller gets no error.
                    ret.addContent(_schamaM.translate(exitActElement.getOutputSchema()
                        .toIEAISchemaDef()));

                } catch (InvalidTypeException e1) {
                    //ignore
                } catch (MarshallingException e) {
                    //ignore
                }
            }
        } else {
            throw new MarshallingException(-9002);
        }
    }

}
