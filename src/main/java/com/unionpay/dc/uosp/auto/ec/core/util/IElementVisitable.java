package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.element.AbstractElement;

/**
 * Definition on the interface that must be implemented by all visitable
 * elements.
 */
public interface IElementVisitable
{
    /**
     * Accepts a visitor
     * 
     * @param visitor the vistor to be accepted
     */
    public abstract void accept(IElementVisitor visitor,
            AbstractElement fatherstack, AbstractElement artifactManager);
}
