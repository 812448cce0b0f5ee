/*
 * Rebuilds a FlowChartInfo from a FlowChartInfo XML element, the reverse of FlowChartInfoM. revert
 * reads each optional group (VertexInfos, EdgeInfos and AssistInfos) only when it is present. Each
 * child goes through the matching per-item unmarshaller with the shared TinyLst, and the resulting
 * map or list is set on the chart. Absent groups leave the chart's initial values, and the
 * GridVisible attribute is restored last.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.AssistElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CommentElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowChartInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class FlowChartInfoUnM implements XMLUnMarshaller {
    private static FlowChartInfoUnM _instance = null;

    private FlowChartInfoUnM( ) {
    }

    public static FlowChartInfoUnM getInstance( ) {
        if( _instance == null )
            _instance = new FlowChartInfoUnM( );
        return _instance;
    }

    public Object revert( Element TheElement, List TinyLst ) throws UnMarshallingException {
        // Any other tag name fails with code -9004 in the final else branch.
        if( "FlowChartInfo".equals( TheElement.getName( ) ) ) {
            FlowChartInfo flowChartInfo = new FlowChartInfo( );
            Element elVertexInfos;
            if( !TheElement.getChildren( "VertexInfos" ).isEmpty( ) ) {

                // Only the first VertexInfos child is read when several exist.
                elVertexInfos = TheElement.getChild( "VertexInfos" );
                Map vertexMap = new HashMap( );
                if( elVertexInfos.getChildren( "FlowVertexInfo" ) != null ) {
                    Iterator itVertexInfos = elVertexInfos.getChildren( "FlowVertexInfo" ).iterator( );
                    while( itVertexInfos.hasNext( ) ) {
                        Object obj = itVertexInfos.next( );
                        if( obj instanceof Element ) {
                            FlowVertexInfo flowVertex = (FlowVertexInfo)FlowVertexInfoUnM.getInstance( ).revert(
                                    (Element)obj, TinyLst );
                            // Vertices are keyed by their ID wrapped as an Integer, so when two
                            // vertices share an ID only the later one is kept.
                            vertexMap.put( new Integer( flowVertex.getID( ) ), flowVertex );
                        }
                    }
                    // A VertexInfos element with no FlowVertexInfo children still replaces the
                    // activity locations with an empty map.
                    flowChartInfo.setActivityLocations( vertexMap );
                }
            }
            if( !TheElement.getChildren( "EdgeInfos" ).isEmpty( ) ) {
                List edgeList = new ArrayList( );
                Element elFlowEdges;
                elFlowEdges = TheElement.getChild( "EdgeInfos" );
                if( elFlowEdges != null ) {
                    // The list keeps the edges in document order, the same order in which
                    // FlowEdgeInfoM wrote them.
                    Iterator itFlowEdges = elFlowEdges.getChildren( "FlowEdgeInfo" ).iterator( );
                    while( itFlowEdges.hasNext( ) ) {
                        Object obj = itFlowEdges.next( );
                        if( obj instanceof Element ) {
                            FlowEdgeInfo flowEdgeInfo = (FlowEdgeInfo)FlowEdgeInfoUnM.getInstance( ).revert(
                                    (Element)obj, TinyLst );
                            edgeList.add( flowEdgeInfo );
                        }
                    }
                }
                flowChartInfo.setEdgeInfos( edgeList );
            }
            // Both tests ask whether at least one AssistInfos child exists, and only the first one
            // is read.
            if( TheElement.getChild( "AssistInfos" ) != null
                    && !TheElement.getChildren( "AssistInfos" ).isEmpty( ) ) {
                Element assistInfos = TheElement.getChild( "AssistInfos" );
                Map assistMap = new HashMap( );
                Iterator itAssistInfo = assistInfos.getChildren( "AssistInfo" ).iterator( );
                while( itAssistInfo.hasNext( ) ) {
                    Object obj = itAssistInfo.next( );
                    if( obj instanceof Element ) {
                        AssistElement assist = (AssistElement)AssistElementUnM.getInstance( ).revert(
                                (Element)obj, TinyLst );
                        // Assist and label items share one map keyed by their bounds. Labels are
                        // read after assists, so a label whose bound equals an assist's bound
                        // replaces that assist, and any later item with a duplicate bound replaces
                        // the earlier one.
                        assistMap.put( assist.getBound( ), assist );
                    }
                }

                // Children named LabelInfo are read as CommentElement items, while AssistInfo
                // children are read as AssistElement items.
                Iterator itCommentInfo = assistInfos.getChildren( "LabelInfo" ).iterator( );
                while( itCommentInfo.hasNext( ) ) {
                    Object obj = itCommentInfo.next( );
                    if( obj instanceof Element ) {
                        CommentElement assist = (CommentElement)CommentElementUnM.getInstance( ).revert(
                                (Element)obj, TinyLst );
                        assistMap.put( assist.getBound( ), assist );
                    }
                }

                flowChartInfo.setAssistantMap( assistMap );
            }

            String gridVisible = TheElement.getAttributeValue( "GridVisible" );
            if( gridVisible != null )
                flowChartInfo.setGridVisible( Boolean.valueOf( gridVisible ) );

            return flowChartInfo;
        } else
            throw new UnMarshallingException( -9004 );
    }
}
