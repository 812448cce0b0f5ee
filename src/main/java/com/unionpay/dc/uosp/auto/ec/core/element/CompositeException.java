/*
 * Runtime exception for illegal operations on composite nodes. It carries either an integer type
 * code from the constants below or a wrapped exception, and getMessage reports whichever was
 * supplied.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

/**
 * 该异常用来描写对复合结点进行非法操作的行为，主要包括四种操作：
 * 1。向叶子结点添加子结点。
 * 2。删除某个结点的非子结点。
 * 3。获取叶子结点的孩子。
 * 4。类型不匹配异常。
 * 
 */
public class CompositeException extends RuntimeException
{
    /**
     * 用来描写异常抛出对象所在的上下文环境
     */
  private int _type = -1;
  /**
   * Set only by the wrapping constructor; when it is set, getMessage uses its message instead of
   * the type code.
   */
  private Exception _exception = null;

  public static final int UNKNOWN_EXCEPTION = -1;
  public static final int ADD_CHILD_TO_LEAF = 0;
  public static final int REMOVE_CHILD_OF_LEAF = 1;
  public static final int RETRIEVE_CHILD_OF_LEAF = 2;
  public static final int ADD_WRONG_TYPE = 16;
  public static final int CAN_NOT_FIND_CHILD = 32;
  public static final int CAN_NOT_ADD_CHILD = 64;

    /**
     * 构造函数.
     */
  public CompositeException()
  {
    this(UNKNOWN_EXCEPTION);
  }

    /**
     * 构造函数.
     *
     * @param TheExceptionType 异常类型
     */
  public CompositeException(int TheExceptionType)
  {
    _type = TheExceptionType;
  }

    /**
     * 构造函数.
     *
     * @param TheException 被包装的异常
     */
  public CompositeException(Exception TheException)
  {
    // The type code keeps its initial UNKNOWN_EXCEPTION value here, so callers of getExceptionType
    // cannot tell wrapped failures apart.
    _exception = TheException;
  }

    /**
     * 获得异常类型.
     *
     * @return 返回异常类型
     */
  public int getExceptionType()
  {
    return _type;
  }

    /**
     * @see java.lang.Throwable#getMessage()
     */
  public String getMessage()
  {
    // Without a wrapped exception the message is just the numeric code, for example "16" for
    // ADD_WRONG_TYPE.
    if (_exception != null)
    {
      return _exception.getMessage();
    }
    else
    {
      return String.valueOf(_type);
    }
  }
}
