/*
 * Holds an ordered tree of named values that can be read and written by path strings and saved to
 * or loaded from JDOM XML. Children are kept as name/value Node entries in one list, so a lookup
 * matches the first child with a name or takes a position, and reads count negative positions from
 * the end. A path read runs parseNodePath and then steps down one level at a time through
 * getChildValue, which hands non-IEAIObject values to ReflectHelper and turns any failure into
 * null; the typed getters then convert the final value. A path write creates missing intermediate
 * objects, and saveToXML and loadFromXML write and read a nested Schema/ChildNode/Name/Value
 * layout, recursing for nested objects.
 */
package com.unionpay.dc.uosp.auto.ec.core.data;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;
import com.unionpay.dc.uosp.auto.ec.core.element.InvalidPathException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IDataValueM;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IDataValueUnM;
import com.unionpay.dc.uosp.auto.ec.core.util.ReflectHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;

public class IEAIObject
{
	/**
	 * 返回指定路径的值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值，如果路径不存在，返回 null
	 * @throws InvalidPathException
	 *             如果路径无效，抛出异常
	 */
	public Object getValue(String nodePath) throws InvalidPathException
	{
		// The walk starts at this object and moves one level down per path element. The loop stops
		// as soon as a step yields null, so a missing intermediate level returns null instead of
		// throwing.
		Object currNode = this;
		// 解析路径
		List nodes = null;
		// An index error raised while parsing the path reaches callers as an invalid path.
		try
		{
			nodes = parseNodePath(nodePath);
		}
		catch (InvalidIndexException ex)
		{
			throw new InvalidPathException();
		}

		for (int i = 0; currNode != null && i < nodes.size(); i++)
		{
			currNode = getChildValue(currNode, nodes.get(i));
		}
		return currNode;
	}

	/**
	 * Resolves one path step. A Node is unwrapped to its value and resolved again. Any exception
	 * is logged at debug level and becomes null, so a bad name or index looks the same to getValue
	 * as an absent value.
	 */
	private static Object getChildValue(Object theObject, Object nameOrIndex)
	{
		try
		{
			if (theObject instanceof IEAIObject)
			{
				return ((IEAIObject) theObject).get(nameOrIndex);
			}
			else if (theObject instanceof Node)
			{
				return getChildValue(((Node) theObject).value, nameOrIndex);
			}
			else
			{
				return ReflectHelper.getObjectChildValue(theObject, nameOrIndex);
			}
		}
		catch (Exception ex)
		{
			_log.debug("Error getChildValue", ex);
			return null;
		}
	}

	/**
	 * Negative positions count from the end through adjustIndex: with 3 children, index -1 reads
	 * position 2. An out-of-range index returns null instead of throwing.
	 */
	public Object get(int index)
	{
		Object ret = null;
		try
		{
			int idx = adjustIndex(index);
			ret = ((Node) _children.get(idx)).value;
		}
		catch (InvalidIndexException ex)
		{
		}
		return ret;
	}

	public int getChildCount()
	{
		return _children.size();
	}

	/**
	 * Uses the same index rules as get(int) and returns null when the position is out of range.
	 */
	public String getNameByIndex(int index)
	{
		String ret = null;
		try
		{
			int idx = adjustIndex(index);
			ret = ((Node) _children.get(idx)).name;
		}
		catch (InvalidIndexException ex)
		{
		}
		return ret;
	}

	/**
	 * Only an Integer key is treated as a position; every other key is matched by its toString
	 * form. A Long key is therefore looked up as a name here, while set(Object) sends every Number
	 * to the positional form.
	 */
	public Object get(Object nameOrIndex)
	{
		if (nameOrIndex instanceof Integer)
			return get(((Integer) nameOrIndex).intValue());
		else
			return get(nameOrIndex.toString());
	}

	/**
	 * Scans in list order and returns the first match. addChild allows duplicate names, so a later
	 * duplicate can't be reached by name.
	 */
	public Object get(String name)
	{
		for (int i = 0; i < _children.size(); i++)
		{
			Node item = (Node) _children.get(i);
			if (item.name.equals(name))
				return item.value;
		}
		return null;
	}

