/*
 * Rebuilds an ActivityElement from an "ActivityElement" XML element, mirroring ActivityElementM.
 * revert first resolves the nested "ActivityInfo" through the IActDefUnM it is given. It then lets
 * BasicActElementUnM build the element from the common attributes by calling back newActivity with
 * that definition. After that it applies the template flags, the default configuration, the
 * XStream-serialized schedule and the remote-execution settings, each only when its attribute or
 * child is present. A subclass can override newActivity to create other activity types.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityScheduleConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XStreamUtil;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.BasicActElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.jdom.Element;

/**
 * 将XML文档转换为 com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement
 * @see ActivityElementM
 */
public class ActivityElementUnM { 

    /**
     * The instance is created when the class loads, so getInstance never returns null.
     */
    private static ActivityElementUnM _instance = new ActivityElementUnM();
    
    protected ActivityElementUnM() {
    }
    
    public static ActivityElementUnM getInstance() {
        return _instance;
    }
    /**
     * 反转XML文档数据至ActivityElement
     * @param TheElement
     * @param TinyLst
     * @return ActivityElement
     * @throws UnMarshallingException
     */
    public Object revert(Element TheElement, List TinyLst, final IActDefUnM actDefUnM)
            throws UnMarshallingException {
        // A root element with any other name fails with code -9004.
        if (!"ActivityElement".equals(TheElement.getName()))
            throw new UnMarshallingException(-9004);
        Element elActivityInfo = TheElement.getChild("ActivityInfo");
        // actDef is assigned exactly once in either branch. This keeps it effectively final, so
        // the anonymous factory below can capture it.
        ActivityDef actDef;
        if(elActivityInfo != null){
            actDef = (ActivityDef) actDefUnM.revert(elActivityInfo, TinyLst);
        }else{
            actDef = null;
        }
        // 生成ActivityElement
        ActivityElement actElement = (ActivityElement) BasicActElementUnM.getInstance()
                .revert(TheElement,new IElementCreatable() {
                    @Override
                    public Object createElement(int ID, String Name) {
                        return newActivity(ID, Name, actDef);
                    }
        });
        
        // UShell 模板标识
        String templateId = TheElement.getAttributeValue("UShellTemplateId");
        if(templateId!=null){
            // A non-numeric value makes Integer.parseInt throw NumberFormatException, which is not
            // wrapped in an UnMarshallingException.
            actElement.setTemplateId(Integer.parseInt(templateId));
        }
        // 任务1是否模板标识
        String isTemplateTask1 = TheElement.getAttributeValue("IsTemplateTask1");
        if(isTemplateTask1!=null){
            // Boolean.valueOf gives true only for "true" in any letter case; any other text, e.g.
            // "yes", gives false.
            actElement.setTemplateTask1(Boolean.valueOf(isTemplateTask1));
        }
        // 任务2是否模板标识
        String isTemplateTask2 = TheElement.getAttributeValue("IsTemplateTask2");
        if(isTemplateTask2!=null){
            actElement.setTemplateTask2(Boolean.valueOf(isTemplateTask2));
        }
        // 命令模板标识
        String isTemplateShellCmd = TheElement.getAttributeValue("IsTemplateShellCmd");
        if(isTemplateShellCmd!=null){
            actElement.setTemplateShellCmd(Boolean.valueOf(isTemplateShellCmd));
        }
        
        // The setter is applied after construction, so the element ends up with this definition,
        // which is null when no "ActivityInfo" child exists.
        actElement.setActDef(actDef);
        // 配置项
        Element elIConfig = TheElement.getChild("DefaultConfig");
        if (elIConfig != null) {
            // Without a definition, the configuration is unmarshalled with a null adaptor name. A
            // null result leaves the element's configuration untouched.
            String adpName = actDef == null ? null : actDef.getAdaptorName();
            IConfig config = IConfigMashallHelper.unmashallIConfig(elIConfig, adpName);
            if (config != null) {
                actElement.setActConfig(config);
            }
        }
        // 定时相关
        Element elScheduleTime = TheElement.getChild("ActivityScheduleConfig");
        if(elScheduleTime!=null){
            // The schedule child is turned back into a string and parsed by XStream. Any failure,
            // including a ClassCastException when the parsed object is not an
            // ActivityScheduleConfig, becomes an UnMarshallingException.
            String startTime = XStreamUtil.elmToStr(elScheduleTime);
            try {
                ActivityScheduleConfig cfg = (ActivityScheduleConfig) XStreamUtil.xmlToJava(startTime);
                actElement.setScheduleCfg(cfg);
            }catch(Exception e){
                throw new UnMarshallingException(e);
            }
        }
        
        Element elRemoteExec = TheElement.getChild("RemoteExecution");
        if (elRemoteExec != null) {
            setRemoteExec(elRemoteExec, actElement);
        }
        return actElement;
    }

    /**
     * 创建活动对象，子类可覆盖以创建其它活动类型
     */
    protected ActivityElement newActivity(int id, String name, ActivityDef def) {
        // Called from the factory in revert with the definition resolved there, which may be null.
        return new ActivityElement(id, name, def, -1);
    }

    /**
     * 从XML文档中还原Activity远程执行属性
     * @param elRemoteExec
     * @param actElement
     */
    protected void setRemoteExec(Element elRemoteExec, ActivityElement actElement) {
        if (elRemoteExec != null) {
            // When IsRemoteExecute is absent, the element keeps its current remote flag, and the
            // attributes below are read only if that flag ends up true.
            String sIsRemoteExec = elRemoteExec.getAttributeValue("IsRemoteExecute");
            if (sIsRemoteExec != null) {
                try {
                    actElement.setRemoteExec(Boolean.valueOf(sIsRemoteExec));
                }
                catch (Exception e) {
                }            
            }
            /**
             * 只有"是否远程执行"为true时才设置相关属性
             */
            if (actElement.isRemoteExec()) {
                String remoteAgent = elRemoteExec.getAttributeValue("RemoteAgent");
                // An agent name takes precedence over host and port, as in the marshaller. A
                // missing RemoteHost sets a null host.
                if (remoteAgent != null) {
                    //如果RemoteAgent属性有，则按RemoteAgent连接
                    actElement.setRemoteAgent(remoteAgent);
                }
                else {
                    String remoteHost = elRemoteExec.getAttributeValue("RemoteHost");
                    actElement.setRemoteHost(remoteHost);

                    int port = getElementIntAttribute(elRemoteExec, "RemotePort");
                    actElement.setRemotePort(port);
                }

                int type = getElementIntAttribute(elRemoteExec, "AgentConnType");
                actElement.setConnectType(type);
            }
        }
    }
    
    /**
     * 获取XML元素的整型属性值
     * @param elm
     * @param attName
     * @return
     */
    private int getElementIntAttribute(Element elm, String attName) {
        // Returns 0 instead of throwing when the attribute is missing or not numeric: "8080" gives
        // 8080, while "abc" or an absent attribute gives 0.
        try {
            String sValue = elm.getAttributeValue(attName);
            if (sValue == null) {
                return 0;
            }
            try {
                int value = Integer.parseInt(sValue);
                return value;
            }
            catch (Exception e) {
                //Do not throw exception.
            }
        }
        catch (Exception e) {
            //Do not throw exception.
        }
        return 0;
    }
}
