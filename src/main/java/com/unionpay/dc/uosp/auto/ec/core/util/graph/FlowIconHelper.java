/*
 * Chooses the icon for a workflow activity node. An icon stored in the node's layout data wins;
 * otherwise the activity's kind decides. The workflow overload looks up the element and its
 * FlowVertexInfo by activity ID and hands both to the element overload. The element overload walks
 * an if/else chain and takes the first case that matches, so the order of the branches settles any
 * overlap. The main method paints one built-in icon into an image and saves it as a PNG file.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ExceptionHandlerActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.SequenceExitActElement;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class FlowIconHelper {

    public static Icon getActIcon(Workflow flow, int actId) {
        // Both lookups use the same actId. The activity-location map entry must be a
        // FlowVertexInfo or the cast fails.
        BasicActElement element = flow.getActivity(actId);
        FlowVertexInfo vertexInfo = (FlowVertexInfo) flow.getFlowChartInfo().getActivityLocations().get(actId);
        Icon icon = getActIcon(element, vertexInfo);
        return icon;
    }

    public static Icon getActIcon(BasicActElement element, FlowVertexInfo vertexInfo) {
        Icon icon = null;
        // An icon stored on the vertex overrides every choice based on the element's type below.
        if (vertexInfo.getIconInfo() != null) {
            icon = new ImageIcon(vertexInfo.getIconInfo());
        } else if(element.getID() == 0) {
            if(((ActivityElement) element).getActDef() != null) {
                String path = WorkFlowIconHelper.getIconPath(((ActivityElement) element).getActDef().getIconPath(), ((ActivityElement) element).getActDef().getAdaptorName());
                icon = new ImageIcon(path);
            } else {
                icon = BaseFlowIcons.ICON_STATR;
            }
        } else if (element instanceof ActivityElement && ((ActivityElement) element).getActDef() == null) {
            // An ActivityElement without a definition gets an empty ImageIcon rather than null.
            icon = new ImageIcon();
        } else if (element instanceof ActivityElement) {
            // The file path comes from the definition's icon path together with its adaptor name.
            String path = WorkFlowIconHelper.getIconPath(((ActivityElement) element).getActDef().getIconPath(), ((ActivityElement) element).getActDef().getAdaptorName());
            icon = new ImageIcon(path);
        } else if (element instanceof LoopEntryActElement || element instanceof LoopExitActElement) {
            icon = BaseFlowIcons.ICON_LOOP;
        } else if (element instanceof ParaEntryActElement) {
            icon = BaseFlowIcons.ICON_SYN;
        } else if (element instanceof ParaExitActElement) {
            icon = BaseFlowIcons.ICON_SYN_EXIT;
        } else if (element instanceof SequenceEntryActElement || element instanceof SequenceExitActElement) {
            icon = BaseFlowIcons.ICON_SEQUENCEION;
        } else if (element instanceof CallWorkflowActElement) {
            icon = BaseFlowIcons.ICON_SUBFLOW;
        } else if (element instanceof EndActElement) {
            icon = BaseFlowIcons.ICON_END;
        } else if (element instanceof ExceptionHandlerActElement) {
            icon = BaseFlowIcons.ICON_EXCEPTION;
        }
        // Null when the vertex has no stored icon and the element matches none of the cases.
        return icon;
    }

    public static void main(String[] argvs) {
        Icon icon = BaseFlowIcons.ICON_CONTINUE;

        // The image is sized to the icon, and ARGB keeps the icon's transparent pixels transparent
        // in the PNG.
        BufferedImage bi = new BufferedImage(icon.getIconWidth(), icon.getIconHeight(), BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = bi.createGraphics();
        icon.paintIcon(null, graphics, 0, 0);
        try {
            // A write failure only prints its stack trace.
            ImageIO.write(bi, "png", new File("d:/a.png"));
        } catch (IOException e) {
            e.printStackTrace();
        }

    }
}