	/**
	 * A Number key is truncated with intValue and used as a position; any other key is used as a
	 * name through its toString form.
	 */
	public void set(Object key, Object value) throws InvalidIndexException
	{
		if (key instanceof Number)
		{
			set(((Number) key).intValue(), value);
		}
		else
		{
			set(key.toString(), value);
		}
	}

	/**
	 * Replaces the value of the first child with this name and keeps its position; if no child
	 * matches, a new child is appended at the end.
	 */
	public void set(String name, Object value)
	{
		for (int i = 0; i < _children.size(); i++)
		{
			Node item = (Node) _children.get(i);
			if (item.name.equals(name))
			{
				item.value = value;
				return;
			}
		}
		_children.add(new Node(name.toString(), value));
	}

	/**
	 * Only replaces the value at an existing position and never appends. No negative adjustment is
	 * made here, so -1 makes the list throw IndexOutOfBoundsException, which is reported as
	 * InvalidIndexException.
	 */
	public void set(int index, Object value) throws InvalidIndexException
	{
		Node item = null;
		try
		{
			item = (Node) _children.get(index);
		}
		catch (IndexOutOfBoundsException ex)
		{
		}
		if (item == null)
		{
			throw new InvalidIndexException();
		}
		item.value = value;
	}

	/**
	 * 返回指定路径的 int 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 * @throws InvalidTypeException
	 *             如果路径不能表示整数，抛出异常
	 */
	public int getInt(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		// A null result, whether the path is missing or the stored value is null, raises
		// InvalidPathException. A Number is narrowed with intValue, so a Long of 4294967297 gives
		// 1; any other value is parsed from its string form.
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Number)
			return ((Number) ret).intValue();
		else
			return Integer.parseInt(ret.toString());
	}

	/**
	 * 返回指定路径的 long 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 * @throws InvalidTypeException
	 *             如果路径不能表示长整数，抛出异常
	 */
	public long getLong(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Number)
			return ((Number) ret).longValue();
		else
			return Long.parseLong(ret.toString());
	}

	/**
	 * 返回指定路径的 short 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 * @throws InvalidTypeException
	 *             如果路径不能表示短整数，抛出异常
	 */
	public short getShort(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Number)
			return ((Number) ret).shortValue();
		else
			return Short.parseShort(ret.toString());
	}

	/**
	 * 返回指定路径的 byte 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 * @throws InvalidTypeException
	 *             如果路径不能表示 byte 型，抛出异常
	 */
	public byte getByte(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		// A Number is narrowed with byteValue, so an Integer of 300 gives 44.
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Number)
			return ((Number) ret).byteValue();
		else
			return Byte.parseByte(ret.toString());
	}

	/**
	 * 返回指定路径的 float 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 * @throws InvalidTypeException
	 *             如果路径不能表示 float 型，抛出异常
	 */
	public float getFloat(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Number)
			return ((Number) ret).floatValue();
		else
			return Float.parseFloat(ret.toString());
	}

	/**
	 * 返回指定路径的 double 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 * @throws InvalidTypeException
	 *             如果路径不能表示 double 型，抛出异常
	 */
	public double getDouble(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Number)
			return ((Number) ret).doubleValue();
		else
			return Double.parseDouble(ret.toString());
	}

	/**
	 * 返回指定路径值的字符串形式
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值，如果路径不存在则返回 null
	 * @throws InvalidPathException
	 *             如果路径无效，抛出异常
	 */
	public String getString(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		// Unlike the numeric getters, this returns null for a missing value instead of throwing.
		Object ret = getValue(nodePath);
		if (ret == null)
			return null;

		return ret.toString();
	}

	/**
	 * 返回指定路径的 boolean 值
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的值
	 * @throws InvalidPathException
	 *             如果路径无效或值不存在，抛出异常
	 */
	public boolean getBoolean(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		// Boolean.parseBoolean gives true only for "true" in any letter case, so "yes" or "1" give
		// false rather than an error.
		Object ret = getValue(nodePath);
		if (ret == null)
			throw new InvalidPathException();

		if (ret instanceof Boolean)
			return ((Boolean) ret).booleanValue();
		else
			return Boolean.parseBoolean(ret.toString());
	}

	/**
	 * 获取映射图
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的 Map，不存在或不是 Map 时返回 null
	 * @throws InvalidPathException
	 *             如果路径无效，抛出异常
	 */
	public Map getMap(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		// A value of another type gives the same null as a missing value, so callers can't tell
		// the two cases apart.
		Object ret = getValue(nodePath);
		if (ret == null)
			return null;

		if (ret instanceof Map)
			return (Map) ret;
		else
			return null;
	}

	/**
	 * 获取 List
	 * 
	 * @param nodePath
	 *            指定路径
	 * @return 路径指向的 List，不存在或不是 List 时返回 null
	 * @throws InvalidPathException
	 *             如果路径无效，抛出异常
	 */
	public List getList(String nodePath) throws InvalidPathException, InvalidTypeException
	{
		Object ret = getValue(nodePath);
		if (ret == null)
			return null;

		if (ret instanceof List)
			return (List) ret;
		else
			return null;
	}

	/**
	 * 给指定路径设置值，中间节点不存在或不是 IEAIObject 时新建
	 * 
	 * @param nodePathList
	 *            路径数组
	 * @param value
	 *            需要设置的的值
	 * @throws InvalidIndexException
	 *             如果路径中的索引无效，抛出异常
	 */
	protected void implSetValue(List nodePathList, Object value) throws InvalidIndexException
	{
		// Every element except the last is followed downward. A missing step, or one holding a
		// non-IEAIObject value, is replaced by a new empty IEAIObject, so an existing scalar at
		// that step is overwritten. The last element is then set on the deepest object. A numeric
		// step past the end throws InvalidIndexException, because positional set never appends.
		IEAIObject currNode = this;

		for (int i = 0; i < nodePathList.size() - 1; i++)
		{
			Object item = currNode.get(nodePathList.get(i));
			if (!(item instanceof IEAIObject))
			{
				item = new IEAIObject();
				currNode.set(nodePathList.get(i), item);
			}
			currNode = (IEAIObject) item;
		}
		currNode.set(nodePathList.get(nodePathList.size() - 1), value);
	}

	/**
	 * 给指定路径设置值，如果不存在该路径，则按路径创建
	 * 
	 * @param nodePath
	 *            指定路径
	 * @param value
	 *            需要设置的的值
	 * @throws InvalidPathException
	 *             如果路径无效，抛出异常
	 */
	public void setValue(String nodePath, Object value)
			throws InvalidPathException, InvalidTypeException
	{
		List nodePathList = null;
		try
		{
			// Both parsing and writing can raise InvalidIndexException, and either one is reported
			// as InvalidPathException.
			nodePathList = parseNodePath(nodePath);
			implSetValue(nodePathList, value);
		}
		catch (InvalidIndexException ex)
		{
			throw new InvalidPathException();
		}
	}

	/**
	 * 在末尾添加一个 name/value 子节点
	 * 
	 * @param name
	 * @param value
	 */
	public void addChild(String name, Object value)
	{
		// Appends without checking for an existing child of the same name, so duplicate names can
		// arise.
		_children.add(new Node(name, value));
	}

	/**
	 * Inserts at a list position and shifts later children back by one; the list itself rejects
	 * positions outside 0..size.
	 */
	public void addChild(int index, String name, Object value)
	{
		_children.add(index, new Node(name, value));
	}

	List parseNodePath(String nodePath) throws InvalidPathException, InvalidIndexException
	{
		String path = nodePath;
		String prefix = null;
		// A leading "$" is removed before NodePathParser sees the path. It is then joined back
		// onto the string form of the first parsed element, so it stays part of the first child
		// name.
		if (nodePath.startsWith("$"))
		{
			path = path.substring(1);
			prefix = "$";
		}
		List ret = NodePathParser.parseNodePath(path);
		if (ret.size() > 0 && prefix != null)
		{
			String item = ret.get(0).toString();
			ret.set(0, prefix + item);
		}
		return ret;
	}

	public void deleteNode(String path) throws InvalidPathException
	{
	}

	public void deleteNode(String parentPath, String name) throws InvalidPathException
	{
	}

	public void deleteNode(String parentPath, int index) throws InvalidPathException
	{
	}

	public void addNode(String parentPath, String nodeName, Object type)
			throws InvalidNameException, InvalidPathException
	{
	}

	public void insertNode(String parentPath, int index, String nodeName, Object type)
			throws InvalidNameException, InvalidPathException, InvalidIndexException
	{
	}

	public Document toXML()
	{
		return null;
	}

	public Element saveToXML() throws MarshallingException
	{
		// The root Schema element gets one ChildNode per child in list order, each holding a Name
		// text element and a Value element.
		Element iObjE = new Element("Schema");

		Element nodeE;
		Element nameE;
		Element valueE;
		Iterator iterator = _children.iterator();

		while (iterator.hasNext())
		{
			nodeE = new Element("ChildNode");
			nameE = new Element("Name");
			valueE = new Element("Value");
			nodeE.addContent(nameE);
			nodeE.addContent(valueE);

			Node node = (Node) iterator.next();
			nameE.setText(node.name);
			// A nested IEAIObject recurses into its own Schema element; every other value is
			// converted by IDataValueM.
			if (!(node.value instanceof IEAIObject))
			{
				valueE.addContent(IDataValueM.getInstance().translate(node.value));
			}
			else
			{
				valueE.addContent(((IEAIObject) node.value).saveToXML());
			}
			iObjE.addContent(nodeE);
		}
		return iObjE;
	}

	public static IEAIObject fromXML(Element xml)
	{
		return null;
	}

	public static IEAIObject loadFromXML(Element xml) throws UnMarshallingException
	{
		// Only a Schema root is accepted; any other root name raises UnMarshallingException.
		if (xml.getName().equals("Schema") == false)
		{
			throw new UnMarshallingException(-9004);
		}

		IEAIObject iObjE = new IEAIObject();

		List nodeList = xml.getChildren();
		int size = nodeList.size();

		for (int i = 0; i < size; i++)
		{
			Element nodeE = (Element) nodeList.get(i);

			// Each child element is expected to contain Name and Value, with at least one element
			// inside Value; only the first element inside Value is read.
			String nodeName = nodeE.getChild("Name").getText();

			Object nodeValue = null;
			List list = nodeE.getChild("Value").getChildren();

			Element e = (Element) list.get(0);
			// A nested Schema element is rebuilt recursively, matching the layout written by
			// saveToXML.
			if ("Schema".equals(e.getName()))
			{
				nodeValue = loadFromXML(e);
			}
			else
			{
				try
				{
					// If revert fails, the exception is swallowed and the child is still added
					// with a null value, so its name and position survive.
					nodeValue = IDataValueUnM.revert(e, _tinyLst);
				}
				catch (UnMarshallingException tinyE)
				{
					// do nothing
				}
			}
			// Because children are built in order, inserting at i works like appending and keeps
			// document order.
			iObjE.addChild(i, nodeName, nodeValue);
		}
		return iObjE;
	}

	public void setFromXML(Element xml) throws IllegalArgumentException
	{
		return;
	}

	/**
	 * Negative indexes count back from size. With size 3, -1 becomes 2 and -3 becomes 0, while -4
	 * and 3 throw with the original index as the message.
	 */
	protected static int adjustIndex(int index, int size) throws InvalidIndexException
	{
		int idx = index;
		if (idx < 0)
			idx += size;

		if (idx >= 0 && idx < size)
			return idx;
		else
			throw new InvalidIndexException(String.valueOf(index));
	}

	private int adjustIndex(int index) throws InvalidIndexException
	{
		return adjustIndex(index, _children.size());
	}

	/**
	 * A mutable name/value pair. The set methods replace value in place, and nothing here changes
	 * name after construction.
	 */
	static class Node
	{
		Node(String name, Object value)
		{
			this.name = name;
			this.value = value;
		}

		String name;
		Object value;
	}

	/**
	 * Ordered children. Index methods use these positions, and XML output follows this order.
	 */
	private List _children = new ArrayList();

	/**
	 * A single static list shared by every loadFromXML call and passed to IDataValueUnM.revert
	 * each time.
	 */
	private static List _tinyLst = new ArrayList();

	// 日志
	private static final Logger _log = Logger.getLogger(IEAIObject.class);
}
