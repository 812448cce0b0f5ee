/*
 * Builds the output parameter named Exceptions, which describes the exceptions an activity can
 * raise. Four predefined exception schemas are loaded once into static fields. Each call creates a
 * new parent schema and always adds the current and other exception schemas. It then adds the
 * timeout and remote-communication schemas on request, followed by any schemas configured for the
 * given activity class, which are looked up once per class and cached in a shared map.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.activity.exception.ActExceptionData;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 预定义异常结构帮助类
 *
 */
public class ActExceptionDataHelper
{
    /**
     * 框架预定义的类型为CurrentException的异常结构
     */
    private static IEAISchema currentException = null;
    /**
     * 框架预定义的类型为OtherException的异常结构
     */
    private static IEAISchema otherException = null;

    /**
     * 框架预定义的类型为TimeOutException的异常结构
     */
    private static IEAISchema timeoutException = null;

    /**
     * 远程执行系统异常结构
     */
    private static IEAISchema agentCommException = null;

    private static final Logger _log = Logger.getLogger(ActExceptionDataHelper.class);

    /**
     * 按控件类缓存的执行异常结构列表
     */
    private static Map clsExceptionLstMap = new HashMap();

    static {

        // These are loaded once at class initialisation, so every later call adds these same
        // schema objects as children.
        currentException = ActExceptionData.getCurrentExceptionSchema();
        otherException = ActExceptionData.getOtherExceptionSchema();
        timeoutException = ActExceptionData.getTimeOutExceptionSchema();
        // 远程通讯系统异常结构
        agentCommException = ActExceptionData.getAgentCommunicationException();
    }

    /**
     * Shorthand that adds no remote-communication exception and no activity-specific exceptions.
     */
    public static ParameterDef getOutputExceptionSchemaDef(boolean hasTimeout)
    {
        return ActExceptionDataHelper.getOutputExceptionSchemaDef(hasTimeout, false, null);
    }

    public static ParameterDef getOutputExceptionSchemaDef(boolean hasTimeout, boolean hasRemote, Class clsIActivity)
    {
        try {

            // A new parent is built on each call, and children are added in the order current,
            // other, timeout, remote, then class-specific.
            IEAISchema schema = new IEAISchema(null, "Exceptions");
            schema.addChild(currentException);
            schema.addChild(otherException);
            if (hasTimeout) {
                schema.addChild(timeoutException);
            }
            if (hasRemote) {
                schema.addChild(agentCommException);
            }

            // 追加负荷配置的异常
            if (clsIActivity != null) {
                // The class-specific list is fetched from ActExceptionData only on the first
                // request for that Class object and reused afterwards.
                if (clsExceptionLstMap.get(clsIActivity) == null) {
                    clsExceptionLstMap.put(clsIActivity,
                            ActExceptionData.getActExecuteExceptionSchemaList(clsIActivity));
                }
                List executeExceptionsSchemaLst = (List) clsExceptionLstMap.get(clsIActivity);
                int size = executeExceptionsSchemaLst.size();
                for (int i = 0; i < size; i++) {
                    schema.addChild((IEAISchema) (executeExceptionsSchemaLst.get(i)));
                }
            }
            ParameterDef parameter = new ParameterDef("Exceptions", schema);
            return parameter;
        } catch (InvalidNameException e) {
            // An invalid schema name is only logged at debug level and the method returns null, so
            // callers must handle a missing definition.
            _log.debug(e);
            return null;
        }
    }

}
