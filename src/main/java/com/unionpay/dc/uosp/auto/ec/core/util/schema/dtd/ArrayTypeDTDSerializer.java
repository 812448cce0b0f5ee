/*
 * Turns an array-typed schema node into DTD declarations by picking a serializer for the array's
 * base item type and having it write under the array node's own name. Basic and map items get a
 * made-up leaf node that carries the array's name and the item's type flag. Schema references get
 * a renamed reference, and inline schemas go to ArraySchemaDTDSerializer. For basic items, the
 * trailing type attribute written by BasicTypeDTDSerializer is then declared #FIXED.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeNames;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.TypeHelper;
import com.wutka.dtd.DTDAttlist;
import com.wutka.dtd.DTDAttribute;
import com.wutka.dtd.DTDDecl;

import java.util.List;

/**
 * <p>Title: ArrayTypeDTDSerializer</p>
 * <p>Description: 将ArrayType转化为dtd相关的Element映射</p>
 */
public class ArrayTypeDTDSerializer implements IDTDSerializer
{

  private ISchemaNodeDef _node;

  public ArrayTypeDTDSerializer(ISchemaNodeDef branch) {
    this._node = branch;
  }

  public void toDTDElement(ConvertOptions options, List list)
    throws ExportException
  {
    String schemaNodeTypeStr = this._node.getTypeName();
    IDataType schemaNodeType = TypeHelper.whichType(schemaNodeTypeStr);
    if ((!(schemaNodeType instanceof ArrayType)) || (schemaNodeType == null))
      throw new ExportException(1, "the type is not the ArrayType");

    IDTDSerializer dtdSchemaConvertor = null;

    // The item type, not the array node, decides which serializer is used; repetition is expressed
    // in the parent's content model, which marks the array name ZEROMANY.
    IDataType baseItemType = ((ArrayType)schemaNodeType).getBaseItemType();
    if (TypeHelper.isBasicType(baseItemType)) {
      try {
        // The leaf has a null parent and only the array's name and the item's type flag, so it
        // exists only to drive serialization.
        int itemTypeFlag = DataTypeNames.typeNameToFlag(baseItemType.getTypeName());
        SchemaLeafNodeDef node = new SchemaLeafNodeDef(null, this._node
          .getName(), itemTypeFlag);
        dtdSchemaConvertor = new BasicTypeDTDSerializer(node);
      }
      catch (InvalidTypeException e) {
      }
      catch (InvalidNameException e) {
      }
    }
    else if (baseItemType instanceof MapType)
    {
      try {
        int itemTypeFlag = DataTypeNames.typeNameToFlag(baseItemType.getTypeName());
        SchemaLeafNodeDef node = new SchemaLeafNodeDef(null, this._node
          .getName(), itemTypeFlag);
        dtdSchemaConvertor = new MapTypeDTDSerializer(node);
      }
      catch (InvalidTypeException e) {
      }
      catch (InvalidNameException e) {
      }
    }
    else if (baseItemType instanceof IEAISchemaRef) {
      // The reference obtained from getClone is renamed to the array node's name, so the
      // declaration is emitted under the array's name rather than the reference's.
      IEAISchemaRef node = (IEAISchemaRef)baseItemType;
      IEAISchemaRef refNode = node.getClone();
      try {
        refNode.setName(this._node.getName());
      } catch (InvalidNameException e) {
      }
      dtdSchemaConvertor = new SchemaRefDTDSerializer(refNode);
    } else {
      // Inline item schemas require a SchemaLeafNodeDef, because the base schema is read back
      // through getIDataType; any other node kind fails with export error 7.
      if (!(this._node instanceof SchemaLeafNodeDef))
      {
        throw new ExportException(7, 
          "export one of the array Schema Node error");
      }

      IEAISchema baseSchema = (IEAISchema)((ArrayType)((SchemaLeafNodeDef)this._node)
        .getIDataType())
        .getBaseItemType();
      dtdSchemaConvertor = new ArraySchemaDTDSerializer(this._node, baseSchema);
    }
    dtdSchemaConvertor.toDTDElement(options, list);

    // for basic item types the trailing type attribute is declared #FIXED
    if (TypeHelper.isBasicType(baseItemType)) {
      int size = list.size();
      // Relies on BasicTypeDTDSerializer adding the element before its attribute list, so when
      // showTypeInfo is set, the last entry is that ATTLIST and its only attribute is type.
      Object obj = list.get(size - 1);
      if (obj instanceof DTDAttlist) {
        DTDAttlist attlist = (DTDAttlist)obj;
        DTDAttribute attrib = (DTDAttribute)attlist.getAttribute(0);
        attrib.setDecl(DTDDecl.FIXED);
      }
    }
  }
}
