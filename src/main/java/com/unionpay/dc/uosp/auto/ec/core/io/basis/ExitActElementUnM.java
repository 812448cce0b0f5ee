/*
 * Rebuilds a StructExitActElement from a Loop, Sequence or Para exit element. Base fields are read
 * through BasicActElementUnM, followed by EntryFlag and an optional IEAISchemaDef child.
 * IEAISchemaDefUnM reverts that child using the caller's TinyLst, and createSchema then turns the
 * result into the output schema.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.StructExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IEAISchemaDefUnM;

import java.util.List;

import org.jdom.Element;

public class ExitActElementUnM
{
    private static ExitActElementUnM _instance;

    private ExitActElementUnM()
    {
    }

    public static ExitActElementUnM getInstance()
    {
        if (_instance == null)
            _instance = new ExitActElementUnM();
        return _instance;
    }

    public Object revert(Element TheElement, IElementCreatable create, List TinyLst)
        throws UnMarshallingException
    {
        // Tag names are matched exactly, including case. LoopEXITActElement and
        // SequenceEXITActElement use upper-case EXIT, while ParaExitActElement does not. Any other
        // tag fails with -9004.
        if (!"LoopEXITActElement".equals(TheElement.getName())
            && !"SequenceEXITActElement".equals(TheElement.getName())
            && !"ParaExitActElement".equals(TheElement.getName())) {
            throw new UnMarshallingException(-9004);
        }
        BasicActElementUnM basicElementUnM = BasicActElementUnM.getInstance();
        Object obj = basicElementUnM.revert(TheElement, create);
        if (obj instanceof StructExitActElement) {
            StructExitActElement exitActElement = (StructExitActElement) obj;
            String sEntryFlag = TheElement.getAttributeValue("EntryFlag");
            // Nothing here catches the NumberFormatException from parseInt. A missing or
            // non-numeric EntryFlag therefore ends revert with that unchecked exception rather
            // than an UnMarshallingException.
            exitActElement.setEntryFlag(Integer.parseInt(sEntryFlag));
            Element elOutSchema = TheElement.getChild("IEAISchemaDef");
            if (elOutSchema != null) {
                exitActElement.setOutputSchema(((IEAISchemaDef)
                    IEAISchemaDefUnM.getInstance().revert(elOutSchema, TinyLst)).createSchema());
            }
            return exitActElement;
        } else {
            // Thrown when the factory's object is not a StructExitActElement.
            throw new UnMarshallingException(-9002);
        }
    }
}
