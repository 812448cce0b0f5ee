/*
 * Holds the expressions that turn the entries of a source Map into array items: a source path, one
 * mapping expression and an optional field map whose values are strings or nested
 * ICollectionExpression objects. isActIDUsedInExpr and replaceActNameInExpr walk these three in
 * the same order. They pass strings to ActivityChangeNameHelper and hand nested expressions to
 * those objects' own methods, so an activity rename reaches every level.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import com.unionpay.dc.uosp.auto.ec.core.expreval.ActivityChangeNameHelper;
import com.unionpay.dc.uosp.auto.ec.util.StringUtil;

import java.util.Iterator;
import java.util.Map;

/**
 * The formula that maps the entries of a Map (the source path) to the items of an array:
 * the mapping expression for the item, or one expression per item field.
 */
public class Map2Array implements ICollectionExpression, Cloneable {
    public Map2Array(String SourcePath) {
        _sourcePath = SourcePath;
    }

    public String getSourcePath() {
        return _sourcePath;
    }

    public String getMappingExpress() {
        return _mappingExpress;
    }

    public void setMappingExpress(String MappingExpress) {
        _mappingExpress = MappingExpress;
    }

    public Map getFieldExpressMap() {
        return _fieldExpressMap;
    }

    public void setFieldExpressMap(Map fieldExpressMap) {
        _fieldExpressMap = fieldExpressMap;
    }

    /**
     * a copy whose field expression map is copied too
     */
    public Map2Array getClone() {
        Map2Array ret = null;
        try {
            // super.clone copies fields shallowly; without the step below both objects would hold
            // the same field map object.
            ret = (Map2Array) super.clone();
        } catch (CloneNotSupportedException e) {
            // The class implements Cloneable, so Object.clone does not throw here and this branch
            // only meets the checked exception.
            return null;
        }
        if (_fieldExpressMap != null) {
            ret.setFieldExpressMap(Array2Array.cloneParamMap(_fieldExpressMap));
        }
        return ret;
    }

    public boolean isActIDUsedInExpr(String actID) {
        // The first place that uses the id ends the search with true; the field map is checked
        // only after both strings.
        if (isUsedIn(_sourcePath, actID) || isUsedIn(_mappingExpress, actID)) {
            return true;
        }
        if (_fieldExpressMap != null) {
            Iterator iter = _fieldExpressMap.values().iterator();
            while (iter.hasNext()) {
                Object val = iter.next();
                if (val instanceof ICollectionExpression) {
                    if (((ICollectionExpression) val).isActIDUsedInExpr(actID)) {
                        return true;
                    }
                } else if (isUsedIn((String) val, actID)) {
                    return true;
                }
            }
        }
        return false;
    }

    public void replaceActNameInExpr(String oldActID, String newActID) {
        _sourcePath = replaceIn(_sourcePath, oldActID, newActID);
        _mappingExpress = replaceIn(_mappingExpress, oldActID, newActID);

        if (_fieldExpressMap != null) {
            Iterator iter = _fieldExpressMap.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry entry = (Map.Entry) iter.next();
                Object val = entry.getValue();
                if (val instanceof ICollectionExpression) {
                    ((ICollectionExpression) val).replaceActNameInExpr(oldActID, newActID);
                } else {
                    // Writing through the entry replaces the value during iteration, which the
                    // Map.Entry contract allows. Nested expressions are changed in place instead.
                    entry.setValue(replaceIn((String) val, oldActID, newActID));
                }
            }
        }
    }

    /**
     * Empty expressions are skipped before the helper is called, so a blank field never counts as
     * a use.
     */
    private static boolean isUsedIn(String expr, String actID) {
        return !StringUtil.isEmptyStr(expr) && ActivityChangeNameHelper.isActIDUsedInExpr(expr, actID);
    }

    private static String replaceIn(String expr, String oldActID, String newActID) {
        // Empty expressions are returned as they are and never passed to the helper.
        if (StringUtil.isEmptyStr(expr)) {
            return expr;
        }
        return ActivityChangeNameHelper.replaceActNameInExpr(expr, oldActID, newActID);
    }

    public String toString() {
        return "Map2Array Expression";
    }

    private String _sourcePath;
    /**
     * Starts as an empty string, while the field map starts as null.
     */
    private String _mappingExpress = "";
    private Map _fieldExpressMap;
}
