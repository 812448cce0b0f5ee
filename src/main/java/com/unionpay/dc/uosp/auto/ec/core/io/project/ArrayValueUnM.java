/*
 * Rebuilds an ArrayObject from an "Array" XML element. The "TypeName" child decides the array type
 * and its dimension count. Each child of "Values" is then reverted by IDataValueUnM and stored at
 * the index path given in its "path" attribute. Schema-based element types are rebuilt over a new
 * IEAISchema. One shared instance is created on the first getInstance call and reused after that.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayObject;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.List;

import org.apache.log4j.Logger;
import org.jdom.Element;

/**
 * 功能：IEAI 数组类型变量 的解析类。
 */
public class ArrayValueUnM implements XMLUnMarshaller
{

  private static ArrayValueUnM _instance = null;

  private ArrayValueUnM()
  {

  }

  /**
   * Creates the shared instance on the first call; later calls return the same object.
   */
  public static ArrayValueUnM getInstance()
  {
    if (_instance == null) {
      _instance = new ArrayValueUnM();
    }

    return _instance;
  }

  /**
   * 将ArrayObject 对象 从元素Element中解析出来。
   * 
   * @param Element TheElement
   * @param List TinyLst
   * @return Object
   */
  public Object
      revert(Element TheElement, List TinyLst)
          throws UnMarshallingException
  {
    // Only an element named exactly "Array" is accepted; any other name fails with error -9002.
    if (!"Array".equals(TheElement.getName())) {
      throw new UnMarshallingException(-9002);
    }

    Element typeNameE = TheElement.getChild("TypeName");
    Element valuesE = TheElement.getChild("Values");
    ArrayObject retArrayObject = null;

    if (UnMarshallingHelper.canRevert(typeNameE, TheElement, TinyLst)) {
      try {
        // A type name starting with "[]" is read as a schema array whose dimension count is half
        // the text length, e.g. "[][]" has length 4 and gives 2 dimensions.
        if (typeNameE.getText().startsWith("[]")) {
          int dem = typeNameE.getText().length() / 2;
          DataTypeFactory factory = DataTypeFactory.getInstance();

          retArrayObject =
              new ArrayObject(
                  factory.getArrayTypeInstance(new IEAISchema(), dem));

        }
        else {
          // Otherwise ArrayType.parseArrayType reads the full type name; an InvalidTypeException
          // from it or from the factory becomes error -9006.
          retArrayObject =
              new ArrayObject(ArrayType.parseArrayType(typeNameE.getText()));

          // 单独处理Schema类型， 将其转换成IEAISchemaRef类型链接。
          if (retArrayObject.getType().getBaseItemType().getTypeName().equals(
              "Schema")) {
            DataTypeFactory factory = DataTypeFactory.getInstance();
            // For a base item named "Schema" the parsed type is dropped and the array is rebuilt
            // over a new IEAISchema with the same dimension count.
            retArrayObject =
                new ArrayObject(factory.getArrayTypeInstance(new IEAISchema(),
                    retArrayObject.getDimension()));
          }
        }

      }
      catch (InvalidTypeException ex) {
        throw new UnMarshallingException(-9006);
      }
    }

    if (UnMarshallingHelper.canRevert(valuesE, TheElement, TinyLst)) {
      List valueList = valuesE.getChildren();
      try {
        int size = valueList.size();

        // Each value element is reverted first, then its "path" attribute is parsed by
        // NodePathParser into a list of Integer indexes.
        for (int i = 0; i < size; i++) {
          Object revertObj =
              IDataValueUnM.revert((Element) valueList.get(i), TinyLst);
          String path = ((Element) valueList.get(i)).getAttributeValue("path");

          List numbersList = NodePathParser.parseNodePath(path);
          int s = numbersList.size();
          // The Integer list is copied into an int array that serves as the index suffix, e.g. a
          // path giving [1, 0] stores the value at index 1 of the first dimension and 0 of the
          // second.
          int[] suffix = new int[s];
          for (int j = 0; j < s; j++) {
            suffix[j] = ((Integer) numbersList.get(j)).intValue();
          }

          retArrayObject.setElement(revertObj, suffix);
        }

        return retArrayObject;
      }
      catch (Exception e) {
        // Any failure while filling values is logged at debug level, and the array built so far is
        // returned instead of an error.
        _log.debug(e.getMessage(), e);
      }

    }
    // Reached when Values was not reverted or filling failed; the result is the typed array, or
    // null when TypeName was not reverted either.
    return retArrayObject;
  }

  private static final Logger _log =
      Logger.getLogger(ArrayValueUnM.class);

}
