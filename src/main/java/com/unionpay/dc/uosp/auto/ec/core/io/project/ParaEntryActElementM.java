/*
 * Turns a ParaEntryActElement into an XML element of the same name and lets EntryActElementM fill
 * all of its content in place. Unlike the exit counterpart, it adds no attributes of its own, and
 * callers get a lazily created shared instance.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.EntryActElementM;

import org.jdom.Element;

/**
 * ParaEntryActElement对象的XML编列类。编列是指将工程中的数据由内存移到文件中。
 */
public class ParaEntryActElementM implements XMLMarshaller {
	/**
	 * 构造函数
	 */
	private ParaEntryActElementM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementMarshaller实例
	 */
	public static ParaEntryActElementM getInstance() {
		if (_instance == null) {
			_instance = new ParaEntryActElementM();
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
		// Any other object type, null included, fails with code -9001.
		if (!(TheObject instanceof ParaEntryActElement)) {
			throw new MarshallingException(-9001);
		}
		// The element is created here first, so the base translator writes into it rather than
		// returning an element of its own.
		Element ret = new Element(qParaEntryActElement);
		// 处理基类
		EntryActElementM.getInstance().translate(TheObject, ret);
		return ret;
	}

	private static final String qParaEntryActElement = "ParaEntryActElement";
	/** 单子。 */
	private static ParaEntryActElementM _instance = null;
}
