/*
 * Swing icon that draws an activity icon to the right of a status icon, optionally over a rounded
 * gradient background framed by a fading border. Static factories choose the status icon and
 * colours for each runtime state. The size is border, padding, status width, a gap, activity
 * width, padding and border again. paintIcon renders the background off-screen: createClipImage
 * lays down a white rounded shape plus border strokes, and paintBackground tints it with the
 * gradient. It then draws both icons inset by the border width. The border is 4 pixels when a
 * border colour is given and 0 otherwise.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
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

/**
 * <p>Title: ActRuntimeIcon</p>
 *
 */

public class ActRuntimeIcon implements Icon {
  private static final Color BORDER_COLOR_ERROR_FINISHED = Color.RED;
  protected Icon actIcon;
  protected Icon statusIcon;
  protected Color bkgdColorLeft;
  protected Color bkgdColorRight;
  protected Color borderColor;

  /**
   * Reset to 0 in the constructor when borderColor is null, which shrinks the icon by 8 pixels on
   * each axis.
   */
  private int borderWidth = 4;

  private final int ICON_SPACE = 4;
  private final int ICON_PADDING_X = 6;
  private final int ICON_PADDING_Y = 4;
  
  public ActRuntimeIcon(Icon actIcon, Icon statusIcon,
                        Color bkgdColorLeft,
                        Color bkdgColorRight,
                        Color borderColor) {
    this.actIcon = actIcon;
    this.statusIcon = statusIcon;
    this.bkgdColorLeft = bkgdColorLeft;
    bkgdColorRight = bkdgColorRight;
    this.borderColor = borderColor;

    // A missing right colour copies the left one, so the gradient becomes a flat fill.
    if (bkgdColorRight == null)
      bkgdColorRight = this.bkgdColorLeft;

    
    if (!hasBorder()) {
      borderWidth = 0;
    }

  }

  public static ActRuntimeIcon createRunningActIcon(Icon actIcon) {
    return new ActRuntimeIcon(actIcon, BaseFlowIcons.ICON_STATE_RUNNING,
                              Color.white, Color.green, Color.green);
  }

  public static ActRuntimeIcon createTimeoutActIcon(Icon actIcon) {
    return new ActRuntimeIcon(actIcon, BaseFlowIcons.ICON_STATE_TIMEOUT,
                              Color.white, Color.red, Color.red);
  }

  public static ActRuntimeIcon createReadyActIcon(Icon actIcon) {
    return new ActRuntimeIcon(actIcon, BaseFlowIcons.ICON_STATE_READY,
                              Color.white, Color.yellow, Color.yellow);
  }

  public static ActRuntimeIcon createErrorActIcon(Icon actIcon) {
    return new ActRuntimeIcon(actIcon, BaseFlowIcons.ICON_STATE_ERROR,
                              Color.red, Color.red, Color.red);
  }

  public static ActRuntimeIcon createActWithStateIcon(Icon actIcon, Icon
      stateIcon) {
    // With all colours null there is no background and no border, so only the two icons are drawn
    // with their padding.
    return new ActRuntimeIcon(actIcon, stateIcon,
                              null, null, null);
  }

  public static ActRuntimeIcon createFinishedActIcon(Icon actIcon) {
    return createActWithStateIcon(actIcon, BaseFlowIcons.ICON_STATE_FINISHED);
  }

  public static ActRuntimeIcon createErrorWithUserProcessFinishedActIcon(Icon
      actIcon) {
    return new ActRuntimeIcon(actIcon,
                              BaseFlowIcons.ICON_STATE_ERROR_USER_PROCESS_FINSIHED,
                              Color.white,
                              Color.white, BORDER_COLOR_ERROR_FINISHED);
  }

  public static ActRuntimeIcon createErrorInUserProcessingActIcon(Icon
      actIcon) {
    return new ActRuntimeIcon(actIcon,
                              BaseFlowIcons.ICON_STATE_ERROR_IN_USER_PROCESS,
                              Color.white,
                              Color.red, Color.red);
  }

  private boolean hasBorder() {
    if (borderColor != null)
      return true;
    else
      return false;
  }

  @Override
  public void paintIcon(Component c, Graphics g, int x, int y) {
	  // Example with two 16x16 icons: inner width 6+16+4+16+6 = 48 and height 4+16+4 = 24; with a
	  // border the whole icon is 56 by 32.
	  int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() +ICON_SPACE +actIcon.getIconWidth()  + ICON_PADDING_X;
	  int innerHeight = ICON_PADDING_Y+ Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;
	  // Only the left colour is tested here because the constructor leaves the right one null only
	  // when the left is null too.
	  if (bkgdColorLeft != null)
		  paintBackground((Graphics2D)g,x, y, innerWidth, innerHeight,
				  bkgdColorLeft, bkgdColorRight, borderColor);
	  
	  drawActWithStatus(g, x+borderWidth, y+borderWidth, actIcon, statusIcon, null);
  }

