package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.basis.IElement;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.io.Serializable;
import java.util.StringTokenizer;

/**
 * 该类作为所有具体内部表示元素的基类。
 * 包括名称和描述两个信息项。所有具体元素
 * 都必须继承它，并且要实现它的accept方法。用来使它能够接受访问者。
 *
 */
public abstract class AbstractElement 
implements IElement, Serializable, Comparable
{
  /** 对象名称 */
  protected String name;
  /** 对象描述 */
  protected String desc;

    /**
     * 存储每个元素的ID，保证
     * 其唯一性。
     */
  protected int id;

    /**
    * 名字空间.
    */
  protected String _nameSpace; 
  public static final String NAME_SPACE_SEPARATOR = ".";  

    /**
     * 构造函数的说明
     *
     * @param TheID 描述
     */
  public AbstractElement(int TheID)
  {
    name = "";
    desc = "";

    /**
     * 在执行构造函数的时候，传入
     * id信息。
     */
    id = TheID;
    _nameSpace = "";
  }

  /**
   * 构造函数的说明
   *
   * @param TheName 描述
   * @param TheID 描述
   */
  public AbstractElement(String TheName, int TheID)
  {
    name = "";
    desc = "";
    id = TheID;
    _nameSpace ="";
    name = TheName;
  }

  /**
   * 构造函数的说明
   *
   * @param TheComponent 描述
   */
  public AbstractElement(AbstractElement TheComponent)
  {
  	name = "";
    desc = "";
    id = -1;
    _nameSpace ="";
  }

  /**
   * 描述元素的文本信息。
   *
   * @return 描述信息
   */
  public String toString()
  {
    return name;
  }

  /**
   * 重载equals方法，
   * 用于比较两个结点对象是否相等。相等的标准是它们有相同的id
   *
   * @param TheObj 待比较元素的说明
   *
   * @return 返回元素相等与否
   */
  public boolean equals(Object TheObj)
  {
    if (TheObj == null)
      return false;
    if (!(TheObj instanceof AbstractElement))
      return false;

    /**
     * 比较两个对象是否相等，
     * 比较的计算就是判别它
     * 们的id是否相等
     */
    if (id == ((AbstractElement) TheObj).getID())
      return true;
    else
      return false;
  }

  /**
   * 返回元素的名字
   * 信息实体项。
   *
   * @return 描述
   */
  public String getName()
  {
    return name;
  }
 
  /**
   * 设置元素的名字信息
   * 项
   *
   * @param TheName 描述
   */
  public void setName(String TheName) throws InvalidNameException
  {
    name = TheName;
  }

  /**
   * 返回元素的描述信息
   * 项
   *
   * @return 描述
   */
  public String getDescription()
  {
    return desc;
  }

  /**
   * 设置元素的描述信息项
   *
   * @param TheDesc 描述
   */
  public void setDescription(String TheDesc)
  {
    desc = TheDesc;
  }

    /**
   * 从该元素获取其对应的ID。
   *
   * @return 返回元素的ID
   */
  public int getID()
  {
    return id;
  }

    /**
     * 获取完整的方法名，
     * 包括前面的名字空间
     *
     * @return 返回完整的方法名字符串
     */
  public String getFullName()
  {
    if (!StringUtil.isEmptyTrimmedStr(_nameSpace))
    {
      return (new StringBuilder(_nameSpace)).append(NAME_SPACE_SEPARATOR).append(name).toString();
    }
    else
    {
      return "";
    }
  }

    /**
     * 获取名字空间.
     *
     * @return 名字空间信息
     */
  public String getNameSpace()
  {
    return _nameSpace; 
  }

    /**
     * 设置名字空间.
     *
     * @param NameSpace 名字空间信息
     */
  public void setNameSpace(String NameSpace)
  {
    _nameSpace = NameSpace; 
  }

    /**
     * 设置完整的名字，即名字空间加名字.
     *
     * @param FullName 完整的名字信息
     */
  public void setFullName(String FullName) throws InvalidNameException
  {
    StringTokenizer strToken = new StringTokenizer(FullName, NAME_SPACE_SEPARATOR);
    if (2 != strToken.countTokens()) 
    {
       throw new InvalidNameException(FullName);
    }
    else
    {
      _nameSpace = strToken.nextToken();
      name = strToken.nextToken();
    }
  }

    /**
     * 需要符合接口Comparable的要求
     *
     * @param o 参照对象
     *
     * @return 返回比较结果
     */
  public int compareTo(Object o)
  {
    if (!(o instanceof AbstractElement))
    {
      return -1;
    }

    return getName().compareTo(((AbstractElement)o).getName());
  }
}
