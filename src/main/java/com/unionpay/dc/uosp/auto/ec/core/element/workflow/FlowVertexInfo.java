package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.awt.Color;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.io.Serializable;

/*********************************************************************************************
 * @Module: FlowVertexInfo class, the drawing information of an activity in the flow chart:
 * its bounds, the bounds of the struct it opens, colours, font and icon
 ********************************************************************************************/
public class FlowVertexInfo implements Serializable {
    public FlowVertexInfo(int ID) {
        _id = ID;
    }

    public int getID() {
        return _id;
    }

    public void setID(int ID) {
        _id = ID;
    }

    public Rectangle2D getBounds() {
        return _bounds;
    }

    public void setBounds(Rectangle2D Bounds) {
        _bounds = Bounds;
    }

    /**
     * the bounds of the struct (loop, sequence, para) whose entry this vertex is
     */
    public Rectangle2D getStructBounds() {
        return _structBounds;
    }

    public void setStructBounds(Rectangle2D Bounds) {
        _structBounds = Bounds;
    }

    public Color getBkgColor() {
        return _bkgColor;
    }

    public void setBkgColor(Color BkgColor) {
        _bkgColor = BkgColor;
    }

    public Color getBdColor() {
        return _bdColor;
    }

    public void setBdColor(Color BdColor) {
        _bdColor = BdColor;
    }

    public Color getFontColor() {
        return _fontColor;
    }

    public void setFontColor(Color FontColor) {
        _fontColor = FontColor;
    }

    public Font getFont() {
        return _font;
    }

    public void setFont(Font TheFont) {
        _font = TheFont;
    }

    /**
     * the image data of the activity's own icon, null for the default icon
     */
    public byte[] getIconInfo() {
        return _iconInfo;
    }

    public void setIconInfo(byte[] IconInfo) {
        _iconInfo = IconInfo;
    }

    private int _id;
    private Rectangle2D _bounds = new Rectangle();
    private Rectangle2D _structBounds = new Rectangle();
    private Color _bkgColor;
    private Color _bdColor;
    private Color _fontColor;
    private Font _font;
    private byte[] _iconInfo;
}
