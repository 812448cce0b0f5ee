/*
 * Rebuilds a ParameterDef from its XML element. The type string is turned back into a data type,
 * then the name, read-only flag and optional description are set. Each missing value has its own
 * default, so an element lacking some attributes still loads.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * ParameterDef对象的XML回归类。回归是指将ParameterDef的有关数据由文件移到内存中。
 */
public class ParameterDefUnM implements XMLUnMarshaller {
	/**
	 * 构造函数
	 */
	private ParameterDefUnM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementUnMarshaller实例
	 */
	public static ParameterDefUnM getInstance() {
		if (_instance == null) {
			_instance = new ParameterDefUnM();
		}
		return _instance;
	}

	/**
	 * 由Element提供的XML标示，得到对象。
	 * 
	 * @param TheElement
	 *            要创建对象的Element（表示这个对象的XML数据）
	 * @param TinyLst
	 *            List 如果XML标示中有IDRef的信息，则为相应的返回列表
	 * @return 创建的对象
	 * @throws UnMarshallingException
	 *             回归异常
	 */
	public Object revert(Element TheElement, List TinyLst)
			throws UnMarshallingException {
		// Only a ParameterDef element is accepted; any other name fails with code -9002.
		if (!qParameterDef.equals(TheElement.getName())) {
			throw new UnMarshallingException(-9002);
		}
		ParameterDef param = new ParameterDef();

		// 处理数据类型，缺省为整型
		String type = TheElement.getAttributeValue(qIEAIType);
		// If the IEAIType attribute is missing, the integer type stays as the default; if it is
		// present, UnMarshallingHelper resolves it.
		IDataType parameterType = IntegerType.getInstance();
		if (type != null) {
			parameterType = UnMarshallingHelper.reverToType(type);
		}
		try {
			param.setType(parameterType);
		} catch (Exception ex) {
			_log.debug(ex.getMessage(), ex);
			throw new UnMarshallingException(ex);
		}

		String sName = TheElement.getAttributeValue(qName);
		// A missing Name attribute sets a null name.
		param.setName(sName);

		String sReadOnly = TheElement.getAttributeValue(qReadOnly);
		// Boolean.valueOf gives false for a missing attribute, and also for any text other than
		// true in any letter case.
		param.setReadOnly(Boolean.valueOf(sReadOnly));
		
		// 处理描述
		Element elDesc = TheElement.getChild(qDescription);
		// The description comes from a child element with surrounding whitespace trimmed; without
		// that child the description is not set.
		if(elDesc != null)
			param.setDescription(elDesc.getTextTrim());

		return param;
	}

	private static final String qParameterDef = "ParameterDef";
	private static final String qIEAIType = "IEAIType";
	private static final String qName = "Name";
	private static final String qReadOnly = "ReadOnly";
	private static final String qDescription = "Description";
	/** 单子。 */
	private static ParameterDefUnM _instance = null;
	/** log对象。 */
	private static final Logger _log = Logger.getLogger(ParameterDefUnM.class);
}
