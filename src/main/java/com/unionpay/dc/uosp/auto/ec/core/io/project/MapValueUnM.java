/*
 * Rebuilds a MapObject from a Map XML element. Each child is a pair holding a Key and a Value
 * wrapper, and the first child element of each wrapper is reverted through IDataValueUnM with the
 * same reference list. Keys and values can therefore be any type that reverter handles.
 * getInstance hands out one lazily created instance, and revert keeps no state between calls.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.MapObject;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * Data类型的XML回归类――Map类型
 */
public class MapValueUnM implements XMLUnMarshaller {
	/**
	 * 构造函数
	 */
	private MapValueUnM() {
	}

	/**
	 * 返回实例。
	 * 
	 * @return IElementUnMarshaller实例
	 */
	public static MapValueUnM getInstance() {
		if (_instance == null) {
			_instance = new MapValueUnM();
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
		// Only an element named Map is accepted; any other name fails with code -9004 before any
		// child is read.
		if (!TheElement.getName().equals(qMap)) {
			throw new UnMarshallingException(-9004);
		}
		MapObject retMap = new MapObject();
		// 把elmap的所有Item读出放入
		List pairList = TheElement.getChildren();
		int size = pairList.size();
		for (int i = 0; i < size; i++) {
			// Every child is read as a pair, so a pair that lacks Key or Value, or has an empty
			// wrapper, ends in a runtime exception here rather than an UnMarshallingException.
			Element keyE = ((Element) pairList.get(i)).getChild(qKey);
			Element valueE = ((Element) pairList.get(i)).getChild(qValue);
			Object revertKey = IDataValueUnM.revert((Element) keyE.getChildren()
					.get(0), TinyLst);
			Object revertValue = IDataValueUnM.revert((Element) valueE
					.getChildren().get(0), TinyLst);
			try {
				retMap.put(revertKey, revertValue);
			} catch (InvalidTypeException ex) {
				_log.debug(ex.getMessage(), ex);
			}
		}
		return retMap;
	}
	
	private static final String qMap = "Map";
	private static final String qKey = "Key";
	private static final String qValue = "Value";
	private static final Logger _log = Logger.getLogger(MapValueUnM.class);
	/** 单子。 */
	private static MapValueUnM _instance = null;
}
