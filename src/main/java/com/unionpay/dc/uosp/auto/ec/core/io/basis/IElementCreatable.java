/*
 * Factory that ElementUnM calls to create the concrete element for a parsed id and name.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

/**
 * 可以提供对象回复所需的上下文环境的工厂接口
 */
public interface IElementCreatable
{
    public Object createElement(int theId, String theName)
        throws UnMarshallingException;
}
