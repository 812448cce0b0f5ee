package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;

import java.io.Serializable;

/**
 * Defines the operative parameters for a Function or Workflow.
 *
 *
 * @see IEAISchemaRef
 */
public class ParameterDef implements Serializable{

	/**
	 * Create a new instance of ParameterDef. The initial
	 * name of this parameter is set to "" and the initial
	 * parameter type is Void.
	 */
	public ParameterDef() {
		this("", VoidType.getInstance());
	}

	/**
	 * Create a new instance of ParameterDef with the given name
	 * and parameter type. 
	 *
	 * @param Name Name of the corresponding parameter.
	 * @param Type DataType of this parameter.
	 */
	public ParameterDef(String Name, IDataType Type) {
		this(Name, Type, false, null);
	}
	
	public ParameterDef(String Name, IDataType Type, String Desc) {
		this(Name, Type, false, Desc);
	}

	public ParameterDef(String Name, IDataType Type, boolean readOnly, String Desc) {
		_name = Name;
		_type = Type;
		_readOnly = readOnly;
		_description = Desc;
	}

	/**
	 * Assign a String to identify the parameter.
	 *
	 * @param Name Name to assign to the parameter.
	 */
	public void setName(String Name) {
		_name = Name;
	}

	/**
	 * Retrieve the parameter's name.
	 *
	 * @return String Name of the parameter.
	 */
	public String getName() {
		return _name;
	}

	/**
	 * Retrieve the parameter's IDataType.
	 *
	 * @return IDataType Object.
	 */
	public IDataType getIDataType() {
		return _type;
	}
	
	/**
	 * Retrieve the actual DataType of this parameter. If the
	 * type is encapsulated in an IEAISchemaRef, the referenced
	 * schema is returned; if it cannot be found, the type is
	 * replaced by Integer.
	 *
	 * @return DataType instance of this parameter.
	 */
	public IDataType getType() {
		IDataType Result = null;
		if (_type instanceof IEAISchemaRef) {
			Result = null;
			Result = ((IEAISchemaRef)_type).getSchema();
			if (Result != null)
			{
				return Result;
			}
			//如果为引用类型，找不到对应的schema，就把它当作Integer类型。
			try{
				_type = DataTypeFactory.getInstance().getDataTypeInstance("Integer");
			}catch(DataTypeException exp){}
			return _type;
		} else {
			return _type;
		}
	}
	
	/**
	 * Returns the description.
	 * 
	 * @return String
	 */
	public String getDescription() {
		return _description;
	}

	/**
	 * Sets the description.
	 * 
	 * @param Desc
	 *            The description to set
	 */
	public void setDescription(String Desc) {
		_description = Desc;
	}

	/**
	 * Retrieve the name of the parameter's defined data-type.
	 *
	 * @return String of parameter's data-type.
	 *
	 * @see DataTypeFactory
	 * @see IDataType
	 */
	public String getTypeName() {
		return _type.getTypeName();
	}

	/**
	 * Set the DataType of this parameter. If the DataType
	 * being passed is a named schema, a reference
	 * is automatically created and stored.
	 *
	 * @param Type DataType to assign to this parameter.
	 */
	public void setType(IDataType Type) {
		if (Type instanceof IEAISchema && 
		   !("".equals(Type.getTypeName()))) {
			try {
				_type = new IEAISchemaRef(Type.getTypeName());
            } catch (InvalidNameException exp) {
                _type = Type;
            }
        } else {
            _type = Type;
        }
    }
	
	/**
	 * @param readOnly the readOnly to set
	 */
	public void setReadOnly(boolean readOnly) {
		_readOnly = readOnly;
	}

	/**
	 * @return the readOnly
	 */
	public boolean isReadOnly() {
		return _readOnly;
	}

	/**
	 * Returns the string representation of this object ... i.e. the
	 * name of the parameter.
	 *
	 * @return String representation of this object.
	 */
	public String toString() {
		return _name;
	}

	private String _name;
	private IDataType _type;
	private boolean _readOnly;
	private String _description = "";
}
