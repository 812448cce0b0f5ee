package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * IElement defines a number of methods that are common to all elements, e.g. getName, setName, getDescription, setDescription, etc.
 * 
 */
public interface IElement {

    public String getName();
    
    public void setName(String name) throws InvalidNameException;

    public String getDescription();

    public void setDescription(String description);
    
    public int getID();
    
}
