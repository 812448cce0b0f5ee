package com.unionpay.dc.uosp.auto.ec.core.io;

import java.util.List;

import org.jdom.Element;

/**
 * 文件：XMLUnMarshaller.java<br>
 * 定义了对XML的反向转换操作的统一规范
 * 
 */
public interface XMLUnMarshaller {

    /**
     * 解析对象
     * 
     * @param TheElement element
     * @param ErrorLst 错误对象
     * @return Object 对象
     * @throws UnMarshallingException
     *             异常
     */
    public Object revert(Element TheElement, List ErrorLst)
            throws UnMarshallingException;
}
