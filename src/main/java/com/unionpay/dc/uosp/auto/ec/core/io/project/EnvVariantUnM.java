/*
 * Reads an "EnvVariant" element back into an EnvVariant. ElementUnM restores the common element
 * data and takes this class as its IElementCreatable, whose createElement asks ProjectFactory for
 * the variable. The type comes from the IEAIType attribute, and the value comes from the first
 * child of "Value", reverted by IDataValueUnM. Which setter receives the value depends on that
 * type.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 功能： EnvVariant对象的解析类。
 */
public class EnvVariantUnM implements XMLUnMarshaller, IElementCreatable
{
  private static EnvVariantUnM _instance = null;

  private EnvVariantUnM()
  {

  }

  public static EnvVariantUnM getInstance()
  {
    if (_instance == null)
      _instance = new EnvVariantUnM();

    return _instance;
  }

  /**
   * 将EnvVariant对象 从元素Element中解析出来。
   * 
   * @param Element TheElement
   * @param List TinyLst
   * @return Object
   */
  public Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {
    if (!"EnvVariant".equals(TheElement.getName())) {
      throw new UnMarshallingException(-9002);
    }

    Object obj = ElementUnM.getInstance().revert(TheElement, this);

    // A base result that is not an EnvVariant is rejected with the same error -9002 as a wrong tag
    // name.
    if (!(obj instanceof EnvVariant)) {
      throw new UnMarshallingException(-9002);
    }

    EnvVariant env = (EnvVariant)obj;

    Element elValueTag = TheElement.getChild("Value");

    // 先给Type赋值
    String typeName = TheElement.getAttributeValue("IEAIType");
    
    // IntegerType is only a local default used to choose the setter. Without an IEAIType attribute
    // setDataType is not called, and the value goes through setValue.
    IDataType type = IntegerType.getInstance();
    if (typeName != null) {
      type = UnMarshallingHelper.reverToType(typeName);
      env.setDataType(type);
    }

    if (UnMarshallingHelper.canRevert(elValueTag, TheElement, TinyLst)) {
      List l = elValueTag.getChildren();
      // An empty Value wrapper leaves the variable without a value, and any children after the
      // first are ignored.
      if ((l != null) && (l.size() > 0)) {
        Element elValue = (Element)l.get(0);
        if (UnMarshallingHelper.canRevert(elValue, elValueTag, TinyLst)) {
          Object value = IDataValueUnM.revert(elValue, TinyLst);
          
          try {
            // Schema reference types take the value through setValueIO; all other types use
            // setValue.
            if (type instanceof IEAISchemaRef) {
              env.setValueIO(value);
            }
            else {
              env.setValue(value);
            }
          }
          catch (DataTypeException ex) {
            // A DataTypeException from the setter is logged at debug level, and the variable is
            // returned without the value.
            _log.debug(ex.getMessage(), ex);
          }
        }
      }
    }

    return env;
  }

  public Object createElement(int ID, String Name)
    throws UnMarshallingException
  {
    EnvVariant env = null;

    try {
      // An InvalidIDException from ProjectFactory is logged and turned into error -9003.
      env = ProjectFactory.getInstance().createEnvVariant(Name, ID);
      return env;
    }
    catch (InvalidIDException ex) {
      _log.debug(ex.getMessage(), ex);
      throw new UnMarshallingException(-9003);
    }
  }

  private static final Logger _log =
      Logger.getLogger(EnvVariantUnM.class);
}
