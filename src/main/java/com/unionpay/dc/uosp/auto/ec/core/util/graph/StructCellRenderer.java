/*
 * Renders structure frames, including ones that are groups, using the cell's own border and
 * background colours where they are set.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.Color;
import java.awt.Component;

import javax.swing.BorderFactory;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/**
 * <p>Title: StructCellRenderer</p>
 * 结构（并行、循环、顺序）外框的渲染器，使用 StructCell 的边框色和背景色
 */
public class StructCellRenderer extends VertexRenderer {

    public Component getRendererComponent(JGraph theGraph, CellView theView, boolean sel, boolean focus, boolean thePreview) {
        Component component = super.getRendererComponent(theGraph, theView, sel, focus, thePreview);
        // 结构包含其活动时是一个组，VertexRenderer 不绘制组的边框和背景，这里仍然绘制
        if (theView instanceof VertexView && !theView.isLeaf())
            installAttributes(theView);
        return component;
    }

    /**
     * Runs the default attribute setup first, then applies overrides only for StructCell. A
     * non-null border colour becomes a one-pixel line border and a non-null background replaces
     * the default. A null colour keeps what the base class installed.
     */
    protected void installAttributes(CellView view) {
        super.installAttributes(view);
        if (view.getCell() instanceof StructCell) {
            StructCell struct = (StructCell) view.getCell();
            Color bdColor = struct.getBorderColor();
            if (bdColor != null)
                setBorder(BorderFactory.createLineBorder(bdColor));
            Color bkgColor = struct.getBackgroudColor();
            if (bkgColor != null)
                setBackground(bkgColor);
        }
    }
}
