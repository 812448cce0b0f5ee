/*
 * Turns a DTD element with child elements into an internal schema definition by walking its
 * content model recursively. ATTLIST entries become flagged leaf nodes. Each named child gets a
 * deserializer picked by cardinality and type: array when repeated, basic when it accepts the
 * element, a schema reference when a runtime is current, and a nested instance of this class
 * otherwise. The names on the current path are passed down as fresh copies, so meeting a name
 * again throws instead of recursing forever. A child that fails is logged and left out; the parent
 * is still built.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.SchemaDirector;
import com.wutka.dtd.DTDCardinal;
import com.wutka.dtd.DTDContainer;
import com.wutka.dtd.DTDElement;
import com.wutka.dtd.DTDItem;
import com.wutka.dtd.DTDName;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * <p>Title: InnerSchemaDTDDeserizlier</p>
 * <p>Description: 将含子元素的DTD Element映射为内部结构(IEAISchemaDef)</p>
 */
public class InnerSchemaDTDDeserizlier implements IDTDDeserializer {

	private static final Logger _log = Logger
			.getLogger(InnerSchemaDTDDeserizlier.class);

	/** 当前路径上的元素名，用于发现循环引用 */
	private List _list;

	public InnerSchemaDTDDeserizlier(List list) {
		this._list = list;
	}

	public ISchemaNodeDef DTDToSchemaNode(DTDElement dtdElement)
			throws ImportException {
		// A null element, such as a lookup of an undeclared name, fails with INVALID_ELEMENT.
		if (dtdElement == null) {
			throw new ImportException(ImportException.INVALID_ELEMENT,
					"element not declared");
		}
		String name = dtdElement.getName();
		// Example: A contains B and B contains A. Deserializing B under path [A] builds path
		// [A,B], and its child A is found on the path and rejected.
		if (this._list.contains(name)) {
			throw new ImportException(ImportException.NOT_INNER_SCHEMA,
					"cycle reference of element " + name);
		}
		// The path is copied so the caller's list is never changed and every sibling starts from
		// the same path.
		List path = new ArrayList();
		path.addAll(this._list);
		path.add(name);

		IEAISchemaDef schemaDef = new IEAISchemaDef();
		try {
			// An invalid element name is only logged; building continues.
			schemaDef.setName(name);
		} catch (InvalidNameException e) {
			_log.debug(e.getMessage(), e);
		}

		// ATTLIST中的属性作为"__"开头的字符串节点
		Iterator it = dtdElement.attributes.keySet().iterator();
		while (it.hasNext()) {
			String attName = (String) it.next();
			// Each attribute becomes a leaf created with type code 2. An InvalidTypeException
			// silently drops that attribute, while an invalid name aborts the whole element with
			// INVALID_ATTR_NAME.
			try {
				schemaDef.add(new SchemaLeafNodeDef(schemaDef,
						SchemaDirector.ATTIBUTE_FLAG + attName, 2));
			} catch (InvalidTypeException e) {
			} catch (InvalidNameException e) {
				_log.debug(e.getMessage(), e);
				throw new ImportException(ImportException.INVALID_ATTR_NAME,
						"invalid attribute name " + attName);
			}
		}

		addChildren(schemaDef, dtdElement.content, false, path);
		return schemaDef;
	}

	// 递归遍历内容模型(嵌套的sequence/choice)，为每个DTDName生成子节点
	private void addChildren(IEAISchemaDef schemaDef, DTDItem item,
			boolean many, List path) throws ImportException {
		// The many flag is inherited. Once any enclosing container is * or +, every name beneath
		// it becomes an array node. Example: (a,b)* makes both a and b arrays.
		if (item instanceof DTDContainer) {
			boolean itemsMany = many || isMany(item);
			DTDItem[] items = ((DTDContainer) item).getItems();
			for (int i = 0; i < items.length; i++) {
				addChildren(schemaDef, items[i], itemsMany, path);
			}
		} else if (item instanceof DTDName) {
			String childName = ((DTDName) item).getValue();
			DTDElement child = new DTDDocument().getDTDElement(childName);
			// An undeclared child throws out of DTDToSchemaNode, unlike a deserializer failure
			// below, which only drops that child.
			if (child == null) {
				throw new ImportException(ImportException.INVALID_ELEMENT,
						"element not declared: " + childName);
			}
			// Each child gets its own copy of the path, so branches never see each other's names.
			List list = new ArrayList();
			list.addAll(path);

			ISchemaNodeDef node = null;
			IDTDDeserializer deserializer = null;
			if (many || isMany(item)) {
				deserializer = new ArrayTypeDTDDeserializer(list);
			} else {
				BasicTypeDTDDeserializer basic = new BasicTypeDTDDeserializer();
				if (basic.canDeserialize(child)) {
					deserializer = basic;
				} else if (IEAIRuntime.current() != null) {
					deserializer = new SchemaRefDTDDeserializer();
				} else {
					deserializer = new InnerSchemaDTDDeserizlier(list);
				}
			}
			// 不能反序列化的子元素(如循环引用)被跳过，同canDeserialize
			try {
				node = deserializer.DTDToSchemaNode(child);
			} catch (ImportException e) {
				_log.debug(e.getMessage(), e);
			}
			if (node != null) {
				schemaDef.add(node);
			}
		}
	}

	/**
	 * Only * and + count as repeated; ? and a plain name yield a single node.
	 */
	private static boolean isMany(DTDItem item) {
		return DTDCardinal.ZEROMANY.equals(item.getCardinal())
				|| DTDCardinal.ONEMANY.equals(item.getCardinal());
	}

	/**
	 * Runs a full conversion and discards the result, so it costs as much as DTDToSchemaNode and
	 * gives the same answer.
	 */
	public boolean canDeserialize(DTDElement e) {
		try {
			this.DTDToSchemaNode(e);
			return true;
		} catch (ImportException e1) {
		}
		return false;
	}

	/**
	 * 检查从root开始的内容模型中是否有元素循环引用
	 *
	 * @param root 起始元素
	 * @param list 已经过的元素名
	 * @return true 存在循环引用
	 */
	public static boolean checkCycleReference(DTDElement root, List list) {
		// A null element, such as an undeclared child, counts as no cycle. Each branch extends its
		// own copy of the path, so A containing (B,B) is fine, while A→B→A returns true.
		if (root == null) {
			return false;
		}
		if (list.contains(root.getName())) {
			return true;
		}
		List path = new ArrayList();
		path.addAll(list);
		path.add(root.getName());
		return checkItem(root.content, path);
	}

	private static boolean checkItem(DTDItem item, List path) {
		if (item instanceof DTDContainer) {
			DTDItem[] items = ((DTDContainer) item).getItems();
			for (int i = 0; i < items.length; i++) {
				if (checkItem(items[i], path)) {
					return true;
				}
			}
		} else if (item instanceof DTDName) {
			DTDElement child = new DTDDocument()
					.getDTDElement(((DTDName) item).getValue());
			return checkCycleReference(child, path);
		}
		return false;
	}
}
