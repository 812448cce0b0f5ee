package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitor;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * It defines a structure of IEAI Schema but doesn't contain any data. It is a
 * tree structure, which has tree nodes
 */
public class IEAISchemaDef extends AbstractElement implements ISchemaNodeDef,
		Cloneable, Serializable {

	/**
	 * constructor
	 */
	public IEAISchemaDef() {
		super(-1);
		name = DEFAULT_NAME;
	}

	/**
	 * constructor
	 * 
	 * @param Name
	 *            Name of this node
	 */
	public IEAISchemaDef(String Name) throws InvalidNameException {
		super(-1);
		this.setName(Name);
	}

	/**
	 * constructor
	 * 
	 * @param ID
	 *            internal unique number
	 */
	public IEAISchemaDef(String NameSpace, int ID) {
		super(ID);
		this._nameSpace = NameSpace;
		this.name = DEFAULT_NAME + ID;
	}

	/**
	 * constructor
	 * 
	 * @param Name
	 *            Name of this node
	 * @param ID
	 *            internal unique number
	 */
	public IEAISchemaDef(String NameSpace, String Name, int ID)
			throws InvalidNameException {
		super(Name, ID);
		this._nameSpace = NameSpace;
		this.setName(Name);
		try {
			this.setType(9);
		} catch (InvalidTypeException ex) {
		}
	}

	// ---------------------------------------------------
	// ------- Interface IElementVisitable --------
	// ---------------------------------------------------
	public void accept(IElementVisitor visitor, AbstractElement Old,
			AbstractElement New) {
		visitor.visit(this, Old, New);
	}

	// ---------------------------------------------------
	// ------- Interface ISchemaNodeDef --------
	// ---------------------------------------------------
	@Override
	public void setName(String SchemaDefName) throws InvalidNameException {
		if (!NodePathParser.verifyNodeName(SchemaDefName)) {
			throw new InvalidNameException(SchemaDefName);
		} else {
			this.name = SchemaDefName;
		}
	}

	@Override
	public int getType() {
		return 9;
	}

	@Override
	public void setType(int Type) throws InvalidTypeException {
		// can't reset the type of the schema definition, thus don't throw
		// exception.
	}

	@Override
	public boolean isLeafNode() {
		return false;
	}

	@Override
	public ISchemaNodeDef getParent() {
		return _parent;
	}

	@Override
	public void setParent(ISchemaNodeDef Parent) {
		this._parent = Parent;
	}

	public ISchemaNodeDef getChildAt(int index) {
		return (ISchemaNodeDef) _childList.get(index);
	}

	@Override
	public int getIndex(ISchemaNodeDef def) {
		ISchemaNodeDef node;
		int size = getChildCount();
		for (int i = 0; i < size; i++) {
			node = getChildAt(i);
			if (def == node) {
				return i;
			}
		}
		return -1;
	}

	public boolean isRoot() {
		return _parent == null;
	}

	public void add(ISchemaNodeDef def) {
		IEAISchemaDef parent = (IEAISchemaDef) def.getParent();
		if (parent != null) {
			parent.remove(def);
		}
		def.setParent(this);
		_childList.add(def);
	}

	public void insert(ISchemaNodeDef def, int index) {
		IEAISchemaDef parent = (IEAISchemaDef) def.getParent();
		if (parent != null) {
			parent.remove(def);
		}
		def.setParent(this);
		_childList.add(index, def);
	}

	public void remove(int index) {
		ISchemaNodeDef node = getChildAt(index);
		node.setParent(null);
		_childList.remove(index);
	}

	public void remove(Object child) {
		int index;
		if ((index = getIndex((ISchemaNodeDef) child)) != -1) {
			remove(index);
		}
	}

	public List getChildren() {
		return new ArrayList(_childList);
	}

	public int getChildCount() {
		return _childList.size();
	}

	@Override
	public String toString() {
		return name;
	}

	/**
	 * Get the topmost node
	 * 
	 * @return the topmost node
	 */
	public IEAISchemaDef getRoot() {
		return this._parent == null ? this
				: ((IEAISchemaDef) this._parent).getRoot();
	}

	@Override
	public String getNodePath() {

		// the parent doesn't exist
		if (isRoot()) {
			return "";
		}
		StringBuffer strBuffer = new StringBuffer();
		IEAISchemaDef parent = null;
		IEAISchemaDef node = this;
		while (true) {
			parent = (IEAISchemaDef) node.getParent();
			int index = parent.getIndex(node);
			strBuffer.insert(0, ']');
			strBuffer.insert(0, index);
			strBuffer.insert(0, '[');
			if (parent.isRoot()) {
				break;
			}
			strBuffer.insert(0, '.');
			node = parent;
		}
		return strBuffer.toString();
	}

	@Override
	public String getNameNodePath() {
		// the parent doesn't exist
		if (isRoot()) {
			return "";
		}
		StringBuffer strBuffer = new StringBuffer();
		IEAISchemaDef parent = null;
		IEAISchemaDef node = this;
		while (true) {
			parent = (IEAISchemaDef) node.getParent();
			String defName = node.getName();
			strBuffer.insert(0, defName);
			if (parent.isRoot()) {
				break;
			}
			strBuffer.insert(0, '.');
			node = parent;
		}
		return strBuffer.toString();
	}

	/**
	 * get it's clone object
	 * 
	 * @return a clone object
	 */
	public IEAISchemaDef getClone() {
		IEAISchemaDef ret = null;
		try {
			ret = (IEAISchemaDef) super.clone();
		} catch (CloneNotSupportedException ex) {
		} // ignore this exception
		ret._parent = null;
		ret._childList = new ArrayList();
		ISchemaNodeDef def;
		int size = _childList.size();
		for (int i = 0; i < size; i++) {
			def = (ISchemaNodeDef) _childList.get(i);
			if (def instanceof IEAISchemaDef) {
				ret.add(((IEAISchemaDef) def).getClone());
			} else if (def instanceof SchemaLeafNodeDef) {
				ret.add(((SchemaLeafNodeDef) def).getClone());
			} else if (def instanceof IEAISchemaRef) {
				ret.add(((IEAISchemaRef) def).getClone());
			}
		}
		return ret;
	}

	/**
	 * create a IEAISchema that duplicate this information
	 * 
	 * @return a IEAISchema that duplicate this information
	 */
	public IEAISchema createSchema() {
		IEAISchema sch = createSchema(this);
		try {
			if (this.isRoot() && !"".equals(_nameSpace)) {
				sch.setTypeName(this.getFullName());
			}
		} catch (InvalidNameException ex) {
		}
		return sch;
	}

	private IEAISchema createSchema(IEAISchemaDef def) {
		IEAISchema sch = new IEAISchema();
		try {
			sch.setName(def.getName());
		} catch (InvalidNameException ex) {
		} // ignore
		int size = def.getChildCount();
		Object obj = null;
		for (int i = 0; i < size; i++) {
			obj = def.getChildAt(i);
			if (obj instanceof IEAISchemaDef) {
				IEAISchema child = createSchema((IEAISchemaDef) obj);
				sch.addChild(child);
			} else if (obj instanceof SchemaLeafNodeDef) {
				SchemaLeafNodeDef childLeaf = ((SchemaLeafNodeDef) obj)
						.getClone();
				if (childLeaf != null
						&& childLeaf.getIDataType() instanceof ArraySchemaTypeDef) {
					ArraySchemaTypeDef arrayType = (ArraySchemaTypeDef) childLeaf
							.getIDataType();
					try {
						childLeaf.setType(arrayType.toArrayTypeInstance());
					} catch (Exception ex) {
					}
				}
				sch.addChild(childLeaf);
			} else if (obj instanceof IEAISchemaRef) {
				sch.addChild(((IEAISchemaRef) obj).getClone());
			}
		}
		return sch;
	}

	/**
	 * Removes the node from a specific path
	 * 
	 * @param path
	 *            path to a node
	 * @throws InvalidPathException
	 *             if the path is invalid
	 */
	public void deleteNode(String path) throws InvalidPathException {
		ISchemaNodeDef node = getNode(path);
		ISchemaNodeDef parent = (ISchemaNodeDef) node.getParent();
		((IEAISchemaDef) parent).remove(node);
	}

	@Override
	public String getTypeName() {
		return this.getFullName();
	}

	/**
	 * Get some node by its name
	 * 
	 * @param childName
	 *            name of the node
	 * @return the node found. null if nothing is found
	 */
	private ISchemaNodeDef getChildByName(String childName) {
		int size = getChildCount();
		Object obj;
		ISchemaNodeDef def;
		for (int j = 0; j < size; j++) {
			obj = getChildAt(j);
			def = (ISchemaNodeDef) obj;
			if (childName.equals(def.getName())) {
				return def;
			}
		}
		return null;
	}

	/**
	 * Looks up some node in a specific path
	 * 
	 * @param NodePath
	 *            path of the node
	 * @return the node found, or this node if the path is empty
	 * @throws InvalidPathException
	 *             if the path is invalid
	 */
	public ISchemaNodeDef getNode(String NodePath) throws InvalidPathException {
		if (NodePath == null) {
			return this;
		}
		String path = NodePath.trim();
		if (path.length() == 0) {
			return this;
		}
		int i;
		IEAISchemaDef currNode;
		List nodeList = null;

		try {
			nodeList = NodePathParser.parseNodePath(NodePath);
			currNode = this;
		} catch (Throwable ex) {
			throw new InvalidPathException();
		}
		for (i = 0; i < nodeList.size(); i++) {
			Object item = nodeList.get(i);
			ISchemaNodeDef child = null;
			if (item instanceof Integer) {

				child = currNode.getChildAt(((Integer) item).intValue());
			} else {
				child = currNode.getChildByName((String) item);
			}

			// node doesn't exist
			if (child == null) {
				throw new InvalidPathException(NodePath);
			}

			// it is the last one
			if (i == nodeList.size() - 1) {
				return child;
			}

			// not the last one
			if (i < nodeList.size() - 1) {
				if (child instanceof SchemaLeafNodeDef
						|| child instanceof IEAISchemaRef) {
					throw new InvalidPathException(NodePath);
				}
				currNode = (IEAISchemaDef) child;
			}
		} // end for
		throw new InvalidPathException("Invalid index in path" + NodePath);
	}

	// parent node
	private ISchemaNodeDef _parent;
	// sub-node
	private List _childList = new ArrayList();
	private static final String DEFAULT_NAME = "schema";

	/**
	 * Create the name of the next new schema node
	 * 
	 * @return new schema node name
	 */
	public static String createChildNodeName(IEAISchemaDef parentDef) {
		boolean notValidSchemaName = true;
		int i = 0;
		String newNamePre = "Unititled";
		String newName = newNamePre + i;
		while (notValidSchemaName) {
			if (istheBrotherSchemaDefNameSamed(parentDef, newName)) {
				i++;
				newName = newNamePre + i;
			} else {
				notValidSchemaName = false;
				break;
			}
		}
		return newName;
	}

	/**
	 * check whether a new schema node's name clashes with its brothers. If the
	 * name is null, check whether any two children share a name
	 * 
	 * @param parentDef
	 *            the parent schema node
	 * @param newName
	 *            the new name
	 * @return true if the name is already taken
	 */
	public static boolean istheBrotherSchemaDefNameSamed(IEAISchemaDef parentDef,
			String newName) {
		String checkName = newName;
		// check if the new name is valid
		if (checkName == null) {
			for (int i = 0; i < parentDef.getChildren().size(); i++) {
				checkName = parentDef.getChildAt(i).getName();
				for (int j = i + 1; j < parentDef.getChildren().size(); j++) {
					if (checkName.equals(parentDef.getChildAt(j).getName())) {
						return true;
					}
				}
			}
		} else if (checkName.equals("Schema")) {
			return true;
		} else {
			for (int i = 0; i < parentDef.getChildren().size(); i++) {
				if (checkName.equals(parentDef.getChildAt(i).getName())) {
					return true;
				}
			}
		}
		return false;
	}

	// ---------------------------------------------------
	// ----------------- Interface ISchemaNodeDef --------
	// ----------------------------------------------------
	public Object accept(ISchemaNodeVisitor visitor, Object context)
			throws Exception {
		return visitor.visit(this, createSchema(), context);
	}

}
