/*
 * Static helpers that turn JDOM elements and type-description strings read from XML into runtime
 * objects: data-type descriptors, AWT fonts, points, sizes and rectangles, parsed numbers and
 * booleans, and exception-handler configurations. Type strings are sorted by whether they contain
 * a bracket or a dot, and a string that cannot be parsed falls back to an Integer type. The
 * geometry helpers read attributes of a single element, and transRectangle reuses transPoint and
 * transDimension on that same element. Exception-handler configurations are written back to XML
 * text and decoded through XStreamUtil. Missing elements are recorded in a caller-owned error list
 * as TinyError entries named by the element's path.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.List;

import org.jdom.Element;

/**
 * 转换辅助类
 * 
 * <p>
 * 文件：UnMarshallingHelper.java
 * <p>
 * 类：UnMarshallingHelper
 * 
 */
public class UnMarshallingHelper {

    /** 构造方法 私有化 */
    private UnMarshallingHelper() {
    }

    /**
     * 根据字段描述信息，判断对应的参数类型
     * 
     * @param strType 类型描述信息
     * @return IEAIDataType 参数类型描述类
     */
    public static IDataType reverToType(String strType) {
        // The method returns null only if the Integer fallback itself cannot be built, because
        // those inner failures are caught and ignored.
        IDataType typePrt = null;
        // 基本参数
        int indexByte = strType.indexOf('[');
        int indexBack = strType.indexOf(".");
        // 基本参数
        if (indexByte != -1) {
            // The text before the first bracket chooses the branch. For "Schema[]" it is "Schema",
            // which builds a schema array. For "String[]" it is "String", and the whole string is
            // handed to ArrayType.parseArrayType.
            if ("Schema".equals(strType.substring(0, indexByte))) {
                try {
                    // This placeholder schema has only its type name set. Its dimension count is
                    // parsed from the brackets in strType.
                    IEAISchema schemaPrt = new IEAISchema();
                    schemaPrt.setTypeName("Schema");
                    typePrt = ArraySchemaTypeDef.getInstance(schemaPrt,
                            ArrayType.parseArrayTypeDimension(strType));
                } catch (Exception e) {
                    // Any exception thrown while building the schema array, not only a type error,
                    // falls back to an Integer array.
                    try {
                        typePrt = ArrayType.parseArrayType("Integer[]");
                    } catch (InvalidTypeException ex) {
                    }
                }
            } else { // 基本参数
                try {
                    typePrt = ArrayType.parseArrayType(strType);
                } catch (InvalidTypeException e) {
                    try {
                        typePrt = ArrayType.parseArrayType("Integer[]");
                    } catch (InvalidTypeException ex) {
                    }
                }
            }
        } else {
            // With no brackets, a dot marks a reference to a named schema. Names that the
            // reference constructor rejects fall back to the plain Integer type.
            if (indexBack != -1) { // Schema的引用
                try {
                    typePrt = new IEAISchemaRef(strType);
                } catch (InvalidNameException e) {
                    DataTypeFactory dataTypeFactory = DataTypeFactory
                            .getInstance();
                    try {
                        typePrt = dataTypeFactory
                                .getDataTypeInstance("Integer");
                    } catch (DataTypeException ex) {
                    }
                }
            } else { // 基本参数
                DataTypeFactory dataTypeFactory = DataTypeFactory.getInstance();
                try {
                    // A plain name such as "Integer" is looked up in the shared factory. Unknown
                    // names fall back to "Integer".
                    typePrt = dataTypeFactory.getDataTypeInstance(strType);
                } catch (DataTypeException e) {
                    try {
                        typePrt = dataTypeFactory.getDataTypeInstance("Integer");
                    } catch (DataTypeException ex) {
                    }
                }
            }
        }
        return typePrt;
    }

    /**
     * 字体转换<br>
     * 
     * @param elFont 字体描述信息
     * @return Font 字体实例
     * @throws UnMarshallingException
     *             异常
     */
    public static Font transFont(Element elFont)
            throws UnMarshallingException {
        // The name check is exact and case-sensitive, so an element named "font" is rejected.
        if (!elFont.getName().equals("Font")) {
            throw new UnMarshallingException(-9004);
        }
        String sName = elFont.getAttributeValue("Name");
        String sSize = elFont.getAttributeValue("FontSize");
        String sStyle = elFont.getAttributeValue("FontStyle");
        // The constructor takes its arguments in the order name, style, size. Style and size must
        // be integer strings; a missing or non-numeric attribute makes Integer.parseInt throw
        // NumberFormatException, which is not wrapped.
        Font font = new Font(sName, Integer.parseInt(sStyle), Integer
                .parseInt(sSize));
        return font;
    }

    /**
     * 布尔值转换
     * 
     * @param elBoolean boolean描述信息
     * @return boolean
     */
    public static boolean transBoolean(Element elBoolean) {
        // Boolean.parseBoolean returns true only for "true", ignoring case. Any other text,
        // including " true" with a space, yields false.
        return Boolean.parseBoolean(elBoolean.getText());
    }

    /**
     * 转换为INT
     * 
     * @param elInt int描述信息
     * @return int int值
     */
    public static int transInt(Element elInt) {
        // The element text is parsed as-is, so surrounding whitespace or an empty element throws
        // NumberFormatException. The float, double and long helpers below behave the same way.
        return Integer.parseInt(elInt.getText());
    }

