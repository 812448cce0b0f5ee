/*
 * Renders JGraph vertices as opaque labels with an orange gradient on a white background, wrapping
 * each vertex's text at 20 columns. If wrapping changes the text, the wrapped lines are rebuilt as
 * centered HTML so the label shows several lines; otherwise the plain text is used. The
 * constructor sets a gray background, but every render call resets it to white.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.Color;
import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import org.apache.commons.lang.WordUtils;
import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

public class FlowVertexRenderer extends VertexRenderer {
    public FlowVertexRenderer() {
        setGradientColor(Color.ORANGE);
        setBackground(Color.GRAY);
    }

    /**
     * Colors and opacity are set before the superclass configures this component, and the label
     * text is replaced only afterwards, so the wrapped or HTML text wins over the text the base
     * renderer sets.
     */
    public Component getRendererComponent(JGraph theGraph, CellView theView, boolean sel, boolean focus, boolean thePreview) {
        Component component = null;
        setGradientColor(Color.ORANGE);
        setBackground(Color.WHITE);


        setOpaque(true);

        component = super.getRendererComponent(theGraph, theView, sel, focus, thePreview);
        if (theView instanceof VertexView) {
            Object theModel = theGraph.convertValueToString(theView);
            if (theModel != null) {
                // The two-argument wrap inserts line separators at spaces so that lines stay near
                // 20 columns, and it leaves a single long word unbroken, so text without spaces
                // comes back unchanged.
                String folded = WordUtils.wrap(theModel.toString(), 20);
                if (!folded.equals(theModel.toString())) {
                    setText(convertLabelText(folded));
                } else {
                    setText(folded);
                }
            } else {
                setText(null);
            }
        }
        revalidate();
        repaint();
        return component;
    }

    /**
     * Reads the wrapped text line by line, appending "<br>" after each line and then dropping the
     * last one, so "ab\ncd" becomes "<html><center>ab<br>cd</center></html>".
     */
    private String convertLabelText(String OrigText) {
        StringBuffer NewHTML = new StringBuffer();
        NewHTML.append(HTMLhead);
        NewHTML.append(HTMLCenter);
        StringReader sReader = new StringReader(OrigText);
        BufferedReader fReader = new BufferedReader(sReader);
        String s = null;
        try {
            while ((s = fReader.readLine()) != null) {
                s = new String(s.getBytes());
                NewHTML.append(s).append("<br>");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            fReader.close();
            sReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // This check matters only for empty input, where no line was read and there is no trailing
        // "<br>" to remove.
        if (NewHTML.toString().indexOf("<br>") != -1)
            NewHTML = new StringBuffer(NewHTML.substring(0, NewHTML.length() - "<br>".length()));

        NewHTML.append(HTMLCenterEnd);
        NewHTML.append(HTMLend);
        return NewHTML.toString();
    }

    /**
     * Swing labels render text wrapped in these HTML tags, which lets "<br>" break the label onto
     * separate centered lines.
     */
    static final String HTMLhead = "<html>";
    static final String HTMLend = "</html>";
    static final String HTMLCenter = "<center>";
    static final String HTMLCenterEnd = "</center>";
}
