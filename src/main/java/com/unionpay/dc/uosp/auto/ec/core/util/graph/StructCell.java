/*
 * Container graph cell that starts non-opaque, resizable and editable, with a thin dark-gray
 * border and a 6-pixel inset. Its lookups scan only its direct children, in child order. They
 * return the first child whose user object is a CellObject wrapping an EntryActElement or a
 * StructExitActElement, or null when none matches. Each element lookup uses the same test as its
 * cell lookup, so each pair points at the same child. The colour getters read raw keys from the
 * attribute map.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.StructExitActElement;

import java.awt.Color;
import java.util.Map;

import javax.swing.BorderFactory;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;

public class StructCell extends DefaultGraphCell {
    public StructCell() {
        Map attr = getAttributes();
        GraphConstants.setOpaque(attr, false);
        GraphConstants.setSizeable(attr, true);
        GraphConstants.setEditable(attr, true);
        GraphConstants.setBorder(attr, BorderFactory.createMatteBorder(1, 1, 1, 1, Color.DARK_GRAY));
        GraphConstants.setInset(attr, 6);

    }

    /**
     * 获取入口节点元素
     */
    public EntryActElement getEntryElement() {
        for (int i = 0; i < getChildCount(); i++) {
            // Every child is cast to DefaultGraphCell; children whose user object is not a
            // CellObject are skipped.
            DefaultGraphCell child = (DefaultGraphCell) getChildAt(i);
            if (child.getUserObject() instanceof CellObject) {
                CellObject obj = (CellObject) child.getUserObject();
                BasicActElement element = obj.getElement();
                if (element instanceof EntryActElement)
                    return (EntryActElement) element;
            }
        }
        return null;
    }

    /**
     * 获取入口单元格
     */
    public DefaultGraphCell getEntryCell() {
        for (int i = 0; i < getChildCount(); i++) {
            // Same test as getEntryElement, but returns the child cell itself instead of its
            // element.
            DefaultGraphCell child = (DefaultGraphCell) getChildAt(i);
            if (child.getUserObject() instanceof CellObject) {
                CellObject obj = (CellObject) child.getUserObject();
                BasicActElement element = obj.getElement();
                if (element instanceof EntryActElement)
                    return child;
            }
        }
        return null;
    }

    /**
     * 获取出口节点元素
     */
    public StructExitActElement getExitElement() {
        // The exit is found by StructExitActElement and is null if the structure has none.
        for (int i = 0; i < getChildCount(); i++) {
            DefaultGraphCell child = (DefaultGraphCell) getChildAt(i);
            if (child.getUserObject() instanceof CellObject) {
                CellObject obj = (CellObject) child.getUserObject();
                BasicActElement element = obj.getElement();
                if (element instanceof StructExitActElement)
                    return (StructExitActElement) element;
            }
        }
        return null;

    }

    /**
     * 获取出口节点单元格
     */
    public DefaultGraphCell getExitCell() {
        for (int i = 0; i < getChildCount(); i++) {
            // Same test as getExitElement, but returns the child cell itself.
            DefaultGraphCell child = (DefaultGraphCell) getChildAt(i);
            if (child.getUserObject() instanceof CellObject) {
                CellObject obj = (CellObject) child.getUserObject();
                BasicActElement element = obj.getElement();
                if (element instanceof StructExitActElement)
                    return child;
            }
        }
        return null;
    }

    public Color getBorderColor() {
        Map attr = getAttributes();
        if (attr != null) {
            // The key is lower-case "bordercolor"; a value stored under any other spelling is not
            // found, and a non-Color value makes the cast fail.
            Color color = (Color) attr.get("bordercolor");
            return color;
        }
        return null;
    }

    public Color getBackgroudColor() {
        Map attr = getAttributes();
        if (attr != null) {
            // The key is camel-case "backgroundColor", unlike the border key; the result is null
            // when the key is unset.
            Color color = (Color) attr.get("backgroundColor");
            return color;
        }
        return null;
    }

    public static final int PARA_STRUCT = 100;
    public static final int LOOP_STRUCT = 101;
    public static final int SEQUENCE_STRUCT = 102;
}
