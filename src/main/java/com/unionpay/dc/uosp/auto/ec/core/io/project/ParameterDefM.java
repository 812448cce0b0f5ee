/*
 * Writes a ParameterDef as an XML element whose attributes carry its name, read-only flag and
 * type, plus an optional Description child. Schema types are not written in full. Instead, a
 * reference naming the schema is built and its type string is stored. ParameterDefUnM reads the
 * same names back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

/**
 * ParameterDef对象的XML编列类。编列是指将工程中的数据由内存移到文件中。
 */
public class ParameterDefM implements XMLMarshaller {
	/**
	 * 构造函数
	 */
	private ParameterDefM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementMarshaller实例
	 */
	public static ParameterDefM getInstance() {
		if (_instance == null) {
			_instance = new ParameterDefM();
		}
		return _instance;
	}

	/**
	 * 转换某对象，生成Element
	 * 
	 * @param TheObject
	 *            要转换的对象
	 * @return Element 将被附加到的Element结构
	 * @throws MarshallingException
	 *             编列异常
	 */
	public Element translate(Object TheObject) throws MarshallingException {
		// Objects other than ParameterDef, null included, fail with code -9001.
		if (!(TheObject instanceof ParameterDef)) {
			throw new MarshallingException(-9001);
		}
		ParameterDef param = (ParameterDef) TheObject;
		Element ret = new Element(qParameterDef);

		// 处理参数属性
		ret.setAttribute(qName, param.getName());
		ret.setAttribute(qReadOnly, String.valueOf(param.isReadOnly()));

		// 处理参数数据类型，Schema类型以引用方式保存
		IDataType type = param.getIDataType();
		// For a schema type only its type name is kept. IEAISchemaRef may reject that name with
		// InvalidNameException, which is turned into code -9002.
		if (type instanceof IEAISchema) {
			IEAISchemaRef ref = null;
			try {
				ref = new IEAISchemaRef(type.getTypeName());
				ret.setAttribute(qIEAIType, MarshallingHelper.typeNameToType(ref));
			} catch (InvalidNameException ex) {
				throw new MarshallingException(-9002);
			}
		} else {
			// Every other type is converted to its type string directly by MarshallingHelper.
			ret.setAttribute(qIEAIType, MarshallingHelper.typeNameToType(type));
		}
		
		// 处理描述
		if(param.getDescription() != null && !param.getDescription().trim().equals("")){
			Element elDesc = MarshallingHelper.transString(qDescription, param.getDescription());
			ret.addContent(elDesc);
		}
		return ret;
	}

	private static final String qParameterDef = "ParameterDef";
	private static final String qIEAIType = "IEAIType";
	private static final String qName = "Name";
	private static final String qReadOnly = "ReadOnly";
	private static final String qDescription = "Description";
	/** 单子。 */
	private static ParameterDefM _instance = null;
}
