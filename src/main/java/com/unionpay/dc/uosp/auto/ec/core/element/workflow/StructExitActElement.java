package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import java.util.ArrayList;
import java.util.List;

/**
 * The exit of a struct (loop, sequence, para); its entry is the EntryActElement whose id
 * is the entry flag. Its output is defined by the output schema.
 */
public class StructExitActElement extends BasicActElement {
    public StructExitActElement(String theName, int theID, int structType) {
        super(theName, theID);
        _structType = structType;
    }

    public int getStructType() {
        return _structType;
    }

    /**
     * the id of the matching entry activity
     */
    public int getEntryFlag() {
        return _entryFlag;
    }

    public void setEntryFlag(int entryFlag) {
        _entryFlag = entryFlag;
    }

    public IEAISchema getOutputSchema() {
        return _outputSchema;
    }

    public void setOutputSchema(IEAISchema outputSchema) {
        _outputSchema = outputSchema;
    }

    /**
     * one ParameterDef for each child of the output schema
     */
    @Override
    public List getOutput() {
        List ret = new ArrayList();
        if (_outputSchema == null) {
            return ret;
        }
        try {
            for (int i = 0; i < _outputSchema.getSize(); i++) {
                String name = _outputSchema.getChild(i).getName();
                ret.add(new ParameterDef(name, _outputSchema.getChildType(name)));
            }
        } catch (InvalidIndexException e) {
            throw new IllegalStateException(e);
        }
        return ret;
    }

    private int _entryFlag = -1;
    private int _structType = -1;
    private IEAISchema _outputSchema;
}
