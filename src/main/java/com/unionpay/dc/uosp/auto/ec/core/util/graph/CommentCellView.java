/*
 * Renders comment cells in a JGraph flow chart through one shared renderer. The renderer takes the
 * default vertex rendering, aligns the text left and pads it inside the existing border. It also
 * rewrites the label as HTML, so multi-line text shows as separate lines and the characters <, >
 * and & appear literally.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.Component;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import org.jgraph.JGraph;
import org.jgraph.graph.CellView;
import org.jgraph.graph.CellViewRenderer;
import org.jgraph.graph.VertexRenderer;
import org.jgraph.graph.VertexView;

/**
 * <p>Title: CommentCellView</p>
 * 文本注释（CommentCell）的视图：多行文字靠左上，带边框和填充色
 */
public class CommentCellView extends VertexView {
    public CommentCellView(Object cell) {
        super(cell);
    }

    public CellViewRenderer getRenderer() {
        return _commentRenderer;
    }

    static class CommentRenderer extends VertexRenderer {
        public Component getRendererComponent(JGraph theGraph, CellView theView, boolean sel, boolean focus, boolean thePreview) {
            Component component = super.getRendererComponent(theGraph, theView, sel, focus, thePreview);
            setHorizontalAlignment(SwingConstants.LEFT);
            // Adds 2 pixels of padding at the top and bottom and 4 at the left and right, inside
            // the border the base renderer installed.
            setBorder(BorderFactory.createCompoundBorder(getBorder(), BorderFactory.createEmptyBorder(2, 4, 2, 4)));
            if (getText() != null)
                setText(convertLabelText(getText()));
            return component;
        }

        /**
         * 将多行文本转换为以 &lt;br&gt; 分行的 HTML
         */
        private String convertLabelText(String origText) {
            StringBuffer html = new StringBuffer("<html>");
            BufferedReader reader = new BufferedReader(new StringReader(origText));
            String s = null;
            try {
                boolean first = true;
                // readLine splits on \n, \r or \r\n and drops the terminator. For example "a\nb<c"
                // becomes <html>a<br>b&lt;c</html>.
                while ((s = reader.readLine()) != null) {
                    if (!first)
                        html.append("<br>");
                    first = false;
                    for (int i = 0; i < s.length(); i++) {
                        char ch = s.charAt(i);
                        if (ch == '<')
                            html.append("&lt;");
                        else if (ch == '>')
                            html.append("&gt;");
                        else if (ch == '&')
                            html.append("&amp;");
                        else
                            html.append(ch);
                    }
                }
            } catch (IOException e) {
                // Reading from a StringReader does not fail here; the catch only meets the checked
                // signature.
                e.printStackTrace();
            }
            html.append("</html>");
            return html.toString();
        }
    }

    /**
     * Static, so every comment view shares this renderer, and getRendererComponent sets it up
     * again before each paint.
     */
    private static final CommentRenderer _commentRenderer = new CommentRenderer();
}
