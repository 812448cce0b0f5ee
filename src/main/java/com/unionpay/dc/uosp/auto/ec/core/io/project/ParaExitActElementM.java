/*
 * Writes a ParaExitActElement as an XML element. ExitActElementM first fills in the common
 * exit-activity content, then two attributes record the aggregate flag and count as text.
 * ParaExitActElementUnM reads the same two attribute names back, so the names must stay the same
 * in both classes.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ExitActElementM;

import org.jdom.Element;

/**
 * ParaExitActElement对象的XML编列类。编列是指将工程中的数据由内存移到文件中。
 */
public class ParaExitActElementM implements XMLMarshaller {
	/**
	 * 构造函数
	 */
	private ParaExitActElementM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementMarshaller实例
	 */
	public static ParaExitActElementM getInstance() {
		if (_instance == null) {
			_instance = new ParaExitActElementM();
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
		// Objects that do not match, null included, fail with code -9001.
		if (!(TheObject instanceof ParaExitActElement)) {
			throw new MarshallingException(-9001);
		}
		ParaExitActElement elm = (ParaExitActElement) TheObject;
		Element ret = new Element(qParaExitActElement);
		// 处理基类
		ExitActElementM.getInstance().translate(TheObject, ret);
		// 参数区别
		ret.setAttribute(qAggregateSetting, String.valueOf(elm
				.isAggregateSetting()));
		// Both values are written as plain text, for example true and 3, and the reverter parses
		// them with Boolean.valueOf and Integer.parseInt.
		ret.setAttribute(qAggregateNumber, String.valueOf(elm
				.getAggregateNumber()));
		return ret;
	}

	private static final String qParaExitActElement = "ParaExitActElement";
	private static final String qAggregateSetting = "AggregateSetting";
	private static final String qAggregateNumber = "AggregateNumber";
	/** 单子。 */
	private static ParaExitActElementM _instance = null;
}
