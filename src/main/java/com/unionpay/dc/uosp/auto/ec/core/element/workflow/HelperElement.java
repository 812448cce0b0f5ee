package com.unionpay.dc.uosp.auto.ec.core.element.workflow;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;

/*********************************************************************************************
 * @Module: HelperElement class, the base of the flow chart helper elements
 * (edges, assistants and comments): id, colours, font and the assist info text
 ********************************************************************************************/
public class HelperElement implements Serializable {
    public HelperElement() {
    }

    public HelperElement(int ID) {
        _id = ID;
    }

    public HelperElement(int ID, Color FillColor) {
        _id = ID;
        _fillColor = FillColor;
    }

    public HelperElement(int ID, Color FillColor, String AssistInfo) {
        _id = ID;
        _fillColor = FillColor;
        _assistInfo = AssistInfo;
    }

    public int getID() {
        return _id;
    }

    public void setID(int ID) {
        _id = ID;
    }

    public Color getFillColor() {
        return _fillColor;
    }

    public void setFillColor(Color FillColor) {
        _fillColor = FillColor;
    }

    public Color getBdColor() {
        return _bdColor;
    }

    public void setBorderColor(Color BorderColor) {
        _bdColor = BorderColor;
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

    public String getAssistInfo() {
        return _assistInfo;
    }

    public void setAssistInfo(String AssistInfo) {
        _assistInfo = AssistInfo;
    }

    /**
     * the id of the struct entry this element lies in, -1 at top level
     */
    public int getParentEntryFlag() {
        return _parentEntryFlag;
    }

    public void setParentEntryFlag(int Flag) {
        _parentEntryFlag = Flag;
    }

    /**
     * the text shown for this element: its assist info
     */
    public String toString() {
        return _assistInfo;
    }

    private int _id;
    private Color _fillColor;
    private Color _bdColor;
    private Color _fontColor = Color.black;
    private Font _font;
    private String _assistInfo = "";
    private int _parentEntryFlag = BasicActElement.DEFAULT_PARENTENTRY_FLAG;
}
