package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;

import java.util.List;

/**
 * <p>Title: IDTDSerializer</p>
 * <p>Description: 将schema节点导出为DTD的序列化器接口</p>
 */
public interface IDTDSerializer {

	/**
	 * 将schema节点导出为DTD的Element(以及Attlist)，按顺序加入列表
	 *
	 * @param options 导出选项
	 * @param list    存放生成的DTDElement/DTDAttlist
	 * @throws ExportException
	 */
	public void toDTDElement(ConvertOptions options, List list)
			throws ExportException;
}
