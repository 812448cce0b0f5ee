/*
 * Holds the settings for mapping an array into a map: a source path, start and end expressions, a
 * mapping type, and key and value expressions kept in a small map under "key" and "value". The
 * string getters and setters read and write these fields directly. getClone gives each copy its
 * own expression map. isActIDUsedInExpr and replaceActNameInExpr walk every non-empty expression
 * through ActivityChangeNameHelper to find or rename an activity ID.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.expreval.ActivityChangeNameHelper;
import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Array2Map
  implements ICollectionExpression, Cloneable
{
  /**
   * Seeds both entries so the map always holds the "key" and "value" entries before any setter
   * runs.
   */
  public Array2Map(String SourcePath)
  {
    this._sourcePath = SourcePath;

    this._fieldExpressMap.put("key", "");
    this._fieldExpressMap.put("value", "");
  }

  public String getEndExpress() {
    return this._endExpress;
  }

  /**
   * The null check covers an entry set to null through setKeyMappingExpress; any non-null value is
   * cast to String.
   */
  public String getKeyMappingExpress() {
    Object keyMappingExpress = this._fieldExpressMap.get("key");
    return keyMappingExpress == null ? null : (String)keyMappingExpress;
  }

  public String getSourcePath()
  {
    return this._sourcePath;
  }

  public String getValueMappingExpress() {
    Object valueMappingExpress = this._fieldExpressMap.get("value");
    return valueMappingExpress == null ? null : (String)valueMappingExpress;
  }

  public String getStartExpress()
  {
    return this._startExpress;
  }

  public int getMappingType() {
    return this._mappingType;
  }

  public void setSourcePath(String SourcePath)
  {
    this._sourcePath = SourcePath;
  }

  public void setEndExpress(String EndExpress)
  {
    this._endExpress = EndExpress;
  }

  public void setKeyMappingExpress(String KeyMappingExpress) {
    this._fieldExpressMap.put("key", KeyMappingExpress);
  }

  public void setStartExpress(String StartExpress)
  {
    this._startExpress = StartExpress;
  }

  public void setValueMappingExpress(String ValueMappingExpress) {
    this._fieldExpressMap.put("value", ValueMappingExpress);
  }

  public void setMappingType(int MapperType) {
    this._mappingType = MapperType;
  }

  /**
   * Returns the live map, not a copy, so a caller's changes alter this object's key and value
   * expressions.
   */
  public Map getKeyAndValueFieldExpress()
  {
    return this._fieldExpressMap;
  }

  public Array2Map getClone()
  {
    Array2Map ret = null;
    try {
      // Object.clone is shallow, so without the next line the copy would share and edit the same
      // expression map.
      ret = (Array2Map)super.clone();
      ret._fieldExpressMap = new HashMap(this._fieldExpressMap);
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
    }

    return ret;
  }

  /**
   * Checks the source path, then the start and end expressions, then each field expression, and
   * returns true at the first one that uses actID.
   */
  public boolean isActIDUsedInExpr(String actID) {
    if ((!StringUtil.isEmptyStr(this._sourcePath)) && (ActivityChangeNameHelper.isActIDUsedInExpr(this._sourcePath, actID)))
    {
      return true;
    }if ((!StringUtil.isEmptyStr(this._startExpress)) && (ActivityChangeNameHelper.isActIDUsedInExpr(this._startExpress, actID)))
    {
      return true;
    }if ((!StringUtil.isEmptyStr(this._endExpress)) && (ActivityChangeNameHelper.isActIDUsedInExpr(this._endExpress, actID)))
    {
      return true;
    }if (this._fieldExpressMap != null) {
      Iterator iter = this._fieldExpressMap.values().iterator();
      String val;
      // Loops past empty values and values without actID, and returns false once the values run
      // out.
      do { if (!iter.hasNext()) return false;  val = (String)iter.next();

      }
      while ((StringUtil.isEmptyStr(val)) || (!ActivityChangeNameHelper.isActIDUsedInExpr(val, actID)));

      return true;
    }
    return false;
  }

  public void replaceActNameInExpr(String oldActID, String newActID)
  {
    if (!StringUtil.isEmptyStr(this._sourcePath)) {
      this._sourcePath = ActivityChangeNameHelper.replaceActNameInExpr(this._sourcePath, oldActID, newActID);
    }

    if (!StringUtil.isEmptyStr(this._startExpress)) {
      this._startExpress = ActivityChangeNameHelper.replaceActNameInExpr(this._startExpress, oldActID, newActID);
    }

    if (!StringUtil.isEmptyStr(this._endExpress)) {
      this._endExpress = ActivityChangeNameHelper.replaceActNameInExpr(this._endExpress, oldActID, newActID);
    }

    if (this._fieldExpressMap != null) {
      Iterator iter = this._fieldExpressMap.keySet().iterator();
      while (iter.hasNext()) {
        String key = (String)iter.next();
        // Putting under an existing key does not change the map's structure, so the keySet
        // iterator stays valid while values are replaced.
        String expr = (String)this._fieldExpressMap.get(key);
        if (StringUtil.isEmptyStr(expr))
        {
          continue;
        }this._fieldExpressMap.put(key, ActivityChangeNameHelper.replaceActNameInExpr(expr, oldActID, newActID));
      }
    }
  }

  public String toString() {
    return "Array2Map Expression";
  }

  private Map _fieldExpressMap = new HashMap();
  private String _sourcePath;
  private String _startExpress;
  private String _endExpress;
  /**
   * Starts at -1, which matches neither FULLYTRANS nor PARTLYTRANS, until setMappingType is
   * called.
   */
  private int _mappingType = -1;

  public static final int FULLYTRANS = 0;
  public static final int PARTLYTRANS = 1;
}
