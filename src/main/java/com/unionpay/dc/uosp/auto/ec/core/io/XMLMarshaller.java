package com.unionpay.dc.uosp.auto.ec.core.io;

import org.jdom.Element;

/**
 * 文件：XMLMarshaller.java<br>
 * 定义了XML转换操作的统一规范
 * 
 */
public interface XMLMarshaller {

    /**
     * 将对象转换为xml对象
     * 
     * @param theObj theObj
     * @return Element elm
     * @throws MarshallingException
     *             异常
     */
    public Element translate(Object theObj) throws MarshallingException;
}
