package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ImportException;
import com.wutka.dtd.DTDElement;

/**
 * <p>Title: IDTDDeserializer</p>
 * <p>Description: 将DTD的Element导入为schema节点的反序列化器接口</p>
 */
public interface IDTDDeserializer {

	/**
	 * 由一个DTD Element生成schema节点
	 *
	 * @param e DTD Element
	 * @return 生成的schema节点
	 * @throws ImportException
	 */
	public ISchemaNodeDef DTDToSchemaNode(DTDElement e) throws ImportException;

	/**
	 * 判断该DTD Element能否被反序列化
	 *
	 * @param e DTD Element
	 * @return true 能够反序列化
	 */
	public boolean canDeserialize(DTDElement e);
}
