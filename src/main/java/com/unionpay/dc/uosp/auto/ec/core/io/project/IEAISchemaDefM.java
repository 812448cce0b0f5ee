/*
 * Writes an IEAISchemaDef tree to XML as an "IEAISchemaDef" element. ElementM first fills in the
 * element's common data. Each direct child is then written, in order, into a "CHILDREN" wrapper:
 * nested definitions by recursion through this method, references through IEAISchemaRefM, and leaf
 * nodes through SchemaLeafNodeDefM. IEAISchemaDefUnM reads this same layout back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;

import java.util.Iterator;

import org.jdom.Element;

public class IEAISchemaDefM implements XMLMarshaller{

	private static IEAISchemaDefM _instance;
	
	private IEAISchemaDefM()
	{
		
	}

	public static IEAISchemaDefM getInstance()
	{
		if (_instance == null)
		{
			_instance = new IEAISchemaDefM();
		}
		return _instance;
	}

	// 封装IEAISchemaDef
	@Override
	public Element translate(Object TheObject) throws MarshallingException {
		// Anything other than an IEAISchemaDef is rejected with -9001 before any element is built.
		if (!(TheObject instanceof IEAISchemaDef))
		{
			throw new MarshallingException(-9001);
		}
		IEAISchemaDef def = (IEAISchemaDef)TheObject;

		// Element一个正常Element
		Element ret = new Element("IEAISchemaDef");
		ElementM.getInstance().translate(TheObject, ret);
		
		// 当前IEAISchemaDef的子树直属孩子，可空
		Iterator itAllChildren = def.getChildren().iterator();
		// With no children, the element is returned without a CHILDREN wrapper, which the reader
		// treats as a definition with no children.
		if ((itAllChildren==null)||(!itAllChildren.hasNext()))		// 无孩子
			return ret;

		// 保存所有的孩子
		Element elAllChildren = new Element("CHILDREN");
		while (itAllChildren.hasNext())
		{
			// Each child is dispatched by runtime type; the matching branch appends its element
			// and continues, and a child matching no branch aborts the whole translation with
			// -9001.
			Object obj = itAllChildren.next();
			if (obj instanceof IEAISchemaDef)
			{
				IEAISchemaDef child = (IEAISchemaDef)obj;
				Element elChild = translate(child);
				elAllChildren.addContent(elChild);
				continue;
			}
			
			if (obj instanceof IEAISchemaRef)
			{
				IEAISchemaRef child = (IEAISchemaRef)obj;
				Element elChild = 
					IEAISchemaRefM.getInstance().translate(child);
				elAllChildren.addContent(elChild);
				continue;
			}
			
			if (obj instanceof SchemaLeafNodeDef)
			{
				SchemaLeafNodeDefM _leafM = SchemaLeafNodeDefM.getInstance();
				Element elChild = _leafM.translate(obj);
				elAllChildren.addContent(elChild);
				continue;
			}
			
			// 其他类型说明出错
			throw new MarshallingException(-9001); 
		}
		
		// 合并为一个IEAISchemaDef的xml的结构
		ret.addContent(elAllChildren);
		// The CHILDREN wrapper is attached only after every child has converted successfully.
		return ret;
	}

	
}
