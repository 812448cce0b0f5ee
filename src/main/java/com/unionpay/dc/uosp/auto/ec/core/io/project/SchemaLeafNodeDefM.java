/*
 * Marshals a SchemaLeafNodeDef into a "SchemaLeafNodeDef" element with optional Name and IEAIType
 * attributes. For array nodes whose items are schemas, it also writes an ArraySchemaTypeDef
 * holding a CHILDREN list of the item schema's members. Each member is delegated to IEAISchemaDefM
 * or IEAISchemaRefM, or back to translate for leaf nodes, so nested arrays recurse.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Iterator;

import org.jdom.Element;

public class SchemaLeafNodeDefM implements XMLMarshaller{
  
  private static SchemaLeafNodeDefM _instance = null;
  
  private SchemaLeafNodeDefM(){}
  
  public static SchemaLeafNodeDefM getInstance(){
    if( _instance == null ){
      _instance = new SchemaLeafNodeDefM();
    }
    return _instance;
  }
  
  public Element translate( final Object TheObject ) throws MarshallingException{
    // Any other object, null included, fails with -9001.
    if( !(TheObject instanceof SchemaLeafNodeDef) ) throw (new MarshallingException( -9001 ));
    
    final SchemaLeafNodeDef def = (SchemaLeafNodeDef)TheObject;
    final org.jdom.Element ret = new org.jdom.Element("SchemaLeafNodeDef");
    // Null name or type name means the attribute is omitted rather than written empty.
    if( def.getName() != null ){
      ret.setAttribute("Name", def.getName());
    }
    if( def.getTypeName() != null ){
      ret.setAttribute("IEAIType", def.getTypeName());
    }
    
    final IDataType nodeType = def.getIDataType();
    
    // type 7: array node
    if( 7 == def.getType() ){
      // For type 7 the data type is cast to IDataArrayType; only when its base item type is an
      // IEAISchema is anything appended, so an array of a simple type yields just the attributes.
      if(((IDataArrayType)nodeType).getBaseItemType() instanceof IEAISchema){
        IEAISchemaDef arraySchemaDef = null;
        // ArrayType and any unrecognised array type convert their base schema with
        // toIEAISchemaDef, with InvalidTypeException rethrown carrying its message;
        // ArraySchemaTypeDef already holds the definition.
        if( nodeType instanceof ArrayType ){
          try {
            arraySchemaDef = ((IEAISchema)((ArrayType)nodeType).getBaseItemType()).toIEAISchemaDef();
          } catch (InvalidTypeException ex){
            throw (new MarshallingException( ex.getMessage() ));
          }
        }
        else if( nodeType instanceof ArraySchemaTypeDef ){
          arraySchemaDef = ((ArraySchemaTypeDef)nodeType).getBaseTypeSchemaDef();
        }
        else{
          try {
            arraySchemaDef = ((IEAISchema)((IDataArrayType)nodeType).getBaseItemType()).toIEAISchemaDef();
          } catch (InvalidTypeException ex) {
            throw (new MarshallingException( ex.getMessage() ));
          }
        }
        final org.jdom.Element schemaDef = new org.jdom.Element("ArraySchemaTypeDef");
        // The Name attribute is always the literal "Schema", whatever the node is called.
        schemaDef.setAttribute("Name", "Schema" );
        
        final Iterator itAllChildren = arraySchemaDef.getChildren().iterator();
        // CHILDREN is written only when the schema has at least one member, so an empty schema
        // gives an empty ArraySchemaTypeDef.
        if( itAllChildren != null && itAllChildren.hasNext() ){
          final org.jdom.Element elAllChildren = new org.jdom.Element("CHILDREN");
          while(itAllChildren.hasNext()){
            final Object obj = itAllChildren.next();
            // Members are written in iteration order; a member of any other kind aborts the whole
            // translation with -9001.
            if( obj instanceof IEAISchemaDef ){
              final IEAISchemaDef child = (IEAISchemaDef)obj;
              final org.jdom.Element elChild = IEAISchemaDefM.getInstance().translate(child);
              elAllChildren.addContent(elChild);
            }
            else if( obj instanceof IEAISchemaRef ){
              final IEAISchemaRef child = (IEAISchemaRef)obj;
              final org.jdom.Element elChild = IEAISchemaRefM.getInstance().translate( child );
              elAllChildren.addContent(elChild);
            }
            else if( obj instanceof SchemaLeafNodeDef ){
              // Recursion handles leaf nodes that are themselves schema arrays.
              final org.jdom.Element elChild = this.translate(obj);
              elAllChildren.addContent(elChild);
            }
            else{
              throw (new MarshallingException( -9001 ));
            }
          }
          schemaDef.addContent(elAllChildren);
        }
        ret.addContent(schemaDef);
      }
    }

    return ret;
  }
  

}
