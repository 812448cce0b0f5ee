/*
 * Makes an ellipse-shaped vertex draw as an oval and lets edges end on the oval's outline instead
 * of its bounding box. Every view returns the same static renderer. That renderer fills and
 * strokes the oval first, then lets the base renderer draw the label on top.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;

import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/**
 * <p>Title: EllipseView</p>
 * 椭圆辅助图形（EllipseCell）的视图
 */
public class EllipseView extends VertexView {
    public EllipseView(Object cell) {
        super(cell);
    }

    public CellViewRenderer getRenderer() {
        return _ellipseRenderer;
    }

    /**
     * 连线与椭圆边界的交点
     */
    public Point2D getPerimeterPoint(EdgeView edge, Point2D source, Point2D p) {
        Rectangle2D r = getBounds();
        double a = r.getWidth() / 2;
        double b = r.getHeight() / 2;
        double dx = p.getX() - r.getCenterX();
        double dy = p.getY() - r.getCenterY();
        // A zero semi-axis, or p sitting on the centre, would divide by zero in t, so the centre
        // point is returned instead.
        if (a == 0 || b == 0 || (dx == 0 && dy == 0))
            return getCenterPoint();
        double t = 1 / Math.sqrt(dx * dx / (a * a) + dy * dy / (b * b));
        return getAttributes().createPoint(r.getCenterX() + dx * t, r.getCenterY() + dy * t);
    }

    /**
     * 以背景色填充椭圆、以边框色描边，再绘制文字
     */
    static class EllipseRenderer extends VertexRenderer {
        /**
         * The oval is inset by half the stroke width so a stroke of width w stays inside the
         * component. Example: w=2 and size 80x40 draw at (1,1) with size 78x38.
         */
        public void paint(Graphics g) {
            Dimension d = getSize();
            Graphics2D g2 = (Graphics2D) g;
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int w = borderWidth;
            if (isOpaque()) {
                g.setColor(getBackground());
                g.fillOval(w / 2, w / 2, d.width - w, d.height - w);
            }
            if (bordercolor != null) {
                g.setColor(bordercolor);
                g2.setStroke(new BasicStroke(w));
                g.drawOval(w / 2, w / 2, d.width - w, d.height - w);
            }
            // Opacity and the border are cleared before super.paint, so the base renderer adds
            // only the label and draws no rectangle over the oval.
            setOpaque(false);
            setBorder(null);
            super.paint(g);
        }
    }

    /**
     * A single instance serves every EllipseView, so its state is whatever the last cell rendered
     * installed.
     */
    private static final EllipseRenderer _ellipseRenderer = new EllipseRenderer();
}
