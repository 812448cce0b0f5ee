/*
 * Reads a ParaEntryActElement back from XML. revert checks the element name and then hands the
 * element, the reference list and this object to EntryActElementUnM, which does the reading. This
 * class takes part only as the IElementCreatable factory through createElement. No extra
 * attributes are read, which matches ParaEntryActElementM.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.EntryActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * ParaEntryActElement对象的XML回归类。回归是指将ParaEntryActElement的有关数据由文件移到内存中。
 */
public class ParaEntryActElementUnM implements XMLUnMarshaller,
		IElementCreatable {
	/**
	 * 构造函数
	 */
	private ParaEntryActElementUnM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementUnMarshaller实例
	 */
	public static ParaEntryActElementUnM getInstance() {
		if (_instance == null) {
			_instance = new ParaEntryActElementUnM();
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
		// Any name other than ParaEntryActElement fails with code -9002.
		if (!qParaEntryActElement.equals(TheElement.getName())) {
			throw new UnMarshallingException(-9002);
		}

		EntryActElementUnM entryActUnM = EntryActElementUnM.getInstance();
		// The cast expects the base reverter to return an object built through the factory passed
		// in; any other type would fail with ClassCastException.
		ParaEntryActElement actElement = (ParaEntryActElement) entryActUnM
				.revert(TheElement, this, TinyLst);
		return actElement;
	}

	/**
	 * 建造ParaEntryActElement对象
	 * 
	 * @param ID
	 *            标识
	 * @param Name
	 *            名称
	 * @return ParaEntryActElement对象
	 */
	public Object createElement(int ID, String Name) {
		// ID and Name come from the caller, and the third constructor argument is fixed at 100,
		// the same value ParaExitActElementUnM uses.
		return new ParaEntryActElement(Name, ID, 100);
	}

	private static final String qParaEntryActElement = "ParaEntryActElement";
	/** 单子。 */
	private static ParaEntryActElementUnM _instance = null;
}
