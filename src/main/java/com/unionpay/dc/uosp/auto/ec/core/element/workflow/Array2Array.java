/*
 * Holds an array-to-array mapping expression for a workflow. It keeps a source path, a mapping
 * type, optional mapping, start and end expressions, and a map from dot-joined field paths to
 * either expression strings or nested collection expressions. defaultInitFieldExpressMap fills the
 * field map from a schema tree, and getClone with cloneParamMap copies it. isActIDUsedInExpr and
 * replaceActNameInExpr walk every expression, recursing into nested ICollectionExpression values.
 * The field map starts null, so putFieldExpressInMap and getFieldExpressInMap need an init or set
 * call first.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.expreval.ActivityChangeNameHelper;
import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.log4j.Logger;

public class Array2Array
  implements ICollectionExpression, Cloneable
{
  public Array2Array(String SourcePath, int MappingType)
  {
    this._sourcePath = SourcePath;
    this._mappingType = MappingType;
  }

  public String getMappingExpress() {
    return this._mappingExpress;
  }

  public String getSourcePath() {
    return this._sourcePath;
  }

  public String getStartExpress() {
    return this._startExpress;
  }

  public String getEndExpress() {
    return this._endExpress;
  }

  public int getMappingType() {
    return this._mappingType;
  }

  public void setSourcePath(String SourcePath) {
    this._sourcePath = SourcePath;
  }

  public void setMappingExpress(String MappingExpress) {
    this._mappingExpress = MappingExpress;
  }

  public void setStartExpress(String StartExpress) {
    this._startExpress = StartExpress;
  }

  public void setEndExpress(String EndExpress) {
    this._endExpress = EndExpress;
  }

  public void setMappingType(int MappingType) {
    this._mappingType = MappingType;
  }

  /**
   * super.clone copies fields shallowly, so the field map is rebuilt here; otherwise the clone and
   * the original would share and mutate one map. The class implements Cloneable, so Object.clone
   * does not throw here.
   */
  public Array2Array getClone()
  {
    Array2Array ret = null;
    try {
      ret = (Array2Array)super.clone();
    }
    catch (CloneNotSupportedException localCloneNotSupportedException)
    {
    }

    if (getFieldExpressMap() != null) {
      Map map = cloneParamMap(getFieldExpressMap());
      ret.setFieldExpressMap(map);
    }
    return ret;
  }

  /**
   * Nested Array2Array, Map2Array and Array2Map values are replaced by their own clones, while
   * strings and other values stay shared with the source map. Replacing the value of a key already
   * present is not a structural change to a HashMap, so the key iterator stays valid.
   */
  public static Map cloneParamMap(Map map) {
    Map cloneMap = new HashMap();
    cloneMap.putAll(map);
    Iterator it = cloneMap.keySet().iterator();

    while (it.hasNext()) {
      Object key = it.next();
      Object value = cloneMap.get(key);

      if ((value instanceof Array2Array)) {
        cloneMap.put(key, ((Array2Array)value).getClone());
      } else if ((value instanceof Map2Array)) {
        cloneMap.put(key, ((Map2Array)value).getClone());
      } else { if (!(value instanceof Array2Map)) continue;
        cloneMap.put(key, ((Array2Map)value).getClone());
      }
    }

    return cloneMap;
  }

  public Map getFieldExpressMap() {
    return this._fieldExpressMap;
  }

  public void setFieldExpressMap(Map _fieldExpressMap) {
    this._fieldExpressMap = _fieldExpressMap;
  }

  public void putFieldExpressInMap(Object key, Object value) {
    this._fieldExpressMap.put(key, value);
  }

  public Object getFieldExpressInMap(Object key) {
    return this._fieldExpressMap.get(key);
  }

  /**
   * Null and empty are treated alike, so the size, key and value accessors below return 0 or empty
   * arrays instead of failing on a null map.
   */
  public boolean isFieldExpressMapEmpty() {
    if ((this._fieldExpressMap == null) || (this._fieldExpressMap.isEmpty()))
    {
      return true;
    }return false;
  }

  public int sizeofFieldExpressMap()
  {
    if (isFieldExpressMapEmpty()) {
      return 0;
    }
    return this._fieldExpressMap.size();
  }

  public Object[] getKeysofFieldExpressMap()
  {
    if (isFieldExpressMapEmpty()) {
      return new Object[0];
    }
    return this._fieldExpressMap.keySet().toArray();
  }

  public Object[] getValuesofFielsExpressMap()
  {
    if (isFieldExpressMapEmpty()) {
      return new Object[0];
    }
    return this._fieldExpressMap.values().toArray();
  }

  /**
   * Existing entries are kept, but every schema leaf is (re)set to an empty expression. For
   * example, a group "order" holding leaf "id" plus a top-level leaf "name" yields keys "order.id"
   * and "name", both mapped to "".
   */
  public void defaultInitFieldExpressMap(IEAISchema baseSchema)
  {
    if (this._fieldExpressMap == null) {
      this._fieldExpressMap = new HashMap();
    }
    initFieldExpInMap("", baseSchema);
  }

  public void defaultInitFieldExpressMap()
  {
    if (this._fieldExpressMap == null) {
      this._fieldExpressMap = new HashMap();
    }
  }

  /**
   * Copies into a fresh HashMap, so later puts do not change the caller's map; any previous field
   * map is discarded.
   */
  public void defaultInitFieldExpressMap(Map map)
  {
    this._fieldExpressMap = new HashMap();
    this._fieldExpressMap.putAll(map);
  }

  /**
   * Child schemas are recursed into with their name and a dot appended to the prefix. Refs and all
   * other children become leaf keys. Any exception is logged at debug level and ends the walk,
   * leaving the entries already added.
   */
  private void initFieldExpInMap(String rootPath, IEAISchema baseSchema) {
    try {
      for (int i = 0; i < baseSchema.getSize(); i++)
        if ((baseSchema.getChild(i) instanceof IEAISchema))
          initFieldExpInMap(rootPath + baseSchema.getChild(i).getName() + ".", (IEAISchema)baseSchema.getChild(i));
        else if ((baseSchema.getChild(i) instanceof IEAISchemaRef))
          this._fieldExpressMap.put(rootPath + baseSchema.getChild(i).getName(), "");
        else
          this._fieldExpressMap.put(rootPath + baseSchema.getChild(i).getName(), "");
    }
    catch (Exception e)
    {
      _log.debug(e.getMessage(), e);
    }
  }

  /**
   * Checks the source path, mapping, start and end expressions in that order, then the field map
   * values, and returns true at the first expression that names actID. Empty strings are skipped.
   */
  public boolean isActIDUsedInExpr(String actID) {
    if ((!StringUtil.isEmptyStr(this._sourcePath)) && (ActivityChangeNameHelper.isActIDUsedInExpr(this._sourcePath, actID)))
    {
      return true;
    }if ((!StringUtil.isEmptyStr(this._mappingExpress)) && (ActivityChangeNameHelper.isActIDUsedInExpr(this._mappingExpress, actID)))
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
      Object val;
      // The loop returns false once the values run out and keeps going while the current value
      // does not use actID. Nested expressions answer for themselves, and empty strings count as
      // unused. A value that is neither ICollectionExpression nor String fails the cast.
      do { if (!iter.hasNext()) return false;  val = iter.next();

      }
      while ((val instanceof ICollectionExpression) ? !((ICollectionExpression)val).isActIDUsedInExpr(actID)
        : (StringUtil.isEmptyStr((String)val)) || (!ActivityChangeNameHelper.isActIDUsedInExpr((String)val, actID)));

      return true;
    }
    return false;
  }

  /**
   * Each non-empty expression is rewritten in place. Nested collection expressions update
   * themselves, so one call renames through the whole tree.
   */
  public void replaceActNameInExpr(String oldActID, String newActID)
  {
    if (!StringUtil.isEmptyStr(this._sourcePath)) {
      this._sourcePath = ActivityChangeNameHelper.replaceActNameInExpr(this._sourcePath, oldActID, newActID);
    }

    if (!StringUtil.isEmptyStr(this._mappingExpress)) {
      this._mappingExpress = ActivityChangeNameHelper.replaceActNameInExpr(this._mappingExpress, oldActID, newActID);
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
        if (this._fieldExpressMap.get(key) instanceof ICollectionExpression) {
          ((ICollectionExpression)this._fieldExpressMap.get(key)).replaceActNameInExpr(oldActID, newActID);
          continue;
        }
        // The put below targets an existing key, so it does not disturb the running key iterator.
        String expr = (String)this._fieldExpressMap.get(key);
        if (StringUtil.isEmptyStr(expr))
        {
          continue;
        }this._fieldExpressMap.put(key, ActivityChangeNameHelper.replaceActNameInExpr(expr, oldActID, newActID));
      }
    }
  }

  public String toString() {
    return "Array2Array Expression";
  }

  /**
   * Used only to record failures while building the field map from a schema.
   */
  private static final Logger _log = Logger.getLogger(Array2Array.class);
  private String _sourcePath;
  private String _mappingExpress;
  private String _startExpress;
  private String _endExpress;
  private Map _fieldExpressMap;
  /**
   * Stays -1 only if this default is not overwritten; the constructor always assigns the passed
   * type.
   */
  private int _mappingType = -1;

  /**
   * The four accepted mapping type codes, 0 to 3.
   */
  public static final int FULLYCOPY = 0;
  public static final int PARTLYCOPY = 1;
  public static final int FULLYTRANS = 2;
  public static final int PARTLYTRANS = 3;
}
