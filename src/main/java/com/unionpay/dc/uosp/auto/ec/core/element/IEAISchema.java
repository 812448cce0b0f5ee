/*
 * Models a tree of schema nodes that describes structured data: each schema keeps an ordered list
 * of child definitions, which are nested schemas, leaf definitions or schema references, and a
 * link back to its parent. Children are added, replaced, moved and removed by name or position,
 * and a node with no parent is the root. Paths parsed by NodePathParser are walked down the tree,
 * and they step into referenced schemas and the base schema of array-typed leaves. A root schema
 * can also build an empty IEAIObject with the same shape, turn into an IEAISchemaDef, compare
 * itself structurally to another schema, or accept a visitor.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

public class IEAISchema implements IDataType, ISchemaNodeDef, Serializable {

  public IEAISchema() {
    super();
  }

  /**
   * Only records the parent link; the new schema is not put into the parent's child list, so
   * callers such as setChild must add it themselves.
   */
  public IEAISchema(IEAISchema Parent, String SchemaName)
          throws InvalidNameException {
    this.setParent(Parent);
    this.setName(SchemaName);
  }

  public void setName(String SchemaName)
          throws InvalidNameException {
    if (!NodePathParser.verifyNodeName(SchemaName)) {
      throw new InvalidNameException(SchemaName);
    }

    this._name = SchemaName;
  }

  public String getName() {
    return this._name;
  }

  /**
   * Detaching the child from its former parent first keeps every node in only one child list. A
   * child already under this schema is removed and then appended, so it moves to the end.
   */
  public void addChild(ISchemaNodeDef Child) {
    IEAISchema schema = (IEAISchema) Child.getParent();
    if (schema != null) {
      schema.removeChild(Child);
    }

    Child.setParent(this);
    this._children.add(Child);
  }

  /**
   * A root shows its qualified type name, such as "ns.Type", and any nested schema shows its node
   * name.
   */
  public String toString() {
    return getParent() == null ? this._typeName : this._name;
  }

  /**
   * The index goes straight to the list, so negative values are not counted from the end as they
   * are in getChild(int). A bad position raises the list's own index exception after the child has
   * already been detached from its old parent.
   */
  public void insertChild(int Index, ISchemaNodeDef Child)
          throws InvalidIndexException {
    IEAISchema parent = (IEAISchema) Child.getParent();
    if (parent != null) {

      parent.removeChild(Child);
    }

    Child.setParent(this);
    this._children.add(Index, Child);
  }

  /**
   * Replaces the first child with that name in place, keeping its position, or appends a new one.
   * Type codes 0 to 8 make a leaf and 9 makes a nested schema; any other code throws before the
   * list changes.
   */
  public void setChild(String Name, int Type)
          throws InvalidNameException, InvalidTypeException {
    int idx = getChildIndex(Name);
    if (idx >= 0) {
      this._children.set(idx, newNode(this, Name, Type));
    } else {
      this._children.add(newNode(this, Name, Type));
    }
  }

  public void removeChild(String Name) {
    int idx = getChildIndex(Name);
    if (idx >= 0) {
      ((ISchemaNodeDef) this._children.get(idx)).setParent(null);
      this._children.remove(idx);
    }
  }

  /**
   * An out-of-range index is only logged at debug level, so the call quietly does nothing.
   */
  public void removeChild(int Index) {
    try {
      int idx = adjustIndex(Index);
      ((ISchemaNodeDef) this._children.get(idx)).setParent(null);
      this._children.remove(idx);
    } catch (InvalidIndexException ex) {
      _log.debug(ex.getMessage(), ex);
    }
  }

  public void removeChild(ISchemaNodeDef def)
  {
    def.setParent(null);
    this._children.remove(def);
  }

  public ISchemaNodeDef getChild(int Index)
          throws InvalidIndexException {
    return (ISchemaNodeDef) this._children.get(adjustIndex(Index));
  }

  public ISchemaNodeDef getChild(String Name) {
      return getChild(Name, 0);
  }
  
  /**
   * Returns the first child at or after startIndex whose name matches, or null, so repeated calls
   * with a larger start can find duplicate names.
   */
  public ISchemaNodeDef getChild(String Name,int startIndex) {

	  for (int i = startIndex; i < this._children.size(); i++) {
	      ISchemaNodeDef child = (ISchemaNodeDef) this._children.get(i);
	      if (child.getName().equals(Name)) {
	          return child;
	      }
	  }

	  return null;
  }
  
  /**
   * Resolves the first child with that name to a data type. A leaf gives its stored type, and a
   * schema or reference acts as its own type. Any other node is looked up in DataTypeFactory by
   * type code, and a lookup failure is logged and gives null.
   */
  public IDataType getChildType(String Name) {
    for (int i = 0; i < this._children.size(); i++) {
      ISchemaNodeDef child = (ISchemaNodeDef) this._children.get(i);
      if (child.getName().equals(Name)) {
        IDataType type = null;
        int childType = child.getType();
        if (child instanceof SchemaLeafNodeDef) {
            type = ((SchemaLeafNodeDef) child).getIDataType();
        } else if (child instanceof IEAISchema) {
            type = (IEAISchema) child;
        } else if (child instanceof IEAISchemaRef) {
            type = (IEAISchemaRef) child;
        } else {
          try {
            type = DataTypeFactory.getInstance().
                    getDataTypeInstance(childType);
          } catch (Exception e) {
            _log.debug(e.getMessage(), e);
          }
        }
        return type;
      }
    }

    return null;
  }

  /**
   * Null, the literal text "null", or a blank path all mean this node. The parsed path holds
   * Integer items, which pick a child by position and may be negative, and String items, which
   * pick it by name. For "a.[1]" the walk looks up child "a", steps into it and returns its child
   * at index 1.
   */
  private ISchemaNodeDef getNode(String NodePath)
          throws InvalidPathException {
    if ((NodePath == null) || ("null".equals(NodePath))) {
      return this;
    }

    String path = NodePath.trim();
    if (path.length() == 0) {
      return this;
    }

    List nodeList = null;
    try {
      nodeList = NodePathParser.parseNodePath(NodePath);
    } catch (Throwable ex1) {
      throw new InvalidPathException();
    }

    IEAISchema currNode = this;
    for (int i = 0; i < nodeList.size(); i++) {
      Object item = nodeList.get(i);

      ISchemaNodeDef child;
      if ((item instanceof Integer)) {
        try {
          Integer itemInteger = (Integer) item;
          child = currNode.getChild(itemInteger.intValue());
        } catch (InvalidIndexException ex2) {
          throw new InvalidPathException();
        }
      } else {
        child = currNode.getChild((String) item);
      }

      if (child == null) {
        throw new InvalidPathException(NodePath);
      } else if (i == nodeList.size() - 1) {
        return child;
      }

      // Steps into a reference's target schema, or into the base schema of an array leaf; a plain
      // leaf cannot have children, so a path that continues past it is rejected.
      if (child instanceof IEAISchemaRef) {
        currNode = ((IEAISchemaRef) child).getSchema();
      } else if ((child instanceof SchemaLeafNodeDef)
              && (ArrayType.isArraySchemaorSchemaRefType(
              ((SchemaLeafNodeDef) child).getIDataType()))) {
        currNode = ((ArrayType) ((SchemaLeafNodeDef) child).getIDataType()).
                getBaseSchemaType();
      } else if ((i < nodeList.size() - 1)
              && (child instanceof SchemaLeafNodeDef)) {
        throw new InvalidPathException(NodePath);
      } else {
        currNode = (IEAISchema) child;
      }

    }

    // Reached only when the parsed path has no items.
    throw new InvalidPathException("Invalid index in path" + NodePath);
  }

  public int getChildIndex(ISchemaNodeDef NodeDef) {
    return this._children.indexOf(NodeDef);
  }

  /**
   * Same lookup as getChildIndex(ISchemaNodeDef); both rely on the child's equals, and both return
   * -1 when it is absent.
   */
  public int getIndex(ISchemaNodeDef child)
  {
    return this._children.indexOf(child);
  }

  public int getChildIndex(String Name) {
    for (int i = 0; i < this._children.size(); i++) {
      ISchemaNodeDef item = (ISchemaNodeDef) this._children.get(i);
      if (item.getName().equals(Name)) {
        return i;
      }
    }

    return -1;
  }

  public ISchemaNodeDef getParent() {
    return this._parent;
  }

  public void setParent(ISchemaNodeDef Parent) {
    this._parent = Parent;
  }

  public int getSize() {
    return this._children.size();
  }

  public String getTypeName() {
    return this._typeName;
  }

  /**
   * Accepts exactly two dot-separated parts, such as "ns.Type", or the word "Schema".
   * StringTokenizer skips empty parts, so "ns..Type" also counts as two.
   */
  public void setTypeName(String typeName)
          throws InvalidNameException {
    StringTokenizer strToken = new StringTokenizer(typeName, ".");

    if ((2 != strToken.countTokens()) && (!"Schema".equals(typeName))) {
      throw new InvalidNameException(typeName);
    }

    this._typeName = typeName;
  }

  /**
   * Code 9 is the schema code that newNode uses to build an IEAISchema.
   */
  public int getType() {
    return 9;
  }

  public void setType(int Type)
          throws InvalidTypeException {
  }

  public boolean isLeafNode() {
    return false;
  }

  /**
   * Only a root may start building an object; nested schemas are built through the recursive
   * overload.
   */
  public IEAIObject createIEAIObject()
          throws InvalidTypeException {
    if (this._parent != null) {
      throw new InvalidTypeException();
    }

    return createIEAIObject(null);
  }

  /**
   * Builds the object in child order. Nested schemas recurse, and leaves of type codes 0 to 8
   * become entries with null values. A leaf with any other code throws, and other node kinds, such
   * as references, are also added with a null value.
   */
  public IEAIObject createIEAIObject(IEAIObject parent)
          throws InvalidTypeException {
    IEAIObject iObj = new IEAIObject();
    int size = getSize();
    for (int i = 0; i < size; i++) {
      ISchemaNodeDef def;
      try {
        def = getChild(i);
      } catch (InvalidIndexException ex) {
        _log.debug(ex.getMessage(), ex);
        return null;
      }
      if (def instanceof IEAISchema) {
        IEAISchema schema = (IEAISchema) def;
        IEAIObject iO = schema.createIEAIObject(iObj);
        iObj.addChild(def.getName(), iO);
      } else if (def instanceof SchemaLeafNodeDef) {
        Object value = null;
        switch (def.getType()) {
        case 0:
          value = null;
          break;
        case 1:
          value = null;
          break;
        case 2:
          value = null;
          break;
        case 3:
          value = null;
          break;
        case 4:
          value = null;
          break;
        case 5:
          value = null;
          break;
        case 6:
          value = null;
          break;
        case 7:
        case 8:
          value = null;
          break;
        default:
          throw new InvalidTypeException();
        }

        iObj.addChild(def.getName(), value);
      } else {
        iObj.addChild(def.getName(), null);
      }
    }

    return iObj;
  }

  /**
   * Accepts null or any IEAIObject; the object's contents are not checked against the children.
   */
  public boolean verify(Object TheObj) {
    if ((TheObj != null) && (!(TheObj instanceof IEAIObject))) {
      return false;
    }

    return true;
  }

  public boolean verifyNodeValue(String path, Object TheObj) {
    return true;
  }

  public boolean isRoot() {
    return this._parent == null;
  }

  /**
   * Follows parent links up until it reaches a node with no parent.
   */
  public IEAISchema getRootNode() {
    if (isRoot()) {
      return this;
    }
    return ((IEAISchema) getParent()).getRootNode();
  }

  /**
   * Builds an index path from this node up to, but not including, the root. For a node at index 2
   * inside the root's child at index 0, the first pass gives "[2]", the next adds "." and then
   * "[0]", and the result is "[0].[2]".
   */
  public String getNodePath() {
    if (isRoot()) {
      return "";
    }

    StringBuffer strBuffer = new StringBuffer();
    IEAISchema schema = this;
    IEAISchema parent = null;
    do {
      parent = (IEAISchema) schema.getParent();
      int index = parent.getChildIndex(schema);
      strBuffer.insert(0, ']');
      strBuffer.insert(0, index);
      strBuffer.insert(0, '[');

      if (parent.isRoot()) {
        return strBuffer.toString();
      }
      strBuffer.insert(0, '.');

      schema = parent;
    }
    while (true);
  }

  /**
   * Joins node names from below the root down to this node with dots, such as "a.b"; the root's
   * own name is left out.
   */
  public String getNameNodePath() {
    if (isRoot()) {
      return "";
    }

    StringBuffer strBuffer = new StringBuffer();
    IEAISchema schema = this;
    IEAISchema parent = null;
    do {
      parent = (IEAISchema) schema.getParent();
      String name = schema.getName();

      strBuffer.insert(0, name);
      if (parent.isRoot()) {
        return strBuffer.toString();
      }
      strBuffer.insert(0, '.');

      schema = parent;
    }
    while (true);
  }

  /**
   * A root is named by splitting its type name into brief name and namespace, and both are set
   * only when both parts are found. A nested schema keeps its node name. Children are read from a
   * copy of the list.
   */
  public IEAISchemaDef toIEAISchemaDef()
          throws InvalidTypeException {
    IEAISchemaDef ret = null;
    try {
      ret = new IEAISchemaDef();

      if (isRoot()) {
        String briefTypeName = null;
        String nameSpace = null;
        String typeName = getTypeName();
        if ((typeName != null) && (typeName.length() != 0)) {
          briefTypeName = IEAISchemaRef.getBriefNameOfSchema(typeName);
          nameSpace = IEAISchemaRef.getNameSpaceOfSchema(typeName);
        }
        if ((briefTypeName != null) && (nameSpace != null)) {
          ret.setName(briefTypeName);
          ret.setNameSpace(nameSpace);
        }
      } else {
        ret.setName(getName());
      }
    } catch (InvalidNameException e) {
      throw new InvalidTypeException(e.getMessage());
    }

    List children = new ArrayList(this._children);
    int size = children.size();
    for (int i = 0; i < size; i++) {
      ISchemaNodeDef nodeDef = (ISchemaNodeDef) children.get(i);
      if (nodeDef instanceof IEAISchema) {
        ret.add(((IEAISchema) nodeDef).toIEAISchemaDef());
      } else if (nodeDef instanceof SchemaLeafNodeDef) {
        // Leaves are cloned, and an array whose base item is a schema gets an array schema type of
        // the same dimension.
        SchemaLeafNodeDef def = ((SchemaLeafNodeDef) nodeDef).getClone();
        if ((def != null) && (def.getIDataType() instanceof ArrayType)) {
          ArrayType arrayType = (ArrayType) def.getIDataType();
          if ((arrayType.getBaseItemType() instanceof IEAISchema)) {
            try {
              def.setType(ArraySchemaTypeDef.getInstance((IEAISchema) arrayType.getBaseItemType(),
                      arrayType.getDimension()));
            } catch (Exception e) {
              _log.error(e.getMessage(), e);
              throw new InvalidTypeException(e.getMessage());
            }
          }
        }
        ret.add(def);
      } else if (nodeDef instanceof IEAISchemaRef) {
        IEAISchemaRef def = (IEAISchemaRef) nodeDef;
        ret.add(def.getClone());
      } else {
        throw new InvalidTypeException("Invalid IEAISchema node type:" + nodeDef);
      }

    }
    return ret;
  }

  /**
   * The new node is linked to Parent but not added to any list.
   */
  private ISchemaNodeDef newNode(IEAISchema Parent, String Name, int Type)
          throws InvalidNameException, InvalidTypeException {
    switch (Type) {
      case 0:
      case 1:
      case 2:
      case 3:
      case 4:
      case 5:
      case 6:
      case 7:
      case 8:
        return new SchemaLeafNodeDef(Parent, Name, Type);
      case 9:
        return new IEAISchema(Parent, Name);
    }
    throw new InvalidTypeException("Invalid type code:" + Type);
  }

  // A negative index counts back from the end of the list.
  private int adjustIndex(int Index, int Size)
          throws InvalidIndexException {
    int idx = Index;

    if (Index < 0) {
      idx += Size;
    }
    if ((idx < 0) || (idx >= Size)) {
      throw new InvalidIndexException(String.valueOf(Index));
    }

    return idx;
  }

  protected int adjustIndex(int Index)
          throws InvalidIndexException {
    return adjustIndex(Index, this._children.size());
  }

  /**
   * Schemas and references are returned as their own data types; any other node is treated as a
   * leaf and gives its stored type.
   */
  public IDataType getNodeType(String Path)
          throws InvalidPathException {
    ISchemaNodeDef def = getNode(Path);
    if ((def instanceof IEAISchema)) {
      return (IEAISchema) def;
    }
    if ((def instanceof IEAISchemaRef)) {
      return (IEAISchemaRef) def;
    }
    return ((SchemaLeafNodeDef) def).getIDataType();
  }

  /**
   * Compares type name, name and child count, then each child pair by position, so the same
   * children in a different order do not match. Nested schemas, including schema-typed leaves,
   * compare by recursion. Other leaf types must be the same object, references must match by name
   * and type name, and a pair of different kinds is unequal.
   */
  public static boolean twoSchemaEquals(IEAISchema schema1, IEAISchema schema2) {
    String typeName = schema1.getTypeName();
    if (!typeName.equals(schema2.getTypeName())) {
      return false;
    }
    String name = schema1.getName();
    if (!name.equals(schema2.getName())) {
      return false;
    }

    if (schema1._children.size() != schema2._children.size()) {
      return false;
    }

    int size = schema1._children.size();
    for (int i = 0; i < size; i++) {
      ISchemaNodeDef def1 = (ISchemaNodeDef) schema1._children.get(i);
      ISchemaNodeDef def2 = (ISchemaNodeDef) schema2._children.get(i);
      if ((def1 instanceof IEAISchema) && (def2 instanceof IEAISchema)) {
    	  if (!twoSchemaEquals((IEAISchema)def1,(IEAISchema)def2)) {
    	    return false;
    	  }
      } else if ((def1 instanceof SchemaLeafNodeDef) && (def2 instanceof SchemaLeafNodeDef)) {
        SchemaLeafNodeDef d1 = (SchemaLeafNodeDef) def1;
        SchemaLeafNodeDef d2 = (SchemaLeafNodeDef) def2;
        if (!d1.getName().equals(d2.getName())) {
          return false;
        }
        IDataType type1 = d1.getIDataType();
        IDataType type2 = d2.getIDataType();
        if (((type1 instanceof IEAISchema)) && ((type2 instanceof IEAISchema))) {
          boolean ret = twoSchemaEquals((IEAISchema) type1, (IEAISchema) type2);
          if (!ret) {
            return false;
          }
        } else if (type1 != d2.getIDataType()) {
          return false;
        }
      } else if (!(def1 instanceof IEAISchemaRef) || !(def2 instanceof IEAISchemaRef)) {
        return false;
      } else {
        IEAISchemaRef ref1 = (IEAISchemaRef) def1;
        IEAISchemaRef ref2 = (IEAISchemaRef) def2;
        if (!ref1.getName().equals(ref2.getName())) {
          return false;
        }
        if (!ref1.getTypeName().equals(ref2.getTypeName())) {
          return false;
        }
      }
    }
    return true;
  }

  private static final Logger _log = Logger.getLogger(IEAISchema.class);

  private String _name = "";

  private String _typeName = "";

  private ISchemaNodeDef _parent = null;

  /**
   * Holds the ISchemaNodeDef children in order; that order gives the positions used by index
   * paths, object building and equality.
   */
  private List _children = new ArrayList();

  /**
   * Builds a small sample tree of one schema holding a nested schema and a leaf, and prints the
   * stack trace of any exception.
   */
  public static void main(String argvs[]) {
    try {
      IEAISchema sa = new IEAISchema();
      sa.setName("a");
      sa.setTypeName("adsfsdf.dfdsafds");
      IEAISchema sb = new IEAISchema();
      sb.setName("b");
      SchemaLeafNodeDef la = new SchemaLeafNodeDef(null, "a");
      sa.addChild(sb);
      sa.addChild(la);

    }
    catch (Exception ex) {
      ex.printStackTrace();
    }
  }

  /**
   * Passes this node as both of the first two visitor arguments.
   */
  public Object accept(ISchemaNodeVisitor visitor, Object context)
      throws Exception {
    return visitor.visit(this,this, context);
  }

}
