package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitable;
import com.unionpay.dc.uosp.auto.ec.core.util.IElementVisitor;

import java.util.ArrayList;
import java.util.List;

/**
 * 描写函数结点信息，包括函数名、函数的参数以及函数的返回值。
 * 它是叶子结点。
 *
 */
public abstract class Function extends AbstractElement implements IElementVisitable
{
    /** 函数参数表 */
  private List _params;
    /** 函数返回值类型 */
  private IDataType _returnType;

  private static final String DEFAULT_NAME = "func";

    /**
     * 构造函数的说明
     *
     * @param TheID 描述
     */
  Function(int TheID) {
    super(TheID);
    _params = new ArrayList();
    _returnType = VoidType.getInstance();
    name = new StringBuilder(DEFAULT_NAME).append(TheID).toString();
  }   

 /**
  * 构造函数的说明
  *
  * @param TheName 描述
  * @param TheID 描述
  */
  public Function(String TheName, int TheID) {
    super(TheName, TheID);
    _params = new ArrayList();
    _returnType = VoidType.getInstance();
  }

   /**
   * 构造函数的说明
   *
   * @param NameSpace 名字空间
   * @param TheName 描述
   * @param TheID 描述
   */
  public Function(String NameSpace, String TheName, int TheID) {
    super(TheName, TheID);
    setNameSpace(NameSpace);
    _params = new ArrayList();
    _returnType = VoidType.getInstance();
  }   

  /**
   * 构造函数的说明
   * 
   * @param Another 描述
   */
  public Function(AbstractElement Another) {
    super(Another.getName(), Another.getID());
    _params = ((Function)Another).getParams();
    _returnType = ((Function)Another).getReturnType();
  }  

  /**
   * 获取结点的参数表
   *
   * @return 返回参数表，由元素将构成
   */
  public List getParams() 
  {
    return new ArrayList(_params);
  }

  /**
   * 设置结点的参数表
   *
   * @param TheParams 参数表，由元素将构成
   */
  public void setParams(List TheParams) 
  {
    _params = new ArrayList(TheParams);
  }

  /**
   * 获取结点的返回值类型信息项
   *
   * @return 返回具体数据类型
   */
  public IDataType getReturnType() {
    return _returnType;
  }

  /**
   * 设置结点的返回值类型信息项
   *
   * @param returnType 返回值类型描述信息项
   */
  public void setReturnType(IDataType returnType) {
    this._returnType = returnType;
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
  public void accept(IElementVisitor visitor,
                     AbstractElement Old, AbstractElement New)
  {
    visitor.visit(this, Old, New);
  }
}
