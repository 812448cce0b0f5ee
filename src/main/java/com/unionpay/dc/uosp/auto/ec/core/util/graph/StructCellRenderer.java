package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.Color;

import javax.swing.BorderFactory;

import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;

/**
 * <p>Title: StructCellRenderer</p>
 * 结构（并行、循环、顺序）外框的渲染器，使用 StructCell 的边框色和背景色
 */
public class StructCellRenderer extends VertexRenderer {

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