  @Override
  public int getIconWidth() {
	  return borderWidth + ICON_PADDING_X + statusIcon.getIconWidth() + ICON_SPACE + actIcon.getIconWidth() + ICON_PADDING_X + borderWidth;
  }

  @Override
  public int getIconHeight() {
	  return borderWidth + ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y + borderWidth; 
  }

  private void drawActWithStatus(Graphics graph, int x, int y, Icon actIcon, Icon statusIcon, Color backgroundColor){
	    int innerWidth = ICON_PADDING_X + statusIcon.getIconWidth() +ICON_SPACE +actIcon.getIconWidth()  + ICON_PADDING_X;
	    int innerHeight = ICON_PADDING_Y + Math.max(statusIcon.getIconHeight(), actIcon.getIconHeight()) + ICON_PADDING_Y;
	    
	    if (backgroundColor != null) {
		      graph.setColor(backgroundColor);
		      graph.fillRect(x, y, innerWidth, innerHeight);
		    }
	    
	    
	    // Each icon is centred vertically: with inner height 24 and a 16-pixel icon the offset is
	    // (24-16)/2 = 4.
	    statusIcon.paintIcon(null, graph, x +ICON_PADDING_X, y+(innerHeight-statusIcon.getIconHeight())/2);
	    actIcon.paintIcon(null, graph, x +ICON_PADDING_X + statusIcon.getIconWidth() +ICON_SPACE,y+ (innerHeight-actIcon.getIconHeight())/2);
	    
  }
  
  private void paintBackground(Graphics2D g, int x, int y, int width, int height,
                               Color colorLeft, Color colorRight,
                               Color borderColor) {
    if (colorLeft == null || colorRight == null) {
      return;
    }

    // draw the gradient background into an off-screen clip image, then copy it to g
    Shape clipShape = createClipShape(0, 0, width, height);
    // Without a border colour the left colour is passed, but borderWidth is then 0 and no border
    // stroke gets drawn.
    BufferedImage clipImage = createClipImage(g, borderColor == null ? colorLeft : borderColor,
                                              clipShape, width, height);
    Graphics2D g2 = clipImage.createGraphics();

    g2.translate(borderWidth, borderWidth); //内部坐标系平移一个偏移值

    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
    // SrcAtop paints the gradient only where the clip image already has pixels and keeps their
    // alpha, so corners outside the rounded shape stay transparent.
    g2.setComposite(AlphaComposite.SrcAtop);
    g2.setPaint(new GradientPaint(0, 0, colorLeft, width, height, colorRight));
    g2.fill(clipShape);
    g2.dispose();

    g.drawImage(clipImage, x, y, null);
  }

  private Shape createClipShape(int x, int y, int width, int height) {
    RoundRectangle2D rc = new RoundRectangle2D.Float(x, y, width, height, 10.0f,
        10.0f);
    return rc;
  }

  private BufferedImage createClipImage(Graphics2D g, Color borderColor, Shape s,
                                        int width, int height) {
    GraphicsConfiguration gc = g.getDeviceConfiguration();
    // The image is widened by twice the border on each axis so that strokes centred on the shape's
    // edge are not cut off.
    BufferedImage img = gc.createCompatibleImage(width+borderWidth+borderWidth, height+borderWidth+borderWidth,
                                                 Transparency.TRANSLUCENT);
    Graphics2D g2 = img.createGraphics();
    g2.translate(borderWidth, borderWidth); //内部坐标系平移一个偏移值

    g2.setComposite(AlphaComposite.Src);
    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);

    g2.setColor(Color.WHITE);
    g2.fill(s);
    paintBorderShadow(g2, borderColor, s, borderWidth);
    g2.dispose();

    return img;
  }

  /**
   * Blends the RGBA components as a weighted sum; callers pass weights that add up to 1, which
   * keeps each component within the 0 to 1 range Color requires.
   */
  private Color getMixedColor(Color c1, float pct1, Color c2, float pct2) {
    float[] clr1 = c1.getComponents(null);
    float[] clr2 = c2.getComponents(null);
    for (int i = 0; i < clr1.length; i++) {
      clr1[i] = (clr1[i] * pct1) + (clr2[i] * pct2);
    }
    return new Color(clr1[0], clr1[1], clr1[2], clr1[3]);
  }

  private void paintBorderShadow(Graphics2D g2, Color borderColor, Shape clipShape, int shadowWidth) {

	  g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
              RenderingHints.VALUE_ANTIALIAS_ON);
	  
	  // Example with borderWidth 4: sw is 8, and strokes of width 8, 6, 4 and 2 get pct 0, 2/7,
	  // 4/7 and 6/7. The widest stroke is pure white, and each narrower one, drawn on top, is
	  // closer to the border colour, darkest right at the edge.
	  int sw = shadowWidth*2;
	  for (int i=sw; i>=2; i-=2)
	       {
	           float pct = (float)(sw - i) / (sw - 1);
	           g2.setColor(getMixedColor(borderColor, pct, Color.WHITE, 1.0f-pct));
	           g2.setStroke(new BasicStroke(i));
	           g2.draw(clipShape);
	       }
  }

}
