package com.unionpay.dc.uosp.auto.ec.core.element;

/**
 * 外部平台函数（或外部函数）。
 * 表示已经存在的、在系统之外的、
 * EAI功能之外的独立函数。外部函数与
 * EAI的斜线桥函数不同。外部函数必须外
 * 于EAI而独立存在。一般来说，外部函
 * 数以接口形式失现EAI功能，比如，一个
 * JAVA的类中静态函数通常居于接口地位。
 *
 */
public class ExternalFunction extends Function
{
  private String _className;
  private String _methodName;

  /**
   * 构造函数的说明
   *
   * @param TheID 描述
   */
  ExternalFunction(int TheID){
    super(TheID);
  }

  /**
   * 构造函数的说明
   *
   * @param TheName 描述
   * @param TheID 描述
   */
  public ExternalFunction(String TheName, int TheID)
  {
    super(TheName, TheID);
  }

   /**
   * 构造函数的说明
   *
   * @param NameSpace 名字空间
   * @param TheName 描述
   * @param TheID 描述
   */
  public ExternalFunction(String NameSpace, String TheName, int TheID)
  {
    super(NameSpace, TheName, TheID);
  }   

  /**
   * 构造函数的说明
   *
   * @param Another 描述
   */
  public ExternalFunction(AbstractElement Another){
    super(Another);
  }

  /**
   * 获取类名
   *
   * @return Java的类名
   */
  public String getClassName(){
    return _className;
  }

  /**
   * 获取方法名
   *
   * @return Java的方法名
   */
  public String getMethodName(){
    return _methodName;
  }

  /**
   * 设置类名
   *
   * @param _className Java的类名
   */
  public void setClassName(String _className){
    this._className = _className;
  }

  /**
   * 设置方法名
   *
   * @param _methodName Java的方法名
   */
  public void setMethodName(String _methodName){
    this._methodName = _methodName;
  }

}
