/*
 * Contract for loading an Adaptor from a file path or an input stream, either fully or with base
 * information only. AdaptorReader implements it, and every failure surfaces as
 * UnMarshallingException.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.io.InputStream;

public interface IAdaptorReader {
    
    /**
     * 加载一个适配器文档
     *
     * @param FileName
     * @return
     * @throws UnMarshallingException
     */
    public Adaptor loadAdaptor(String FileName) throws UnMarshallingException ;
    
    public Adaptor loadAdaptor(InputStream IsIn) throws UnMarshallingException ;

    public Adaptor loadAdaptorBaseInfo(InputStream IsIn) throws UnMarshallingException ;
}
