/*
 * Turns a JDOM element named "IEAIType" into a data-type object, chosen by the tag of its first
 * child. That child can give an array type parsed from its text, a schema reference by name, or an
 * inline schema built recursively by schemaUnM; any other tag is handed to DataTypeFactory as a
 * type name. A wrong root name fails with code -9004, and each parse failure is rethrown as
 * UnMarshallingException(-9002). One shared instance is created on the first getInstance call.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class IDataTypeUnM implements XMLUnMarshaller
{
  private IDataTypeUnM()
  {
  }

  /**
   * The instance is created on the first call and the same object is returned afterwards.
   */
  public static IDataTypeUnM getInstance()
  {
    if (_instance == null)
    {
      _instance = new IDataTypeUnM();
    }
    return _instance;
  }

  public Object revert(Element TheElement, List TinyLst)
    throws UnMarshallingException
  {
    // The root name is checked before any child is read.
    if (!"IEAIType".equals(TheElement.getName()))
    {
       throw new UnMarshallingException(-9004);
    }

    Object ret = null;
    DataTypeFactory factory = DataTypeFactory.getInstance();

    // Only the first child is used and later siblings are ignored; an element with no children
    // makes get(0) throw IndexOutOfBoundsException instead of UnMarshallingException.
    List l = TheElement.getChildren();
    String tag = ((Element)l.get(0)).getName();
    if ("Array".equals(tag))
    {
      String typeName = ((Element)l.get(0)).getTextTrim();
      try
      {
        ret = ArrayType.parseArrayType(typeName);
      }
      catch (InvalidTypeException ex1)
      {
        throw new UnMarshallingException(-9002);
      }
    }
    else if ("SchemaRef".equals(tag))
    {
      try
      {
        ret = new IEAISchemaRef(((Element)l.get(0)).getTextTrim());
      }
      catch (InvalidNameException ex3)
      {
        throw new UnMarshallingException(-9002);
      }
    }
    else if ("Schema".equals(tag))
    {
      try
      {
        // A top-level inline schema gets a null parent; nested schemas get their enclosing schema.
        ret = schemaUnM(null, (Element)l.get(0));
      }
      catch (InvalidNameException ex)
      {
        throw new UnMarshallingException(-9002);
      }
      catch (DataTypeException ex)
      {
        throw new UnMarshallingException(-9002);
      }
      catch (InvalidTypeException ex)
      {
        throw new UnMarshallingException(-9002);
      }
    }
    else
    {
      try
      {
        // Any tag that is not Array, SchemaRef or Schema is treated as a primitive type name.
        ret = factory.getDataTypeInstance(tag);
      }
      catch (DataTypeException ex)
      {
        throw new UnMarshallingException(-9002);
      }
    }

    return ret;
  }

  /**
   * The element name of schemaE's first child is the schema's type name, and that child's own
   * children are its members. A nested Schema recurses with the new schema as parent, a SchemaRef
   * adds a reference, and any other tag becomes a leaf whose tag is its type.
   */
  private Object schemaUnM(IEAISchema parent, Element schemaE)
    throws InvalidNameException, DataTypeException, InvalidTypeException
  {
    Element schemaNameE = (Element)schemaE.getChildren().get(0);
    String schemaName = schemaNameE.getName();
    IEAISchema schema = new IEAISchema();
    schema.setParent(parent);
    schema.setTypeName(schemaName);

    List children = schemaNameE.getChildren();
    Iterator i = children.iterator();
    while (i.hasNext())
    {
      Element childE = (Element)i.next();
      String childTypeName = childE.getName();
      if ("Schema".equals(childTypeName))
      {
        schema.addChild((IEAISchema) schemaUnM(schema, childE));
      }
      else
      {
        if ("SchemaRef".equals(childTypeName))
        {
          // Here the reference name is the element name of the ref's first child, while revert
          // takes it from trimmed text.
          IEAISchemaRef ref = new IEAISchemaRef(((Element) childE.getChildren().get(0)).getName());
          schema.addChild(ref);
          continue;
        }
        IDataType type = DataTypeFactory.getInstance().getDataTypeInstance(childTypeName);
        // The leaf's member name is the untrimmed text, so surrounding whitespace is kept.
        String childName = childE.getText();
        SchemaLeafNodeDef leafNode = new SchemaLeafNodeDef(schema, childName, type.getType());
        schema.addChild(leafNode);
      }
    }
    return schema;
  }

  private static IDataTypeUnM _instance = null;
}
