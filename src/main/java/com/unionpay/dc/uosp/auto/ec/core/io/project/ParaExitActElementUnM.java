/*
 * Rebuilds a ParaExitActElement. After the name check, ExitActElementUnM reads the common
 * exit-activity data and uses this class as the IElementCreatable factory. The optional
 * AggregateSetting and AggregateNumber attributes are then applied on top of that result. A
 * missing attribute leaves whatever value the constructor in createElement set.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ExitActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * ParaExitActElement对象的XML回归类。回归是指将ParaExitActElement的有关数据由文件移到内存中。
 */
public class ParaExitActElementUnM implements XMLUnMarshaller,
		IElementCreatable {
	/**
	 * 构造函数
	 */
	private ParaExitActElementUnM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementUnMarshaller实例
	 */
	public static ParaExitActElementUnM getInstance() {
		if (_instance == null) {
			_instance = new ParaExitActElementUnM();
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
		// Any other element name fails with code -9002.
		if (!qParaExitActElement.equals(TheElement.getName())) {
			throw new UnMarshallingException(-9002);
		}

		ExitActElementUnM exitActUnM = ExitActElementUnM.getInstance();
		ParaExitActElement actElement = (ParaExitActElement) exitActUnM.revert(
				TheElement, this, TinyLst);
		// 设置其它参数
		if (TheElement.getAttributeValue(qAggregateSetting) != null) {
			// Boolean.valueOf gives true only for the text true, in any letter case; any other
			// text gives false rather than an error.
			actElement.setAggregateSetting(Boolean.valueOf(
					TheElement.getAttributeValue(qAggregateSetting))
					.booleanValue());
		}
		if (TheElement.getAttributeValue(qAggregateNumber) != null) {
			// A non-numeric value such as 3a makes Integer.parseInt throw NumberFormatException,
			// which is unchecked and is not wrapped in UnMarshallingException.
			actElement.setAggregateNumber(Integer.parseInt(TheElement
					.getAttributeValue(qAggregateNumber)));
		}
		return actElement;
	}

	/**
	 * 建造ParaExitActElement对象
	 * 
	 * @param ID
	 *            标识
	 * @param Name
	 *            名称
	 * @return ParaExitActElement对象
	 */
	public Object createElement(int ID, String Name) {
		// The third argument is the same fixed value as in the entry counterpart, and ID and Name
		// are supplied by the caller.
		return new ParaExitActElement(Name, ID, 100);
	}

	private static final String qParaExitActElement = "ParaExitActElement";
	private static final String qAggregateSetting = "AggregateSetting";
	private static final String qAggregateNumber = "AggregateNumber";
	/** 单子。 */
	private static ParaExitActElementUnM _instance = null;
}
