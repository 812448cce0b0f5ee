/*
 * Writes an inline IEAISchema to XML as a "Schema" element wrapping one element named after the
 * schema's type. Each child, taken by index, becomes one of three things: a nested "Schema" tree
 * through recursion, a "SchemaRef" element holding the referenced name, or an element named after
 * the child's type with the child's name as text. IDataTypeM calls this for inline schema types.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIndexException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import org.jdom.Element;

public class IEAISchemaM implements XMLMarshaller
{
  private IEAISchemaM()
  {
  }

  public static IEAISchemaM getInstance()
  {
    if (_instance == null)
    {
      _instance = new IEAISchemaM();
    }
    return _instance;
  }

  public Element translate(Object TheObject)
    throws MarshallingException
  {
    IEAISchema schema = (IEAISchema)TheObject;
    Element rootE = new Element("Schema");
    Element schemaE = new Element(schema.getTypeName());
    rootE.addContent(schemaE);

    // Children are visited by index from 0 to getSize()-1, so their XML order follows the schema's
    // index order.
    for (int i = 0; i < schema.getSize(); i++)
    {
      ISchemaNodeDef node;
        // An index the schema rejects is reported as a MarshallingException with a fixed message.
        try {
            node = schema.getChild(i);
        } catch (InvalidIndexException ex) {
            throw new MarshallingException("Invalid schma child node!");
        }
      if ((node instanceof IEAISchema))
      {
        IEAISchema schema2 = (IEAISchema)node;
        // Each nested schema brings its own "Schema" root, so a two-level schema comes out as
        // Schema/OuterType/Schema/InnerType.
        Element childSchemaElement = translate(schema2);
        schemaE.addContent(childSchemaElement);
      }
      else if ((node instanceof IEAISchemaRef))
      {
        Element refElement = new Element("SchemaRef");
        refElement.setText(node.getName());
        schemaE.addContent(refElement);
      }
      else
      {
        // Child type names become element names, so JDOM requires them to be legal XML names.
        Element basicElement = new Element(node.getTypeName());
        basicElement.setText(node.getName());
        schemaE.addContent(basicElement);
      }
    }
    return rootE;
  }

  private static IEAISchemaM _instance;
}
