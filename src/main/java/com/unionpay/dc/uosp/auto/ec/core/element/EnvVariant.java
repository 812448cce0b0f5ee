/*
 * A named variable element with a unique ID, a data type and a value, which defaults to Integer
 * with value 0. Schema types are stored as by-name references and resolved when getDataType reads
 * them. If a reference cannot be resolved, getDataType falls back to Integer and value 0, while
 * getRealDataType and getDataTypeIO return the stored type untouched. checkSchemaValueIO clears a
 * value that fails schema verification, getClone produces copies, and accept hands the element to
 * a visitor for relinking.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitable;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitor;

import org.apache.log4j.Logger;

/**
 * 该类表示内部表示的系统变量。
 * 需要为其分配ID，保证在一个程序中，
 * 其独一无二。还有两个属性项，分别是
 * 该系统变量的类型信息和值信息。该类
 * 可以接受访问者对它进行操作。
 *
 */
public class EnvVariant extends AbstractElement implements IElementVisitable, Cloneable
{
    /** 属性项，表达类型信息 */
  private IDataType _type;

    /** 属性项，表达值信息 */
  private Object _value;
  private static final String DEFAULT_NAME = "var";

  private static final Logger _log = Logger.getLogger(EnvVariant.class);

    /**
     * 构造函数的说明
     *
     * @param TheID 全局唯一ID
     */
  EnvVariant(int TheID)
  {
    super(TheID);
    _type = IntegerType.getInstance();
    _value = new Long(0);

    // A variable built from an ID alone gets a generated name, for example ID 7 gives "var7".
    name = new StringBuilder(DEFAULT_NAME).append(TheID).toString();
  }

  /**
   * 构造函数的说明
   *
   * @param TheName 描述
   * @param TheID 描述
   */
  public EnvVariant(String TheName, int TheID)
  {
    super(TheName, TheID);
    _type = IntegerType.getInstance();
    _value = new Long(0);
  }

    /**
     * 构造函数的说明
     *
     * @param TheEnv 描述
     */
  public EnvVariant(AbstractElement TheEnv)
  {
    super(TheEnv.getName(), TheEnv.getID());
    // The source must really be an EnvVariant or the cast fails. The new variable shares the same
    // value object reference and takes the source's resolved type from getDataType, not its raw
    // stored type.
    _type = ((EnvVariant) TheEnv).getDataType();
    _value = ((EnvVariant) TheEnv).getValue();
  }

    /**
     * 设置变量的类型
     *
     * @param TheType 类型信息项
     */
  public void setDataType(IDataType TheType)
  {
      /**
       * 当给变量设置的数据类型为EAISchemaType时，
       * 则将此type转换为EAISchemaRefType。
       */
      if (TheType instanceof IEAISchema)
      {
          try
          {
              // A schema is kept as a reference to its type name so it is looked up again on each
              // read. If the name is rejected, execution falls through and the schema object
              // itself is stored.
              _type = new IEAISchemaRef(TheType.getTypeName());
              return;
          }
          catch (InvalidNameException ex)
          {
          }
      }

      _type = TheType;
  }

  /**
   * 返回描写该类型信息项。
   *
   * @return 返回该变量类型(如果该变量的类型为EAISchemaRef, 那么返回
   *                      它引用的EAISchema的类型对象)
   */
  public IDataType getDataType()
  {
      /**
       * 如果该变量的类型为EAISchemaRef,
       * 则返回它所引用的EAISchema定义的类型对象。
       */
    if (_type instanceof IEAISchemaRef)
    {
        // Reading the type can change state: an unresolvable reference is replaced by Integer and
        // the value is reset, so a later getRealDataType no longer returns the reference.
        IEAISchema schema = null;
        schema = ((IEAISchemaRef)_type).getSchema();
        if (schema != null)
        {
           return schema;
        }
        
        /**
         * 当该变量没有找到引用的EAISchema元素时，
         * 则令其类型为IntegerType，值为0.
         */
        try
        {
           // If the factory throws, the unresolved reference stays in _type and is what gets
           // returned, although the value is still reset to 0.
           _type = DataTypeFactory.getInstance().getDataTypeInstance("Integer");
        }
        catch (DataTypeException ex)
        {
        }     

        _value = new Long(0);

        return _type;
    }
    
    return _type;
  }

  /**
   * 直接获得实际上变量
   * 的数据类型(其原
   * 先的数据类型变量
   * 值如为IEAISchema
   * FacadeCompositeType, 则
   * 将不再取IDatatype的值).
   * @return 返回数据类型
   */
  public IDataType getRealDataType()
  {
      return _type;
  }
  
  
    /**
     * 设置变量的值项
     *
     * @param TheValue 值信息项
     */
  public void setValue(Object TheValue) throws DataTypeException
  {
    _value = TheValue;
  }

    /**
     * 设置变量的值项无类型通用模式检查。
     *
     * @param TheValue 值信息项
     */
  public void setValueIO(Object TheValue)
  {
      _value = TheValue;
  }
  
    /**
     * 获得变量的类型项无类型通用模式检查。
     *
     * @return 变量的类型信息项
     */
  public IDataType getDataTypeIO()
  {  
    return _type;
  }


    /**
     * 检查环境变量值的合法性
     *
     * @param schema 传入schema类型变量
     */
  public void checkSchemaValueIO(IEAISchema schema)
  {
      // Verification runs against the schema passed in, not the stored type, so the caller decides
      // which schema applies.
      if (!schema.verify(_value))
      {
          /**
           *  当环境变量中的值不符合类型要求时，
           *  将其置为null
           */
        _value = null;

        _log.debug("A schema type name: " + _type.getTypeName() + ", " +
                   "Its value is verifying failed. And the value has" +
                    " been altered to null.");
      }
  }

    /**
     * 获取当前对象本身的一个克隆
     *
     * @return 返回克隆的变量
     */
  public EnvVariant getClone()
  {
    EnvVariant ret = null;
    try
    {
      // On CloneNotSupportedException the failure is only logged and null is returned, so callers
      // must handle a null result.
      ret = (EnvVariant) super.clone();
    }
    catch (CloneNotSupportedException ex)
    {
      _log.debug(ex.getMessage(), ex);
    }

    return ret;
  }

    /**
     * 获取变量的相关值信息
     *
     * @return 返回变量的值
     */
  public Object getValue()
  {
    return _value;
  }

  /**
   * 该方法能使用户设置
   * 当前的内部表示元素
   * 能够接受一个访问者并
   * 且使之自由操作元素之
   * 间的连接关系。
   *
   * @param visitor 访问者
   * @param Old     旧的子结点
   * @param New     替代子结点
   */
  public void accept(IElementVisitor visitor, AbstractElement Old,
                     AbstractElement New)
  {
    // Double dispatch: the visitor receives this element together with the child to replace (Old)
    // and its replacement (New).
    visitor.visit(this, Old, New);
  }
}
