/*
 * Writes an EnvVariant as an "EnvVariant" XML element. ElementM adds the common element data, the
 * data type goes into the IEAIType attribute, and the value, translated by IDataValueM, is wrapped
 * in a "Value" child. A schema type is written as a reference by name rather than as the schema
 * itself.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementM;

import org.jdom.Element;

/**
 * 功能：EnvVariant的解析类。
 */
public class EnvVariantM implements XMLMarshaller
{
  private static EnvVariantM _instance = null;

  private EnvVariantM()
  {

  }

  public static EnvVariantM getInstance()
  {
    if (_instance == null)
      _instance = new EnvVariantM();
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {
    if (!(TheObject instanceof EnvVariant)) {
      throw new MarshallingException(-9001);
    }

    EnvVariant env = (EnvVariant)TheObject;

    Element ret = new Element("EnvVariant");

    // 往Element添加 Element（Flow)的信息
    ElementM.getInstance().translate(env, ret);

    // 往Element添加 EnvVariant的信息
    IDataType type = env.getDataTypeIO();

    // A schema is replaced by an IEAISchemaRef with the same type name; an InvalidNameException
    // from that step becomes error -9001.
    if (type instanceof IEAISchema) {
      try {
        type = new IEAISchemaRef(type.getTypeName());
      }
      catch (InvalidNameException ex) {
        throw new MarshallingException(-9001);
      }
    }

    String typeName = MarshallingHelper.typeNameToType(type);
    ret.setAttribute("IEAIType", typeName);

    Element valueE = IDataValueM.getInstance().translate(env.getValue());
    // The value element sits inside a "Value" wrapper, and EnvVariantUnM reads it back by taking
    // the wrapper's first child.
    Element value = new Element("Value");
    ret.addContent(value);

    value.addContent(valueE);

    return ret;
  }
}
