/*
 * Describes a data type either as XML under an "IEAIType" root or as a plain type-name string.
 * Both methods test the object against ArrayType, IEAISchemaRef and IEAISchema in that order, so
 * an object takes the first branch it matches. Any other object is cast to IDataType and described
 * by its type name. Inline schemas are passed to IEAISchemaM for their XML form.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

public class IDataTypeM implements XMLMarshaller {
	private IDataTypeM()
	{

	}

	/**
	 * Created on the first call and kept in a static field; later calls return the same instance.
	 */
	public static IDataTypeM getInstance()
	{
		if (_instance == null)
		{
			_instance = new IDataTypeM();
		}
		return _instance;
	}

	public String transToString(Object TheObject)
	{
		String type = "";
		// For an IEAISchema no name is assigned, so the empty string this starts with is what gets
		// returned.
		if (TheObject instanceof ArrayType)
		{
			type = ((IDataType) TheObject).getTypeName();
		}
		else if (TheObject instanceof IEAISchemaRef)
		{
			type = ((IEAISchemaRef) TheObject).getTypeName();
		}
		else if (TheObject instanceof IEAISchema)
		{
			try {
				throw new MarshallingException(-9001);
			} catch (MarshallingException e) {
			}
		}
		else
		{
			// Normal Type
			type = ((IDataType) TheObject).getTypeName();
		}

		return type;
	}

	public Element translate(Object TheObject)
			throws MarshallingException
	{
		// Arrays become an "Array" child holding the type name, references become a "SchemaRef"
		// child holding the referenced name, and schemas become a nested "Schema" tree. Any other
		// type becomes an empty child named after the type itself.
		Element ret = new Element("IEAIType");
		if (TheObject instanceof ArrayType)
		{
			Element e = new Element("Array");
			e.setText(((IDataType) TheObject).getTypeName());
			ret.addContent(e);
		}
		else if (TheObject instanceof IEAISchemaRef)
		{
			String typeName = ((IEAISchemaRef) TheObject).getTypeName();
			Element e = new Element("SchemaRef");
			e.setText(typeName);
			ret.addContent(e);
		}
		else if (TheObject instanceof IEAISchema)
		{
			Element schemaE = IEAISchemaM.getInstance().translate(TheObject);
			ret.addContent(schemaE);
		}
		else
		{
			// The type name is used as an element name, so JDOM requires it to be a legal XML
			// name.
			Element e = new Element(((IDataType) TheObject).getTypeName());
			ret.addContent(e);
		}
		return ret;
	}

	private static IDataTypeM _instance;
}
