/*
 * Turns an ActivityElement into an "ActivityElement" XML element. translate first writes the
 * common execution-element attributes through BasicActElementM. It then appends children in a
 * fixed order: the activity definition, the default configuration, the schedule configuration
 * serialized with XStream, and a "RemoteExecution" element. The constructor is protected so a
 * subclass can reuse or override the helper methods, and ActivityElementUnM reads these child
 * names back.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementM;

import org.jdom.Element;

/**
 * @see ActivityElementUnM
 */
public class ActivityElementM implements XMLMarshaller {
    private static ActivityElementM _instance = null;
    
    protected ActivityElementM() {
        
    }
    
    public static ActivityElementM getInstance() {
        if (_instance == null) 
            _instance = new ActivityElementM();
        return _instance;
    }
    /* (non-Javadoc)
     * @see XMLMarshaller#translate(java.lang.Object)
     */
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        // Any object that is not an ActivityElement fails with code -9001.
        if (!(TheObject instanceof ActivityElement))
            throw new MarshallingException(-9001); 
        ActivityElement actElement = (ActivityElement) TheObject;
        Element ret = new Element("ActivityElement");
        // 1:创建通用执行元素属性
        BasicActElementM.getInstance().translate(actElement, ret);
        // 2:配置活动定义、默认配置项
        setElActDefConfig(ret, actElement);
        // 定时相关
        if(actElement.getScheduleCfg() != null){
            // The schedule is serialized to an XML string and reparsed into a JDOM element, and
            // any failure in either step surfaces as a MarshallingException.
            try {
                String str = XStreamUtil.javaToXml(actElement.getScheduleCfg());
                ret.addContent(XStreamUtil.strToElm(str));
            }catch(Exception e){
                throw new MarshallingException(e);
            }
        }
        // 远程执行
        setElActRemoteExec(ret, actElement);
        return ret;
    }
    
    protected void setElActDefConfig(Element pEl, ActivityElement actElement) 
            throws MarshallingException {
        /**
         * 将该活动的定义信息，作为活动元素的一个子节点
         */
        if (actElement.getActDef() != null) {
            // Each child is added only when its value is set, so a null definition or
            // configuration leaves that child out of the XML altogether.
            Element elActivityDef = FlowActivityInfoM.getInstance().translate(actElement.getActDef());
            pEl.addContent(elActivityDef);
        }
        
        if (actElement.getActConfig() != null) {
            Element configElm = IConfigMashallHelper.marshalIConfig(actElement.getActConfig());
            pEl.addContent(configElm);
        }
        return ;
    }
    
    /**
     * Activity远程执行属性
     * @param pEl
     * @param actElement
     */
    protected void setElActRemoteExec(Element pEl, ActivityElement actElement) throws MarshallingException {
        
        // The element is written only for remote execution, so a local activity produces no
        // "RemoteExecution" child, and the unmarshaller then leaves the remote settings at their
        // defaults.
        if (actElement.isRemoteExec()) {
            Element elRemoteExec = new Element("RemoteExecution");
            elRemoteExec.setAttribute("IsRemoteExecute", String.valueOf(actElement.isRemoteExec()));
            
            if (actElement.isRemoteExec()) {
                // A remote agent takes precedence: when one is set, host and port are not written;
                // otherwise the host and port are written, with the port as a decimal string.
                // AgentConnType is written in both cases.
                if (actElement.getRemoteAgent() != null) {
                    elRemoteExec.setAttribute("RemoteAgent", actElement.getRemoteAgent());
                }
                else {
                    elRemoteExec.setAttribute("RemoteHost", actElement.getRemoteHost());
                    elRemoteExec.setAttribute("RemotePort", String.valueOf(actElement.getRemotePort()));
                }
                elRemoteExec.setAttribute("AgentConnType", String.valueOf(actElement.getConnectType()));
            }
            pEl.addContent(elRemoteExec);
        }
        
    }
}
