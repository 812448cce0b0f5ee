/*
 * Writes a flow chart's layout data as a FlowChartInfo XML element. translate adds up to three
 * child groups: edges from a list, vertices from a map and assist items from a map. Each group is
 * written only when its collection is non-empty, by a small inner marshaller that delegates each
 * item to the per-type singleton marshaller. The GridVisible attribute is written when the flag is
 * non-null. FlowChartInfoUnM reads the same groups by name, so an omitted group leaves the chart's
 * initial values there.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.AssistElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CommentElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowChartInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jdom.Element;

public class FlowChartInfoM implements XMLMarshaller {
    private static FlowChartInfoM _instance;
    
    private FlowChartInfoM( ) {
    }

    public static FlowChartInfoM getInstance() {
        if( _instance== null) 
            _instance = new FlowChartInfoM();
        return _instance;
    }
    
    public Element translate(Object TheObject) throws MarshallingException {
        if( !(TheObject instanceof FlowChartInfo) )
            throw new MarshallingException( -9001 );
        
        FlowChartInfo flowChart = (FlowChartInfo)TheObject;
        Element ret = new Element( "FlowChartInfo" );
        
        // Children are added in the fixed order EdgeInfos, VertexInfos, AssistInfos. The reader
        // looks them up by name, so this order does not matter when reading.
        if( !flowChart.getEdgeInfos( ).isEmpty( ) ){
            List edgeList = flowChart.getEdgeInfos( );
            // The inner marshallers are non-static inner classes. A fresh instance is created on
            // each call and holds no state between calls.
            EdgeInfosMarshaller edgesM = new EdgeInfosMarshaller();
            ret.addContent( edgesM.translate( edgeList ) );
        }
            
        if( !flowChart.getActivityLocations( ).isEmpty( ) ){
            Map vertexMap = flowChart.getActivityLocations( );
            VertexInfosMarshaller vertexM = new VertexInfosMarshaller();
            ret.addContent( vertexM.translate( vertexMap ) );
        }
        
        if( !flowChart.getAssistantMap().isEmpty() ){
            Map _assistMap = flowChart.getAssistantMap();
            AssistInfosMarshaller assistM = new AssistInfosMarshaller();
            ret.addContent( assistM.translate( _assistMap ) );
        }
        
        if( flowChart.getGridVisible( ) != null ){
            // String.valueOf on the flag writes "true" or "false", which Boolean.valueOf in the
            // reader turns back into the same value.
            ret.setAttribute( "GridVisible", String.valueOf( flowChart.getGridVisible( ) ) );
        }
        
        return ret;
    }
    
    class VertexInfosMarshaller implements XMLMarshaller {
        public VertexInfosMarshaller(){}
        /**
         * Only map values are written and the keys are dropped; the reader re-keys vertices by
         * their own IDs. Values that are not FlowVertexInfo are skipped without error.
         */
        public Element translate(Object TheObject) throws MarshallingException {
            if( !( TheObject instanceof Map ) )
                throw new MarshallingException( -9001 );
            
            Map vertexInfos = (Map)TheObject;
            Element elVertexInfos = new Element( "VertexInfos" );
            Iterator itVertexInfos = vertexInfos.values().iterator();
            while ( itVertexInfos.hasNext() ){
                Object obj = itVertexInfos.next();
                if ( obj instanceof FlowVertexInfo ){
                    Element elVertexInfo = FlowVertexInfoM.getInstance().translate( obj );
                    elVertexInfos.addContent( elVertexInfo );
                } 
            }
            
            return elVertexInfos;
        }
    }
    
    class EdgeInfosMarshaller implements XMLMarshaller {
        public EdgeInfosMarshaller(){}
        /**
         * Edges keep their list order. Entries that are not FlowEdgeInfo are skipped.
         */
        public Element translate(Object TheObject) throws MarshallingException {
            if( !( TheObject instanceof List ) )
                throw new MarshallingException( -9001 );
            
            List edgeInfos = ( List )TheObject;
            Element elEdgeInfos = new Element( "EdgeInfos" );
            Iterator itEdgeInfos = edgeInfos.iterator();
            while ( itEdgeInfos.hasNext() ){
                Object obj = itEdgeInfos.next();
                if ( obj instanceof FlowEdgeInfo ){
                    Element elFlowEdgeInfo = FlowEdgeInfoM.getInstance().translate( obj );
                    elEdgeInfos.addContent( elFlowEdgeInfo );
                } 
            }  
            return elEdgeInfos;
        }
    }
    
    class AssistInfosMarshaller implements XMLMarshaller {
        public AssistInfosMarshaller(){};
        /**
         * Two passes over the same values place every AssistElement item before every
         * CommentElement item, whatever order the map iterates in. For example, values iterated as
         * comment C, assist A1, assist A2 come out as A1, A2, C.
         */
        public Element translate(Object TheObject) throws MarshallingException {
            if( !( TheObject instanceof Map ) )
                throw new MarshallingException( -9001 );
            else{
                Map assistInfos = ( Map )TheObject;
                Element elAssistInfos = new Element( "AssistInfos" );
                Iterator itAssistInfos = assistInfos.values( ).iterator( );
                while( itAssistInfos.hasNext( ) ){
                    Object obj = itAssistInfos.next( );
                    if( obj instanceof AssistElement ){
                        Element assistInfo = AssistElementM.getInstance( ).translate( obj );
                        // A null result from AssistElementM is left out, while comment results are
                        // added without a check.
                        if( assistInfo != null )
                            elAssistInfos.addContent( assistInfo );
                    }
                }
                itAssistInfos = assistInfos.values().iterator();
                while( itAssistInfos.hasNext() ){
                    Object obj = itAssistInfos.next( );
                    if( obj instanceof CommentElement ){
                            Element commentInfo = CommentElementM.getInstance().translate( obj );
                            elAssistInfos.addContent( commentInfo );
                    } 
                }
                return elAssistInfos;
            }
        }
    }
}
