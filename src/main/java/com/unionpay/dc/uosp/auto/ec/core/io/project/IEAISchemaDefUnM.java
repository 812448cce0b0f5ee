/*
 * Rebuilds IEAISchemaDef trees from the XML layout written by IEAISchemaDefM. The top-level
 * definition is built through ElementUnM, which calls back into createElement, and it must carry a
 * NameSpace attribute. Nested definitions are rebuilt by revertSDEFBranchNode from their Name
 * attribute alone. Both walk the optional CHILDREN element and dispatch each child by tag name to
 * this class, IEAISchemaRefUnM or SchemaLeafNodeDefUnM. Recoverable problems are appended to the
 * caller's TinyLst through UnMarshallingHelper, while a wrong root tag raises
 * UnMarshallingException.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class IEAISchemaDefUnM implements IElementCreatable, XMLUnMarshaller{
	private IEAISchemaDefUnM()
	{
		
	}
	
	public static IEAISchemaDefUnM getInstance()
	{
		if (_instance == null)
		{
			_instance = new IEAISchemaDefUnM();
		}
		return _instance;
	}

	public Object revert(Element TheElement, List TinyLst)
		throws UnMarshallingException
	{
		// The root must be named "IEAISchemaDef"; otherwise -9002 is thrown before anything is
		// built.
		if (!"IEAISchemaDef".equals(TheElement.getName())) 
		{ 
			throw new UnMarshallingException(-9002); 
		}
		
		// ElementUnM reads the shared element data and uses this object, as IElementCreatable, to
		// construct the definition.
		IEAISchemaDef def 
			= (IEAISchemaDef)ElementUnM.getInstance().revert(TheElement, this);

		// 获取IEAISchemaDef在硬盘上的存储名字空间
		String nameSpace = TheElement.getAttributeValue("NameSpace");
		// A missing NameSpace attribute is fatal here (-9005); branch nodes never read this
		// attribute.
		if (nameSpace == null)
		{	throw new UnMarshallingException(-9005);	}
		def.setNameSpace(nameSpace);
		
		// 获得IEAISchemaDef下挂的子树
		Element elChilds = TheElement.getChild("CHILDREN");
		// A missing or empty CHILDREN element yields a definition with no children.
		if ( elChilds == null )		// 不存在子树
		{
			return def;
		}
		if (elChilds.getChildren().isEmpty())
		{				return def;				}

		// 将得到的子树,全部放入IEAISchemaDef中
		Iterator itChilds = elChilds.getChildren().iterator();
		// In this top-level loop, children with an unrecognised tag are skipped rather than
		// rejected.
		while(itChilds.hasNext()) 
		{
			Element elChild = (Element)itChilds.next();
			// 如果得到IEAISchemaDef
			if ("IEAISchemaDef".equals(elChild.getName()))
			{
				def.add((IEAISchemaDef)revertSDEFBranchNode(elChild, TinyLst));
				continue;
			}
			
			// 如果是IEAISchemaRef
			if ("IEAISchemaRef".equals(elChild.getName()))
			{
				IEAISchemaRefUnM _refUnM = IEAISchemaRefUnM.getInstance();
				// The result's runtime type picks the add overload: an IEAISchemaRef is added as a
				// reference, and anything else is cast to SchemaLeafNodeDef.
				if (_refUnM.revert(elChild, TinyLst) instanceof IEAISchemaRef)
				{
					def.add((IEAISchemaRef)_refUnM.revert(elChild, TinyLst));
					continue;
				}
				else
				{
					def.add((SchemaLeafNodeDef)_refUnM.revert(elChild, TinyLst));
					continue;
				}
			}
			
			// 如果是SchemaLeafNodeDef
			if ("SchemaLeafNodeDef".equals(elChild.getName()))
			{
				def.add((SchemaLeafNodeDef)SchemaLeafNodeDefUnM.getInstance().
					revert(elChild, TinyLst));
				continue;
			}
		}
		return def;
	}

	/**
	 * Rebuilds a nested definition from its Name attribute through the plain constructor, so no ID
	 * or namespace is restored. Children are handled as at the top level, except that references
	 * are always cast to IEAISchemaRef and an unknown tag throws -9002.
	 */
	public Object revertSDEFBranchNode(Element TheElement, List TinyLst)
	throws UnMarshallingException
	{
		if (!"IEAISchemaDef".equals(TheElement.getName())) 
		{
			throw new UnMarshallingException(-9002); 
		}

		IEAISchemaDef def = null; 
		// 从Element中获取Name
		String name = TheElement.getAttributeValue("Name");
		
		// If the stored name is rejected, a tiny error is recorded and the node is created under
		// the placeholder "Name" so that loading can go on.
		try
		{
			def = new IEAISchemaDef(name);
		}
		catch (InvalidNameException ex)	{
			_log.debug(ex.getMessage(), ex);
			// 报tinyError
			UnMarshallingHelper.reportTinyError(TheElement, TinyLst); 
			// 设置name为“Name”
			try {
				def = new IEAISchemaDef("Name");
			} 
			catch (InvalidNameException ex1) {
				_log.debug(ex1.getMessage(), ex1);
			}
		}

		// 获得IEAISchemaDef下挂的子树
		Element elChilds = TheElement.getChild("CHILDREN"); 
		// Unlike the top level, a nested definition without a CHILDREN element is reported as a
		// tiny error, though the node is still returned.
		if ( elChilds == null ){ // 不存在子树
			UnMarshallingHelper.reportTinyError(TheElement, TinyLst);
			return def; 
		}
		if (elChilds.getChildren().isEmpty())
		{
			return def;
		}

		Iterator itChilds = elChilds.getChildren().iterator();
		while(itChilds.hasNext()) 
		{
			Element elChild = (Element)itChilds.next();
			// 如果得到IEAISchemaDef
			if ("IEAISchemaDef".equals(elChild.getName()))
			{
				def.add((IEAISchemaDef)revertSDEFBranchNode(elChild, TinyLst));
				continue;
			}

			// 如果是IEAISchemaRef
			if ("IEAISchemaRef".equals(elChild.getName()))
			{
				def.add((IEAISchemaRef)IEAISchemaRefUnM.getInstance().
					revert(elChild, TinyLst));
				continue;
			}
			
			// 如果是SchemaLeafNodeDef
			if ("SchemaLeafNodeDef".equals(elChild.getName()))
			{
				def.add((SchemaLeafNodeDef)SchemaLeafNodeDefUnM.getInstance().
					revert(elChild, TinyLst));
				continue;
			}			
			
			// 不应该有其他类型元素
			throw new UnMarshallingException(-9002); 
		}
		
		return def;
	}

	/**
	 * Called back by ElementUnM with the stored ID and name, and builds the definition through
	 * ProjectFactory with null as its first argument. An ID the factory rejects becomes -9003.
	 */
	@Override
	public Object createElement(int ID, String Name)		
		throws UnMarshallingException
	{
		try
		{
			// 根据Element中的信息创建一个IEAISchemaDef对象
			return ProjectFactory.getInstance().createIEAISchemaDef(
				null, Name, ID);
		}
		catch (InvalidIDException ex)
		{
			throw new UnMarshallingException(-9003);
		}		
	}
	
	/**
	 * log4j logger, used here only to write rejected names at debug level.
	 */
	private static final Logger _log = Logger.getLogger(
		IEAISchemaDefUnM.class);

	private static IEAISchemaDefUnM	 _instance = null;

}
