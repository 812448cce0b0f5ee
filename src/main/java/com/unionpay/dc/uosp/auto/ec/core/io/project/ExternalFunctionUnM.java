/*
 * Reads an ExternalFunction XML element back into an ExternalFunction object, the reverse of
 * ExternalFunctionM. revert hands the element to FunctionUnM with this class as the factory, and
 * createElement builds the instance through ProjectFactory. The ClassName and FunctionName
 * attributes are then copied onto the result. Missing values do not stop reading; each one adds a
 * TinyError to the caller's list.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.element.ExternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.io.TinyError;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

public class ExternalFunctionUnM implements XMLUnMarshaller, IElementCreatable {
    
    private static ExternalFunctionUnM _instance = null;
    
    private ExternalFunctionUnM(){   
    } 
    
    public static ExternalFunctionUnM getInstance(){
        if(_instance == null)
            _instance = new ExternalFunctionUnM();
        return _instance;
    }
    
    public Object revert(Element TheElement, List TinyLst) throws UnMarshallingException {
        
        if(!"ExternalFunction".equals(TheElement.getName()))
            throw new UnMarshallingException(-9002);
        
        // Anything returned here that is not an ExternalFunction is rejected below with code
        // -9002, the same code used for a wrong tag name.
        Object obj = FunctionUnM.getInstance().revert(TheElement, this, TinyLst);
        
        if(obj instanceof ExternalFunction){
            ExternalFunction ret = (ExternalFunction)obj;
            //获得该节点的classname属性,获得方法名，并保存
            String sImpClassName = TheElement.getAttributeValue("ClassName");
            // For example, a missing ClassName sets the class name to an empty string and appends
            // one TinyError carrying this element's path. Reading then continues with
            // FunctionName.
            ret.setClassName(getID( sImpClassName, TheElement, TinyLst));


            String sMethodName = TheElement.getAttributeValue("FunctionName");
            ret.setMethodName(getID( sMethodName, TheElement, TinyLst));
            
            return ret;
        }else throw new UnMarshallingException(-9002);
    }
    
    /**
     * 创建一个外部功能元素
     * 
     * @param ID
     *            - ElementID
     * @param Name
     *            - 元素名字
     * @return 创建好的元素。
     * @exception UnMarshallingException 在XML文件中表示的ID无效
     */
    public Object createElement(int ID, String Name) throws UnMarshallingException {
        ExternalFunction fun = null;

        try {
            fun = ProjectFactory.getInstance().createExternalFunction(Name, ID);
        } catch (InvalidIDException ex) {
            // The InvalidIDException is logged at debug level and wrapped, so callers only ever
            // see an UnMarshallingException.
            _log.debug(ex.getMessage(), ex);
            throw new UnMarshallingException(ex);
        }
        return fun;
    }
    
    /**
     * Returns the attribute value unchanged, or an empty string after recording a TinyError when
     * the value is null or empty. TinyLst must therefore accept additions.
     */
    private String getID(String StrID, Element Elm, List TinyLst) throws UnMarshallingException{
        String sId = "";

        if(StrID==null||StrID.length()==0){
            TinyError er = new TinyError(UnMarshallingHelper.getElementPath(Elm));
            TinyLst.add(er);
        }else
            sId = StrID;

        return sId;
    }
    
    private static final Logger _log = Logger.getLogger( ExternalFunctionUnM.class );
}
