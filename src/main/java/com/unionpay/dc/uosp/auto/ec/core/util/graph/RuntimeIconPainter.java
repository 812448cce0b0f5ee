/*
 * Draws an activity icon next to a status icon, either on a rounded gradient panel with a soft
 * border or with no panel. Each state painter computes the same inner size as drawActWithStatus.
 * It then has paintBackground render the panel into a translucent off-screen image padded by
 * BORDER_WIDTH on every side. Finally it draws the icons shifted by BORDER_WIDTH so they sit
 * inside that panel. The finished-state painter skips the panel and draws the icons directly.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Transparency;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.BufferedImage;

import javax.swing.Icon;

public class RuntimeIconPainter {
    private static final int ICON_SPACE = 4;
    private static final int ICON_PADDING_X = 6;
    private static final int ICON_PADDING_Y = 4;
    private static final int BORDER_WIDTH = 4;

    public static void drawActWithStatus(Graphics graph, int x, int y, Icon actIcon, Icon statusIcon, Color backgroundColor) {

        // The inner width is padding, status icon, gap, activity icon and padding; the inner
        // height is the taller icon plus padding above and below. For two 16x16 icons that gives
        // 6+16+4+16+6 = 48 wide and 4+16+4 = 24 high.
        int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE + actIcon.getIconWidth() + ICON_PADDING_X;
        int innerHeight = ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;

        // The state painters pass null here because their panel is already drawn.
        if (backgroundColor != null) {
            graph.setColor(backgroundColor);
            graph.fillRect(x, y, innerWidth, innerHeight);
        }

        // Each icon is centred vertically; a 16-high icon in a 24-high box lands 4 pixels below y.
        statusIcon.paintIcon(null, graph, x + ICON_PADDING_X, y + (innerHeight - statusIcon.getIconHeight()) / 2);
        actIcon.paintIcon(null, graph, x + ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE, y + (innerHeight - actIcon.getIconHeight()) / 2);
    }

    public static void paintRunningAct(Graphics graph, int x, int y, Icon actIcon) {
        Icon statusIcon = BaseFlowIcons.ICON_STATE_RUNNING;
        int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE + actIcon.getIconWidth() + ICON_PADDING_X;
        int innerHeight = ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;

        // The panel image is drawn at x, y and is 2*BORDER_WIDTH larger than the inner size, with
        // the rounded shape starting BORDER_WIDTH in. For a 48x24 inner size the image is 56x32,
        // and the icons are offset by 4 to line up with the shape.
        paintBackground((Graphics2D) graph, x, y, innerWidth, innerHeight, Color.WHITE, Color.GREEN, Color.GREEN);

        drawActWithStatus(graph, x + BORDER_WIDTH, y + BORDER_WIDTH, actIcon, statusIcon, null);
    }

    public static void paintFinishedAct(Graphics graph, int x, int y, Icon actIcon) {
        // With no panel, the icons start at x plus padding instead of x plus BORDER_WIDTH.
        drawActWithStatus(graph, x, y, actIcon, BaseFlowIcons.ICON_STATE_FINISHED, null);
    }

    public static void paintErrorAct(Graphics graph, int x, int y, Icon actIcon) {
        Icon statusIcon = BaseFlowIcons.ICON_STATE_ERROR;
        int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE + actIcon.getIconWidth() + ICON_PADDING_X;
        int innerHeight = ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;

        // The same red for both gradient ends and the border gives a solid red panel.
        paintBackground((Graphics2D) graph, x, y, innerWidth, innerHeight, Color.RED, Color.RED, Color.RED);
        drawActWithStatus(graph, x + BORDER_WIDTH, y + BORDER_WIDTH, actIcon, statusIcon, null);
    }

    public static void paintErrorWithUserProcessAct(Graphics graph, int x, int y, Icon actIcon) {
        Icon statusIcon = BaseFlowIcons.ICON_STATE_ERROR_IN_USER_PROCESS;
        int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE + actIcon.getIconWidth() + ICON_PADDING_X;
        int innerHeight = ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;
        paintBackground((Graphics2D) graph, x, y, innerWidth, innerHeight, Color.WHITE, Color.WHITE, Color.RED);


        drawActWithStatus(graph, x + BORDER_WIDTH, y + BORDER_WIDTH, actIcon, statusIcon, null);
    }

    public static void paintErrorWithUserProcessFinishedAct(Graphics graph, int x, int y, Icon actIcon) {
        Icon statusIcon = BaseFlowIcons.ICON_STATE_ERROR_USER_PROCESS_FINSIHED;
        int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE + actIcon.getIconWidth() + ICON_PADDING_X;
        int innerHeight = ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;
        paintBackground((Graphics2D) graph, x, y, innerWidth, innerHeight, Color.WHITE, Color.WHITE, Color.GREEN);

        drawActWithStatus(graph, x + BORDER_WIDTH, y + BORDER_WIDTH, actIcon, statusIcon, null);
    }


    public static void paintBackground(Graphics2D g, int x, int y, int width, int height, Color high, Color low) {
        // A null border colour makes the border use the high gradient colour.
        paintBackground(g, x, y, width, height, high, low, null);
    }

    public static void paintBackground(Graphics2D g, int x, int y, int width, int height, Color high, Color low, Color borderColor) {
        Shape clipShape = createClipShape(0, 0, width, height);
        BufferedImage clipImage = createClipImage(g, borderColor == null ? high : borderColor, clipShape, width, height);

        Graphics2D g2 = clipImage.createGraphics();

        g2.translate(BORDER_WIDTH, BORDER_WIDTH);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // SrcAtop keeps the image's existing alpha, so the gradient recolours only pixels already
        // painted. It fills the white shape and the inner half of the border strokes, and
        // antialiased edges keep their partial coverage. The outer half of the border stays
        // border-coloured.
        g2.setComposite(AlphaComposite.SrcAtop);
        // The gradient runs diagonally, from high at the shape's top-left corner to low at its
        // bottom-right.
        g2.setPaint(new GradientPaint(0, 0, high, width, height, low));
        g2.fill(clipShape);
        g2.dispose();
        g.drawImage(clipImage, x, y, null);
    }

    private static Shape createClipShape(int x, int y, int width, int height) {
        RoundRectangle2D rc = new RoundRectangle2D.Float(x, y, width, height, 10F, 10F);
        return rc;
    }

    private static BufferedImage createClipImage(Graphics2D g, Color borderColor, Shape s, int width, int height) {

        GraphicsConfiguration gc = g.getDeviceConfiguration();
        // The widest border stroke is 8 pixels, centred on the outline, so it reaches 4 pixels
        // past the shape; that is why BORDER_WIDTH is added on both sides.
        BufferedImage img = gc.createCompatibleImage(width + BORDER_WIDTH + BORDER_WIDTH, height + BORDER_WIDTH + BORDER_WIDTH, Transparency.TRANSLUCENT);
        Graphics2D g2 = img.createGraphics();
        g2.translate(BORDER_WIDTH, BORDER_WIDTH);
        // Src overwrites the transparent pixels, so the shape starts fully opaque white before the
        // border goes on.
        g2.setComposite(AlphaComposite.Src);
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        g2.setColor(Color.WHITE);
        g2.fill(s);
        paintBorderShadow(g2, borderColor, s, BORDER_WIDTH);
        g2.dispose();
        return img;
    }

    private static Color getMixedColor(Color c1, float pct1, Color c2, float pct2) {
        // The four components are mixed, alpha included. Because pct1 + pct2 = 1, each result
        // stays within the 0 to 1 range the float Color constructor accepts.
        float[] clr1 = c1.getComponents(null);
        float[] clr2 = c2.getComponents(null);
        for (int i = 0; i < clr1.length; i++) {
            clr1[i] = (clr1[i] * pct1) + (clr2[i] * pct2);
        }
        return new Color(clr1[0], clr1[1], clr1[2], clr1[3]);
    }

    private static void paintBorderShadow(Graphics2D g2, final Color borderColor, Shape clipShape, final int shadowWidth) {
        g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        // Strokes run from widest to narrowest, each drawn over the last, so the border colour
        // gets stronger towards the outline. With shadowWidth 4, widths 8, 6, 4 and 2 get border
        // shares of 0, 2/7, 4/7 and 6/7, and white makes up the rest.
        int sw = shadowWidth * 2;
        for (int i = sw; i >= 2; i -= 2) {
            float pct = (float) (sw - i) / (sw - 1);
            g2.setColor(getMixedColor(borderColor, pct, Color.WHITE, 1.0f - pct));
            g2.setStroke(new BasicStroke(i));
            g2.draw(clipShape);
        }
    }
}
