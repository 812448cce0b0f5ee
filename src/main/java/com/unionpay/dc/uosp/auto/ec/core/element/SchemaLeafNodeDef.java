package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;

import org.apache.log4j.Logger;

/**
 * leaf node in schema definition. It holds the data type of the node
 * (a basic type or an array type).
 */
public class SchemaLeafNodeDef implements ISchemaNodeDef, Cloneable {
	/**
	 * constructor, the type of the node is Integer
	 * @param Parent parent node (only recorded, the node is not added to it)
	 * @param Name name of the node
	 * @throws InvalidNameException if the name is not a valid node name
	 */
	public SchemaLeafNodeDef(ISchemaNodeDef Parent, String Name)
			throws InvalidNameException {
		_parent = Parent;
		setName(Name);
	}

	/**
	 * constructor
	 * @param Parent parent node (only recorded, the node is not added to it)
	 * @param Name name of the node
	 * @param Type type code, see DataTypeNames
	 * @throws InvalidNameException if the name is not a valid node name
	 * @throws InvalidTypeException if the type code is unknown
	 */
	public SchemaLeafNodeDef(ISchemaNodeDef Parent, String Name, int Type)
			throws InvalidNameException, InvalidTypeException {
		this(Parent, Name);
		setType(Type);
	}

	//---------------------------------------------------
	//------- Interface ISchemaNodeDef --------
	//---------------------------------------------------
	public void setName(String Name) throws InvalidNameException {
		if (!NodePathParser.verifyNodeName(Name)) {
			throw new InvalidNameException(Name);
		}
		_name = Name;
	}

	public String getName() {
		return _name;
	}

	/**
	 * get the type code of this node, 7 for any array type
	 * @return type code
	 */
	public int getType() {
		if (_type instanceof IDataArrayType) {
			return 7;
		}
		return _type.getType();
	}

	public void setType(int Type) throws InvalidTypeException {
		_type = DataTypeFactory.getInstance().getDataTypeInstance(Type);
	}

	/**
	 * set the data type of this node
	 * @param Type data type
	 * @throws InvalidTypeException if the type is null
	 */
	public void setType(IDataType Type) throws InvalidTypeException {
		if (Type == null) {
			throw new InvalidTypeException();
		}
		_type = Type;
	}

	/**
	 * get the data type of this node
	 * @return data type
	 */
	public IDataType getIDataType() {
		return _type;
	}

	public String getTypeName() {
		return _type.getTypeName();
	}

	public boolean isLeafNode() {
		return true;
	}

	public ISchemaNodeDef getParent() {
		return _parent;
	}

	public void setParent(ISchemaNodeDef Parent) {
		_parent = Parent;
	}

	/**
	 * get its clone object, without parent
	 * @return a clone
	 */
	public SchemaLeafNodeDef getClone() {
		SchemaLeafNodeDef def = null;
		try {
			def = (SchemaLeafNodeDef) super.clone();
		} catch (CloneNotSupportedException ex) {
			_log.debug(ex.getMessage(), ex);
		}
		def._parent = null;
		return def;
	}

	public String toString() {
		return _name + " : " + getTypeName();
	}

	public String getNodePath() {
		return IEAISchemaRef.getNodePath(this);
	}

	public String getNameNodePath() {
		return IEAISchemaRef.getNameNodePath(this);
	}

	public int getIndex(ISchemaNodeDef child) {
		throw new UnsupportedOperationException();
	}

	public Object accept(ISchemaNodeVisitor visitor, Object context)
			throws Exception {
		return visitor.visit(this, getIDataType(), context);
	}

	//Name
	private String _name = "";
	//data type of the node
	private IDataType _type = IntegerType.getInstance();
	//parent node
	private ISchemaNodeDef _parent;
	private static final Logger _log =
		Logger.getLogger(SchemaLeafNodeDef.class);
}