    /**
     * 将flaot类型的描述信息进行转换
     * 
     * @param elFloat float描述信息
     * @return float float实例
     */
    public static float transFloat(Element elFloat) {
        return Float.parseFloat(elFloat.getText());
    }

    /**
     * double 类型转换
     * 
     * @param elDouble double描述信息
     * @return double double实例
     */
    public static double transDouble(Element elDouble) {
        return Double.parseDouble(elDouble.getText());
    }

    /**
     * long 类型转换
     * 
     * @param elLong Long描述信息
     * @return long long实例
     */
    public static long transLong(Element elLong) {
        return Long.parseLong(elLong.getText());
    }

    /**
     * 点对象转换
     * 
     * @param elPoint 描述信息
     * @return Point 点对象实例
     */
    public static Point transPoint(Element elPoint) {
        String sX = elPoint.getAttributeValue("x");
        String sY = elPoint.getAttributeValue("y");
        // Each coordinate defaults to 0 when its attribute is absent.
        int x = 0;
        int y = 0;
        if (sX != null) {
            // The value is parsed as a float and then cast, which truncates toward zero: "12.7"
            // gives 12 and "-3.9" gives -3.
            x = (int) Float.valueOf(sX).floatValue();
        }
        if (sY != null) {
            y = (int) Float.valueOf(sY).floatValue();
        }
        Point ThePoint = new Point(x, y);
        return ThePoint;
    }

    /**
     * 转换为Dimension
     * 
     * @param elDimension 描述信息
     * @return Dimension 实例
     */
    public static Dimension transDimension(Element elDimension) {
        String sW = elDimension.getAttributeValue("Width");
        String sH = elDimension.getAttributeValue("Height");
        // Unlike transPoint, both Width and Height must be present, because a null attribute makes
        // Float.valueOf throw. The values truncate the same way the point coordinates do.
        int w = (int) Float.valueOf(sW).floatValue();
        int h = (int) Float.valueOf(sH).floatValue();
        Dimension dimension = new Dimension(w, h);
        return dimension;
    }

    /**
     * 将Rectangle描述信息进行转换
     * 
     * @param elRectangle rectangle描述信息
     * @return Rectangle rectangle实例
     */
    public static Rectangle transRectangle(Element elRectangle) {
        // One element carries all four attributes. For example, x="1.5" y="2" Width="10"
        // Height="4" gives a rectangle at (1,2) of size 10 by 4.
        Point point = transPoint(elRectangle);
        Dimension dimension = transDimension(elRectangle);
        Rectangle rectangle = new Rectangle(point, dimension);
        return rectangle;
    }

    /**
     * 转换异常处理类
     * 
     * @param theElement 异常处理类描述信息
     * @return AbstractExceptionCfg异常处理类实例
     * @throws UnMarshallingException
     *             异常
     */
    public static AbstractExceptionCfg transExceptionHandler(
            Element theElement) throws UnMarshallingException {
        // The method looks for a direct child with this name; if there is none, it returns null.
        Element elExHandler = theElement
                .getChild(XStreamUtil.KEY_AbstractExceptionCfg);
        if (elExHandler != null && elExHandler.getContent() != null) {
            String sExHandler;
            List elements = elExHandler.getContent();
            // With two or more content nodes, the node at index 1 is taken; otherwise index 0 is
            // used. The chosen node must be an Element, or the cast throws ClassCastException.
            if (elements.size() > 1) {
                sExHandler = XStreamUtil
                        .elmToStr((Element) elExHandler.getContent().get(1));
            } else {
                sExHandler = XStreamUtil
                        .elmToStr((Element) elExHandler.getContent().get(0));
            }

            try {
                // The chosen child is written back to XML text and decoded by the shared XStream,
                // which resolves the alias names registered in XStreamUtil. Any decoding or cast
                // failure is wrapped in UnMarshallingException.
                AbstractExceptionCfg exHandler = (AbstractExceptionCfg) XStreamUtil
                        .xmlToJava(sExHandler);
                return exHandler;
            } catch (Exception ex) {
                throw new UnMarshallingException(ex);
            }
        }
        return null;
    }

    /**
     * 元素路径：依次拼接元素及其各级父元素的名称
     * 
     * @param Elm elm
     * @return 元素路径
     */
    public static String getElementPath(Element Elm) {
        StringBuffer path = new StringBuffer();
        Element currentElm = Elm;

        // The loop walks from the element up to the root and appends names with no separator, so
        // the result reads child first. For <a><b/></a>, starting at b gives "ba", and a null
        // element gives "".
        while (currentElm != null && currentElm.getName() != null) {
            path.append(currentElm.getName());
            currentElm = currentElm.getParentElement();
        }

        return path.toString();
    }

    /**
     * 判断是否可以返回
     * 
     * @param Elm Elm
     * @param Parent parent
     * @param ErrorLst error list
     * @return boolean
     */
    public static boolean canRevert(Element Elm, Element Parent, List ErrorLst) {
        // When the expected element is missing, the error is recorded against the parent's path,
        // and the caller's list grows by one TinyError.
        if (Elm == null) {
            reportTinyError(Parent, ErrorLst);
            return false;
        } else {
            return true;
        }
    }

    /**
     * reportTinyError
     * 
     * @param Elem elm
     * @param ErrorLst List
     * 
     */
    public static void reportTinyError(Element Elem, List ErrorLst) {
        // ErrorLst must be a modifiable list. It is only appended to, never cleared.
        ErrorLst.add(new TinyError(UnMarshallingHelper.getElementPath(Elem)));
    }
}
