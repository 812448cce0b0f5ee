package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;

import java.io.Serializable;

/**
 * Encapsulate that type def of schema node
 *
 */

public interface ISchemaNodeDef extends Serializable {
    /**
     * set the name of the schema node def
     * @param Name name to set
     * @exception InvalidNameException if the name is incorrect
     */
    void setName(String Name) throws InvalidNameException;

    /**
     * get the name of the schema node def
     * @return its name
     */
    String getName();

    /**
     * get the type of this node
     * @return its type
     */
    int getType();

    /**
     * set the type of this node
     * @param Type type to set
     * @throws InvalidTypeException
     */
    void setType(int Type) throws InvalidTypeException;

    /**
     * decide whether this node is a leaf node in the tree structure
     * @return true this is a leaf node, otherwise return false
     */
    boolean isLeafNode();

    /**
     * get the parent node of this node
     * @return the parent node of this node
     */
    ISchemaNodeDef getParent();

    /**
     * get its type name
     * @return type name
     */
    String getTypeName();

    /**
     * set its parent 
     * @param Parent its parent to set to
     */
    void setParent(ISchemaNodeDef Parent);

    /**
     * get the path from the root node to itself by child indexes, like [0].[0]
     * @return the path
     */
    String getNodePath();
    
    /**
     * get the path from the root node to it self
     * @return the path
     */
    String getNameNodePath();
    
    /*
     * find the index of a child node in this node
     * @param child the child node
     * @return the position
     */
    int getIndex(ISchemaNodeDef child);
    
    /**
	 * Retrieve a class to transform Schema information
	 * 
	 * @param visitor
	 *            a visitor that does the transformations
	 * @param context
	 *            a context object which is given to the visitor
	 * @throws Exception
	 */
	public Object accept(ISchemaNodeVisitor visitor, Object context)
			throws Exception;
}
