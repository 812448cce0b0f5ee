/*
 * Turns a Workflow's saved flow-chart layout into a JGraph model, and can also paint a graph into
 * an image. initGraph drives the build: activity vertices come from the vertex map and assistant
 * and comment vertices from the assistant map, then struct cells are made for entry activities,
 * then edges, and finally each edge's saved bend points are copied into its edge view. In picture
 * mode, the status collections passed through the setters decide which runtime overlay each
 * activity icon gets, so they must be set before initGraph runs. Otherwise insertStruct groups the
 * vertices under struct cells and records those structs in the struct list. The static helpers
 * sort cells by area, look cells up by ID, and test fonts and strings.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.AssistElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CommentElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowChartInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.HelperElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.StructExitActElement;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.SwingConstants;

import org.jgraph.JGraph;
import org.jgraph.graph.AttributeMap;
import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.EdgeView;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphModel;
import org.jgraph.graph.ParentMap;
import org.jgraph.graph.Port;
import org.jgraph.graph.VertexView;

public class GraphHelper
{
    /**
     * Fully transparent color: red, green, blue and alpha are all zero.
     */
    public static final Color COLOR_TRANSPARENCE = new Color(0,0,0,0);

    /**
     * Paints the whole graph into a new RGB image at the graph's current scale and returns it, or
     * returns null when the graph has no root cells.
     */
    public static BufferedImage getImage(JGraph graph)
    {
    	Object[] cells = graph.getRoots();
    	
    	if ( cells.length > 0 )
    	{
	        Rectangle rect = graph.getCellBounds(cells).getBounds();
	        Rectangle vRect = graph.getVisibleRect();
	        
	        // The image must reach the far right and bottom edges of the cells, not just their
	        // width and height, because it covers the area from the origin; for example x 10,
	        // width 200 and scale 1.5 give 315.
	        int graphWidth = (int)((rect.x + rect.width) * graph.getScale());
	        int graphHeight = (int)((rect.y + rect.height) * graph.getScale());
	        // Takes the drawn extent plus a 5-pixel margin when it exceeds the visible area, else
	        // the visible size; an extent of 315 against a visible width of 300 gives 320, while
	        // an extent of 280 keeps 300.
	        int width = graphWidth > vRect.width ? graphWidth + 5 : vRect.width;
	        int height = graphHeight > vRect.height ? graphHeight + 5 : vRect.height;
	        
	        // TYPE_INT_RGB has no alpha channel, so the returned image holds no transparency.
	        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	
	        // A graph that was never laid out on screen has zero bounds, and Swing skips painting
	        // a component whose width or height is zero, so such a graph is given the image size
	        // first.
	        if ( graph.getBounds().equals(new Rectangle(0, 0, 0, 0)) )
	            graph.setBounds(0,0,width,height);
	
	        Graphics2D graphics = img.createGraphics();
	        
	        graph.paint(graphics);
	        
	        return img;
    	}
    	
    	return null;
    }

    // Whether the specified font is the default font.
    public static boolean isDefaultFont(Font font)
    {
        // Matches only a family named dialog in any letter case, plain style (style value 0) and
        // size 12; a bold or italic font, or any other size, returns false.
        if ( font.getFamily().toLowerCase().equals("dialog") && font.getStyle() == 0 && font.getSize() == 12 )
        {
            return true;
        }

        return false;
    }

    /**
     * Returns the field list itself, not a copy; insertStruct appends one struct cell per entry
     * activity on each non-picture build, while insertGenPicStructs adds none.
     */
    public List getStructList()
    {
        return _structList;
    }

    // Trims the text and collapses runs of space characters into one.
    public static String formatString(String text)
    {
        text = text.trim();
        StringBuffer sb = new StringBuffer();

        char ch;

        int size = text.length();

        for ( int i = 0; i < size; i++ )
        {
            ch = text.charAt(i);
            
            // A space character is appended only when the last appended character is not one, so
            // each run of spaces collapses to its first character; for example "a   b  c" becomes
            // "a b c".
            if ( Character.isSpaceChar(ch) )
            {
                if ( !Character.isSpaceChar(sb.charAt(sb.length() - 1)) )
                    sb.append(ch);
            }
            else
                sb.append(ch);
        }

        return sb.toString();
    }

    /**
     * Copies each edge's saved bend points into its edge view, between the view's first and last
     * points, and stores the full list (start, bends, end) as the edge's points attribute. The
     * edges must already be in the model so that their views exist; edges without a FlowEdgeInfo
     * are skipped.
     */
    private void updateEdgePoint(JGraph graph, List edgeList)
    {
        DefaultEdge edge = null;
        FlowEdgeInfo edgeInfo = null;

        ArrayList pointList = new ArrayList();

        AttributeMap.SerializablePoint2D sp2d;

        Point2D p2d;

        int size = edgeList.size();

        for ( int i = 0; i < size; i++ )
        {
            edge = (DefaultEdge) edgeList.get(i);
            edgeInfo = (FlowEdgeInfo) edge.getUserObject();

            if ( edgeInfo != null )
            {
                pointList.clear();
                // Bend points are read from the edge info's own list; an empty list yields just
                // the start and end points.
                pointList = (ArrayList) edgeInfo.getBendList();

                EdgeView edgeView = (EdgeView) graph.getGraphLayoutCache().getMapping(edge, false);

                List newPointList = new ArrayList();

                // Point 0 is the view's start point; it is read before the insertions so it stays
                // first in the new list.
                Point2D sp = edgeView.getPoint(0);
                sp2d = new AttributeMap.SerializablePoint2D(sp.getX(), sp.getY());
                newPointList.add(sp2d);

                for ( int j = 0; j < pointList.size(); j++ )
                {
                    p2d = (Point2D) pointList.get(j);
                    sp2d = new AttributeMap.SerializablePoint2D(p2d.getX(), p2d.getY());
                    // Each bend goes in at index j+1, after the start and the bends already
                    // placed, which keeps the saved order; two bends land at indexes 1 and 2 and
                    // push the end point to index 3.
                    edgeView.addPoint(j + 1, sp2d);
                    newPointList.add(sp2d);
                }

                // The end point is read after the insertions, so getPointCount already counts the
                // added bends.
                Point2D ep = edgeView.getPoint(edgeView.getPointCount() - 1);
                sp2d = new AttributeMap.SerializablePoint2D(ep.getX(), ep.getY());
                newPointList.add(sp2d);

                // The stored list has two more entries than the bend list: the start, every bend
                // and the end.
                edge.getAttributes().put("points", newPointList);
            }
        }
    }

    /**
     * Builds one node record per saved vertex, truncating its bounds to ints (x 12.8 becomes 12)
     * and copying the vertex ID. Records follow the map's key iteration order. Returns null, not
     * an empty array, when the chart has no vertices.
     */
    public static ActNodeInfoInCore[] getActNodeInfo(Workflow flow)
    {
        FlowChartInfo chartInfo = flow.getFlowChartInfo();
        Map vertexInfoMap = chartInfo.getActivityLocations();
        if( vertexInfoMap.size() > 0 )
        {
            List actNodeLst = new ArrayList();
            Iterator i = vertexInfoMap.keySet().iterator();
            while( i.hasNext() )
            {
                FlowVertexInfo vertexInfo = (FlowVertexInfo)vertexInfoMap.get( i.next() );
                Rectangle2D rect = vertexInfo.getBounds();
                ActNodeInfoInCore info = new ActNodeInfoInCore();
                info.setX((int)rect.getX());
                info.setY((int)rect.getY());
                info.setWidth((int)rect.getWidth());
                info.setHeight((int)rect.getHeight());
                info.setId(vertexInfo.getID());
                actNodeLst.add(info);
            }
            return (ActNodeInfoInCore[])actNodeLst.toArray(new ActNodeInfoInCore[0]);
        }
        return null;
    }

    /**
     * Fills the given graph from the flow's chart data and returns it. When the vertex map is
     * empty nothing is inserted, though grid visibility is still applied and the selection is
     * cleared. isGenPic chooses picture mode: template-based icons and status overlays, standalone
     * struct cells instead of grouped ones, and activities brought to the front.
     */
    public JGraph initGraph(Workflow flow, JGraph graph, boolean isGenPic)
    {
        FlowChartInfo chartInfo = flow.getFlowChartInfo();

        // A null grid setting leaves the graph's current grid visibility as it is.
        if ( chartInfo.getGridVisible() != null )
        {
            graph.setGridVisible(chartInfo.getGridVisible());
        }

        Map vertexInfoMap = chartInfo.getActivityLocations();
        List edgeInfoList = chartInfo.getEdgeInfos();
        Map assistantMap = chartInfo.getAssistantMap();

        if ( vertexInfoMap.size() > 0 )
        {
            List actList, assistList, commentList;

            CellObject cellObj = null;

            BasicActElement element = null;

            FlowVertexInfo vertexInfo = null;

            DefaultGraphCell actCell;

            Rectangle2D rect = null;

            // Maps each entry activity to its vertex info; the struct step makes one struct cell
            // per key.
            Map entryMap = new HashMap();

            /*
             * Insert activity;
             */
            actList = new ArrayList();

            Iterator i = vertexInfoMap.keySet().iterator();

            while ( i.hasNext() )
            {
                vertexInfo = (FlowVertexInfo) vertexInfoMap.get(i.next());

                //get the activity;
                element = flow.getActivity(vertexInfo.getID());
                cellObj = new CellObject(element);
                
                // The cell is null when the flow has no activity for the vertex ID.
                actCell = getInsertBasicActCell(flow, vertexInfo, cellObj, false,
											    null, isGenPic);

                actList.add(actCell);

                if ( element instanceof EntryActElement )
                    entryMap.put(element, vertexInfo);
            }

            /*
             * Insert assistant;
             */
            assistList = new ArrayList();
            commentList = new ArrayList();

            rect = null;

            HelperElement helperElm = null;

            for ( Iterator assistIt = assistantMap.keySet().iterator(); assistIt.hasNext(); )
            {
                rect = (Rectangle2D) assistIt.next();
                helperElm = (HelperElement) assistantMap.get(rect);

                // Comments become comment cells; every other helper is cast to AssistElement and
                // becomes a rectangle or ellipse cell.
                if ( helperElm instanceof CommentElement )
                {
                    commentList.add(getInsertCommentCell(rect, (CommentElement) helperElm));
                }
                else
                {
                    assistList.add(getInsertAssistCell(rect, (AssistElement) helperElm));
                }
            }

            // The insert order sets the stacking order: assistants first, then activities, then
            // comments, so each later group is drawn above the earlier ones.
            graph.getModel().insert(assistList.toArray(), null, null, null, null);
            graph.getModel().insert(actList.toArray(), null, null, null, null);
            graph.getModel().insert(commentList.toArray(), null, null, null, null);

            if ( isGenPic )
            {
                // In picture mode the struct cells are inserted after the other vertices, which
                // puts them on top; toFront then lifts the activities back above them.
                insertGenPicStructs(graph, entryMap);

                // bring activity to the graph front.
                graph.getModel().toFront(actList.toArray());
            }
            else
            {
                // Grouping needs every vertex, because assistants and comments can also belong to
                // an entry's struct.
                List allVertex = new ArrayList();

                allVertex.addAll(actList);
                allVertex.addAll(assistList);
                allVertex.addAll(commentList);

                insertStruct(graph, entryMap, allVertex);
            }

            /*
             * Insert edge;
             */
            FlowEdgeInfo edgeInfo = null;

            // Edges are resolved against the activity cells only, so an edge's source and target
            // IDs must be activity IDs.
            List edgesList = new ArrayList();

            for ( Iterator edgeIt = edgeInfoList.iterator(); edgeIt.hasNext(); )
            {
                edgeInfo = (FlowEdgeInfo) edgeIt.next();

                edgesList.add(insertEdge(graph, edgeInfo, actList.toArray()));
            }

            // Edges are inserted after their end cells and ports are in the model, and
            // updateEdgePoint runs after this insert because it reads the edge views that the
            // insert creates.
            graph.getModel().insert(edgesList.toArray(), null, null, null, null);

            updateEdgePoint(graph, edgesList);
        }

        graph.clearSelection();

        return graph;
    }

    /**
     * Makes one StructCell per entry for picture mode, bounded by the vertex info's saved struct
     * bounds; these cells are not grouped with any other cells and are not added to the struct
     * list. Does nothing when the map is null.
     */
    private void insertGenPicStructs(JGraph graph, Map entryMap)
    {
        if ( entryMap == null ) return ;

        List structList = new ArrayList();

        FlowVertexInfo vertexInfo = null;

        StructCell struct;
        Map attr;
        Rectangle2D rect;
        Color bkgCo;

        for ( Iterator entryKeyIt = entryMap.keySet().iterator(); entryKeyIt.hasNext(); )
        {
            BasicActElement element = (BasicActElement) entryKeyIt.next();
            vertexInfo = (FlowVertexInfo) entryMap.get(element);

            struct = new StructCell();
            attr = struct.getAttributes();

            rect = vertexInfo.getStructBounds();

            // The struct starts transparent and becomes opaque only when a background color is
            // saved, so a struct without one shows what lies beneath it.
            GraphConstants.setOpaque(attr, false);
            GraphConstants.setBounds(attr, rect);

            if ( vertexInfo.getBdColor() != null )
            {
                GraphConstants.setBorderColor(attr, vertexInfo.getBdColor());
            }

            if ( vertexInfo.getBkgColor() != null )
            {
                GraphConstants.setOpaque(attr, true);

                bkgCo = vertexInfo.getBkgColor();
                GraphConstants.setBackground(attr, bkgCo);
            }

            structList.add(struct);
        }

        graph.getModel().insert(structList.toArray(), null, null, null, null);
    }

    /**
     * Sorts the list in place by integer bounding area, smallest first, and returns that same
     * list. Position i is reread on every inner pass because a swap may have replaced it. With
     * areas 50, 20, 30: at i=0, 50 and 20 swap, then 20 is not bigger than 30; at i=1, 50 and 30
     * swap, giving 20, 30, 50. Equal areas never swap.
     */
    public static List sortCellByBound(JGraph graph, List cellList)
    {
        int size = cellList.size();

        for (int i=0;i<size;i++)
        {
            DefaultGraphCell temp = null;
            for (int j=i+1;j<size;j++)
            {
                DefaultGraphCell cell = (DefaultGraphCell)cellList.get(i);
                DefaultGraphCell anotherCell = (DefaultGraphCell)cellList.get(j);
                if (isRectBiggerthanAnother(
                        graph.getCellBounds(cell),
                        graph.getCellBounds(anotherCell)))
                {
                    temp = anotherCell;
                    cellList.set(j, cell);
                    cellList.set(i, temp);
                }
            }
        }
        return cellList;
    }

    /**
     * Same ascending area sort as sortCellByBound, applied to vertex views using the views' own
     * bounds rather than the graph's cell bounds.
     */
    public static List sortCellViewByBound(JGraph graph, List cellViewList)
    {
        int size = cellViewList.size();

        for (int i=0;i<size;i++)
        {
            VertexView temp = null;
            for (int j=i+1;j<size;j++)
            {
                VertexView view = (VertexView)cellViewList.get(i);
                VertexView anotherView = (VertexView)cellViewList.get(j);
                if (isRectBiggerthanAnother(view.getBounds(),anotherView.getBounds()))
                {
                    temp = anotherView;
                    cellViewList.set(j, view);
                    cellViewList.set(i, temp);
                }
            }
        }

        return cellViewList;
    }

    /**
     * Compares the areas of the enclosing integer rectangles from getBounds, so fractional sizes
     * round outward; x 0 with width 10.2 and height 5 counts as 11 by 5, area 55. Returns true
     * only when the first area is strictly larger.
     */
    private static boolean isRectBiggerthanAnother(
            Rectangle2D aRect,
            Rectangle2D anotherRect)
    {
        int aArea = aRect.getBounds().height*aRect.getBounds().width;
        int anotherArea = anotherRect.getBounds().height*anotherRect.getBounds().width;

        if (aArea > anotherArea)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    // Get basic node cell from activity ID;
    public static DefaultGraphCell getBasicActCellByKey(JGraph graph, int id, Object[] cells)
    {
        // Searches only the given cells and returns the first activity cell whose element ID
        // equals id, or null; cells whose user object is not a CellObject, such as helpers and
        // structs, are skipped.
        int size = cells.length;
        DefaultGraphCell cell = null;

        for ( int i = 0; i < size; i++ )
        {
            cell = (DefaultGraphCell) cells[i];

            if ( cell.getUserObject() instanceof CellObject )
            {
                if ( ( (CellObject) cell.getUserObject()).getElement().getID() == id )
                    return cell;
            }
        }

        return null;
    }
    
    /**
     * Unlike getBasicActCellByKey, this searches every descendant of the graph's roots, so helper
     * cells nested inside struct groups are found; returns the first cell whose HelperObject has
     * the ID, or null.
     */
    public static DefaultGraphCell getHelperCellByKey(JGraph graph, int id)
    {
        Object[] cells = graph.getDescendants(graph.getRoots());
        
        DefaultGraphCell cell;
        HelperObject elm;

        for (int i=0;i<cells.length;i++)
        {
            cell = (DefaultGraphCell) cells[i];
            
            if (cell.getUserObject() instanceof HelperObject)
            {
                elm = (HelperObject) cell.getUserObject();
                
                if (elm.getID()==id)
                    return cell;
            }
        }
        
        return null;
    }

    /**
     * Reads the parent entry flag from the element of a helper or activity cell; insertStruct
     * treats -1 as no parent. Any cell whose user object is not a HelperObject is cast to
     * CellObject.
     */
    private static int getCellParentID(DefaultGraphCell cell)
    {
        if (cell.getUserObject() instanceof HelperObject)
        {
            HelperObject elm = (HelperObject) cell.getUserObject();

            return elm.getElement().getParentEntryFlag();
        }
        else
        {
            CellObject elm = (CellObject) cell.getUserObject();

            return elm.getElement().getParentEntryFlag();
        }
    }

    /**
     * Connects the source and target activity cells through their first ports. When either port is
     * not found, the edge comes back bare, with no ends, user object or style, and updateEdgePoint
     * later skips it because its user object is null.
     */
    private DefaultEdge insertEdge(JGraph graph, FlowEdgeInfo edgeInfo, Object[] cells)
    {
        DefaultGraphCell originCell =
                getBasicActCellByKey(graph, edgeInfo.getSourceID(), cells);

        DefaultGraphCell targetCell =
                getBasicActCellByKey(graph, edgeInfo.getTargetID(), cells);

        Port originPort = getDefaultPort(originCell, graph.getModel());
        Port targetPort = getDefaultPort(targetCell, graph.getModel());

        DefaultEdge edge = new DefaultEdge();

        if ( originPort != null && targetPort != null )
        {
            edge.setSource(originPort);
            edge.setTarget(targetPort);

            // Besides setting the edge's ends, each port also records the edge, so the link holds
            // in both directions.
            originPort.addEdge(edge);
            targetPort.addEdge(edge);

            Map attr = edge.getAttributes();

            edge.setUserObject(edgeInfo);

            if ( edgeInfo.getLabelPosition() != null )
            {
                GraphConstants.setLabelPosition(attr, edgeInfo.getLabelPosition());
            };
            
            // The arrow end, end fill, width and bendability are the same for every edge; only the
            // label position, line style, font and colors come from the saved info.
            GraphConstants.setLineEnd(attr, 2);
            GraphConstants.setEndFill(attr, true);
            GraphConstants.setLineWidth(attr, 2.0F);

            // A line style of -1 keeps the default style; any other value is applied and also
            // turns on simple routing.
            if ( -1 != edgeInfo.getLineStyle() )
            {
                GraphConstants.setLineStyle(attr, edgeInfo.getLineStyle());
                GraphConstants.setRouting(attr, GraphConstants.ROUTING_SIMPLE);
            }

            if ( edgeInfo.getFont() != null )
            {
                GraphConstants.setFont(attr, edgeInfo.getFont());
            }

            GraphConstants.setBendable(attr, true);

            if ( edgeInfo.getFillColor() != null )
            {
                GraphConstants.setBackground(attr, edgeInfo.getFillColor());
            }

            if ( edgeInfo.getFontColor() != null )
            {
                GraphConstants.setForeground(attr, edgeInfo.getFontColor());
            }
        }

        return edge;
    }

    /**
     * Picks the icon from the activity config's execType entry: null gives ICON_USHELL_MA, 2 gives
     * ICON_USHELL_AUTO, and any other value gives ICON_USHELL_MANUAL. The config must be a
     * DefaultConfig and the value an Integer, or the casts fail.
     */
    private Icon getUShellActIcon(ActivityElement element)
    {
        Icon icon = null;
        Integer type = (Integer)((DefaultConfig)element.getActConfig()).get("execType");
        if( type == null )
        {
            icon = BaseFlowIcons.ICON_USHELL_MA;
        }
        else if( type.intValue() == 2 )
        {
            icon = BaseFlowIcons.ICON_USHELL_AUTO;
        }
        else
        {
            icon = BaseFlowIcons.ICON_USHELL_MANUAL;
        }
        return icon;
    }
    
    /**
     * Builds an activity's icon in two steps: first a base icon, then, in picture mode only, at
     * most one runtime overlay chosen by the activity's name.
     */
    private Icon getActIcon(BasicActElement element, FlowVertexInfo vertexInfo, boolean isGenPic)
    {
        Icon icon = null;
        
        // The template icon is used only in picture mode, for an ActivityElement whose template ID
        // differs from the not-a-template value; every other case takes its icon from
        // FlowIconHelper.
        if ( isGenPic && element instanceof ActivityElement
                && element.getTemplateId() != BasicActElement.NOT_TEMPLATE_VALUE )
        {
            icon = getUShellActIcon((ActivityElement)element);
        }
        
        else
        {
            icon = FlowIconHelper.getActIcon(element, vertexInfo);
        }
        
        //- runtime state overlays only apply when generating a picture
        if ( !isGenPic ) return icon;
        
        //- set current activity display icon
        if ( _finishedActList != null
                && _finishedActList.contains(element.getName()) )
        {
            // The checks run in a fixed order and the first collection holding the name wins, so
            // an activity listed as both finished and failed shows the finished overlay; a null
            // collection is skipped.
            icon = ActRuntimeIcon.createFinishedActIcon(icon);
        }
        else if ( _runningActList != null
                && _runningActList.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createRunningActIcon(icon);
        }
        else if ( _failedActList != null
                && _failedActList.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createErrorActIcon(icon);
        }
        else if ( _overtimeActList != null
                && _overtimeActList.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createTimeoutActIcon(icon);
        }
        else if ( _skipedActList != null
                && _skipedActList.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createActWithStateIcon(icon,
                BaseFlowIcons.ICON_SKIPPED);
        }
        else if ( _readyActList != null
                && _readyActList.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createReadyActIcon(icon);
        }
        else if ( _waitingActList != null
					&& _waitingActList.contains(element.getName()) )
        {
        	icon = ActRuntimeIcon.createActWithStateIcon(icon,
        		BaseFlowIcons.ICON_WAITING);
        }
        else if ( _manualRunningActNames != null
                && _manualRunningActNames.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createErrorInUserProcessingActIcon(icon);
        }
        else if ( _manualFinishActNames != null
            && _manualFinishActNames.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createErrorWithUserProcessFinishedActIcon(icon);
        }
        else if ( _errorRetryNames != null
            && _errorRetryNames.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createActWithStateIcon(icon,
                BaseFlowIcons.ICON_ERR_RETRY);
        }
        else if ( _errorSucActNames != null
            && _errorSucActNames.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createActWithStateIcon(icon,
                BaseFlowIcons.ICON_ERR_SUCCESS);
        }
        else if ( _continueActNames != null
            && _continueActNames.contains(element.getName()) )
        {
            icon = ActRuntimeIcon.createActWithStateIcon(icon,
                BaseFlowIcons.ICON_CONTINUE);
        }

        // The base icon is returned unchanged when the name is in none of the collections.
        return icon;
    }

    /**
     * Creates an activity vertex holding cellObj, with its icon, a copy of the saved bounds, and
     * an optional font and font color. Returns null when the element is null.
     */
    private DefaultGraphCell getInsertBasicActCell(Workflow theFlow,
							    						FlowVertexInfo vertexInfo,
						    									CellObject cellObj,
						    									boolean isGenActNodeInfo,
						    									ActNodeInfoInCore actNodesInfo,
						    									boolean isGenPic)
    {
        BasicActElement element = cellObj.getElement();

        if (element == null)
            return null;

        DefaultGraphCell vertex = new DefaultGraphCell();
        
        vertex.setUserObject(cellObj);

        Map attr = vertex.getAttributes();

        Icon icon = getActIcon(element, vertexInfo, isGenPic);
        GraphConstants.setIcon(attr, icon);

        // The bounds are cloned so later changes to the cell's bounds leave the FlowVertexInfo
        // rectangle untouched.
        Rectangle2D rect = (Rectangle2D) vertexInfo.getBounds().clone();

        GraphConstants.setBounds(attr, rect);
        Font font = vertexInfo.getFont();
        if ( font != null )
        {
            GraphConstants.setFont(attr, font);
        }

        Color fontColor = vertexInfo.getFontColor();
        if ( fontColor != null )
        {
            GraphConstants.setForeground(attr, fontColor);
        }

        GraphConstants.setConnectable(attr, true);
        // The user cannot resize the cell, while autosize fits it to its icon and label.
        GraphConstants.setSizeable(attr, false);
        GraphConstants.setEditable(attr, true);
        GraphConstants.setAutoSize(attr, true); // 自动改变大小

        // 添加默认端口
        DefaultPort port = new DefaultPort();
        // This port is the child that getDefaultPort finds, which lets insertEdge attach edges to
        // the vertex.
        vertex.add(port);

        return vertex;
    }

    /**
     * Builds a comment vertex at the given bounds; it is opaque only when a fill color is saved,
     * and its text sits at the top left.
     */
    private DefaultGraphCell getInsertCommentCell(Rectangle2D rect, CommentElement comment)
    {
        // 只能为矩形类的备注 文本注，椭圆的备注为ASSISTANT
        CommentCell vertex = new CommentCell();

        Map attr = vertex.getAttributes();

        Font font = comment.getFont();
        if ( font != null )
        {
            GraphConstants.setFont(attr, font);
        }
        Color fontColor = comment.getFontColor();
        if ( fontColor != null )
            GraphConstants.setForeground(attr, fontColor);

        Color bdColor = comment.getBdColor();
        if ( bdColor != null )
        {
            GraphConstants.setBorderColor(attr, bdColor);
        }
         
        Color bgColor = comment.getFillColor();
        
        if ( bgColor != null )
        {
            GraphConstants.setBackground(attr, bgColor);
            GraphConstants.setOpaque(attr, true);
        }
        
        HelperObject hObj = new HelperObject(comment);
        vertex.setUserObject(hObj);

        GraphConstants.setBounds(attr, rect);
        GraphConstants.setSizeable(attr, true);
        GraphConstants.setMoveable(attr, true);
        GraphConstants.setEditable(attr, true);
        GraphConstants.setAbsolute(attr, true);
        
        // Text position and vertical alignment both point to the top left, so comment text starts
        // in that corner.
        GraphConstants.setHorizontalTextPosition(attr, SwingConstants.LEFT);
        GraphConstants.setVerticalTextPosition(attr, SwingConstants.TOP);
        GraphConstants.setVerticalAlignment(attr, SwingConstants.TOP);

        return vertex;
    }

    /**
     * Builds an assistant vertex, a rectangle or an ellipse, at the given bounds; unlike a
     * comment, its text is not editable.
     */
    private DefaultGraphCell getInsertAssistCell(Rectangle2D rect, AssistElement assist)
    {
        DefaultGraphCell vertex;

        // 根据isRectangle，分别构造相应的RectCell或EllipseCell
        if ( assist.isRectangle() )
            vertex = new RectCell();
        else
            vertex = new EllipseCell();

        Map attr = vertex.getAttributes();

        Font font = assist.getFont();
        if ( font != null )
        {
            GraphConstants.setFont(attr, font);
        }

        Color fontColor = assist.getFontColor();
        if ( fontColor != null )
            GraphConstants.setForeground(attr, fontColor);

        HelperObject hObj = new HelperObject(assist);
        vertex.setUserObject(hObj);
        
        //* Background color.
        GraphConstants.setOpaque(attr, false);

        // Opacity starts false and turns true only when a fill color is saved, so an unfilled
        // shape stays see-through.
        Color bkgCo = assist.getFillColor();
        if ( bkgCo != null )
        {
            GraphConstants.setBackground(attr, assist.getFillColor());
            GraphConstants.setOpaque(attr, true);
        }
        //End of Background color.

        //* Border color.
        Color bdCo = assist.getBdColor();
        if ( bdCo != null )
        {
            GraphConstants.setBorderColor(attr, bdCo);
        }
        //End of Border color.

        GraphConstants.setSizeable(attr, true);
        GraphConstants.setEditable(attr, false);
        GraphConstants.setMoveable(attr, true);

        GraphConstants.setBounds(attr, rect);

        return vertex;
    }

    /**
     * Returns the first child of the cell that is a Port, cast to DefaultPort, or null when no
     * child is a port; getInsertBasicActCell gives each activity cell one such port.
     */
    private DefaultPort getDefaultPort(Object cell, GraphModel model)
    {
        int size = model.getChildCount(cell);
        DefaultPort port;
        Object b;
        for ( int i = 0; i < size; i++ )
        {
            b = model.getChild(cell, i);

            if ( b instanceof Port )
            {
                port = (DefaultPort) b;
                return port;
            }
        }

        return null;
    }

    /**
     * Returns the child list of the struct whose entry ID equals id, or null when no struct has
     * that entry; callers add to the returned list directly, so it is the map's own list.
     */
    private List getChildrenList(int id, Map structMap)
    {
        StructCell struct;

        for ( Iterator it = structMap.keySet().iterator(); it.hasNext(); )
        {
            struct = (StructCell) it.next();

            if ( ( (StructObject) struct.getUserObject()).getEntry().getID() == id )
            {
                return (List) structMap.get(struct);
            }
        }

        return null;
    }

    /**
     * Groups vertices under one StructCell per entry activity in three passes: create the structs
     * with empty child lists, assign each vertex to a struct, then turn the lists into a ParentMap
     * and insert the structs with it. Structs can nest: an entry whose parent flag is not -1 also
     * has its struct placed in its parent entry's list.
     */
    private void insertStruct(JGraph graph, Map entryMap, List cells)
    {
        StructCell struct;
        DefaultGraphCell cell;

        Map attr;
        CellObject cellObj;
        BasicActElement act;
        StructObject sObj;
        ParentMap pMap;

        FlowVertexInfo info;

        List valueList;

        Iterator entryIt = entryMap.keySet().iterator();

        Map structMap = new HashMap();

        while ( entryIt.hasNext() )
        {
            EntryActElement entry = (EntryActElement) entryIt.next();

            struct = new StructCell();

            sObj = new StructObject(entry);
            struct.setUserObject(sObj);

            // Each struct is recorded in the field list, which is what the final insert uses and
            // what getStructList returns.
            _structList.add(struct);

            attr = struct.getAttributes();

            info = (FlowVertexInfo) entryMap.get(entry);

            // Unlike in picture mode, no bounds are set on the struct here and it is not made
            // transparent first.
            if ( info.getBdColor() != null )
            {
                GraphConstants.setBorderColor(attr, info.getBdColor());
            }

            if ( info.getBkgColor() != null )
            {
                GraphConstants.setOpaque(attr, true);

                Color bkgCo = info.getBkgColor();
                GraphConstants.setBackground(attr, bkgCo);
            }
            
            structMap.put(struct, new ArrayList());
        }

        int size = cells.size();

        Iterator it;
 top:
        for ( int i = 0; i < size; i++ )
        {
            cell = (DefaultGraphCell) cells.get(i);

            // Insert. assistant, comment.
            if ( ! ( cell.getUserObject() instanceof CellObject ) )
            {
                // Helpers, meaning assistants and comments, join the struct of their parent entry;
                // with -1 they stay ungrouped.
                int parentId = getCellParentID(cell);

                if ( parentId != -1 )
                {
                    valueList = getChildrenList(parentId, structMap);
                    valueList.add(cell);
                }

                continue;
            }

            // Insert main entry, manual entry, on-ever entry.
            cellObj = (CellObject) cell.getUserObject();

            act = cellObj.getElement();

            if ( act instanceof EntryActElement )
            {
                // An entry joins its own struct, together with the cells that name it as their
                // parent.
                valueList = getChildrenList(act.getID(), structMap);
                valueList.add(cell);

                // Attach parent entry.
                if ( act.getParentEntryFlag() != -1 )
                {
                    // A nested entry's struct becomes a child of its parent entry's struct, and
                    // continue top ends the search once that struct is found; entry 7 with parent
                    // flag 5 puts cell 7 in struct 7's list and struct 7 in struct 5's list.
                    List parentStructChildList = getChildrenList(act.getParentEntryFlag(), structMap);

                    for ( it = structMap.keySet().iterator(); it.hasNext(); )
                    {
                        struct = (StructCell) it.next();

                        if ( ( (StructObject) struct.getUserObject()).getEntry().getID() == act.getID() )
                        {
                            parentStructChildList.add(struct);
                            continue top;
                        }
                    }
                }
            }
            else if ( act instanceof StructExitActElement )
            {
                // An exit is grouped by its entry flag, the ID of its entry, rather than by its
                // parent flag.
                int entryFlag = ( (StructExitActElement) act).getEntryFlag();
                valueList = getChildrenList(entryFlag, structMap);
                valueList.add(cell);
            }
            else
            {
                // Any other activity joins its parent entry's struct, or stays ungrouped when the
                // flag is -1.
                int parentId = getCellParentID(cell);

                if ( parentId != -1 )
                {
                    valueList = getChildrenList(parentId, structMap);
                    valueList.add(cell);
                }
            }
        }

        // Build parent-map
        Object child;
        Iterator structIt = structMap.keySet().iterator();
        // Each cell lands in at most one list in the pass above, so each child maps to exactly one
        // struct.
        pMap = new ParentMap();

        while ( structIt.hasNext() )
        {
            struct = (StructCell) structIt.next();

            List childList = (List) structMap.get(struct);

            for ( int j = 0; j < childList.size(); j++ )
            {
                child = (DefaultGraphCell) childList.get(j);

                pMap.addEntry(child, struct);
            }
        }

        // All structs go in with the parent map in one insert, which attaches their children and
        // nested structs as the map records them.
        graph.getModel().insert(_structList.toArray(), null, null, pMap, null);
    }
    
    /**
     * The status setters keep the given collections themselves, not copies, so later changes show
     * in icons built afterwards; getActIcon tests each one by activity name, and a null collection
     * turns that state off.
     */
    public void setFinishedActs(Collection finishedActList)
    {
        _finishedActList = finishedActList;
    }

    public void setRunningActs(Collection runningActList)
    {
        _runningActList = runningActList;
    }

    public void setFailedActs(Collection failedActList)
    {
        _failedActList = failedActList;
    }

    public void setOvertimeActs(Collection overtimeActList)
    {
        _overtimeActList = overtimeActList;
    }

    public void setSkipedActs(Collection skipedActList)
    {
        _skipedActList = skipedActList;
    }

    public void setReadyActs(Collection readyActList)
    {
        _readyActList = readyActList;
    }

    public void setWaitingActs(Collection waitingActList)
    {
    	_waitingActList = waitingActList;
	}	
    
    public void setContinueActNames(Collection continueActNames)
    {
        _continueActNames = continueActNames;
    }

    public void setErrorRetryNames(Collection errorRetryNames)
    {
        _errorRetryNames = errorRetryNames;
    }

    public void setErrorSucActNames(Collection errorSucActNames)
    {
        _errorSucActNames = errorSucActNames;
    }

    public void setManualFinishActNames(Collection manualFinishActNames)
    {
        _manualFinishActNames = manualFinishActNames;
    }

    public void setManualRunningActNames(Collection manualRunningActNames)
    {
        _manualRunningActNames = manualRunningActNames;
    }

    //- Collections to store user current activities running status.
    private Collection _runningActList;
    /**
     * Each collection holds activity names matched with contains in getActIcon, and each stays
     * null until its setter is called.
     */
    private Collection _finishedActList;
    private Collection _failedActList;
    private Collection _overtimeActList;
    private Collection _skipedActList;
    private Collection _readyActList;
    private Collection _waitingActList;
    private Collection _manualRunningActNames;
    private Collection _manualFinishActNames;
    private Collection _errorRetryNames;
    private Collection _errorSucActNames;
    private Collection _continueActNames;

    /**
     * Struct cells created by insertStruct, in creation order; the list starts empty and is shared
     * by every build made through this helper.
     */
    private List _structList = new ArrayList();
}
