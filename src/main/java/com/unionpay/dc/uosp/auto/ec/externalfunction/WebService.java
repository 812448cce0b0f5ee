/*
 * Sends an XML payload to a SOAP endpoint through an Axis2 ServiceClient and returns the response
 * element as a string. toOMElement turns the request string into an Axiom element. It parses
 * through a StAX reader with DTD support and external entities switched off. invokeService and
 * main run the same call with a fixed endpoint and payload and print the result. createPayLoad
 * builds the same element tree in code. Failures are printed and yield null.
 */
package com.unionpay.dc.uosp.auto.ec.externalfunction;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import javax.xml.stream.XMLInputFactory;

import org.apache.axiom.om.OMAbstractFactory;
import org.apache.axiom.om.OMElement;
import org.apache.axiom.om.OMFactory;
import org.apache.axiom.om.OMNamespace;
import org.apache.axiom.om.impl.builder.StAXOMBuilder;
import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.Options;
import org.apache.axis2.client.ServiceClient;

/**用于远程的webservice 调用
 * 
 *
 */
public class WebService {

	/** 
	 * 调用远程webService
	 * @param endPoint 表示远程的地址,格式如http://127.0.0.1:8080/axis2/services/Hello
	 * @param request  表示请求的数据
	 * @param encoding 表示请求数据的编码
	 * @return 返回结果
	 */
	public static String invokeWebService(String endPoint, String request,String encoding ){ 
		 
		// Stays null when the call throws an AxisFault, so callers must handle a null result.
		String result=null; 
		try{ 
			
			// A new client and Options are created per call; nothing is shared between
			// invocations.
			ServiceClient client = new ServiceClient();
			Options opts = new Options();
			opts.setTo(new EndpointReference(endPoint));
			client.setOptions(opts);
			
			// sendReceive is a blocking request-response call: it sends the parsed payload and
			// waits for the reply element.
			OMElement res = client.sendReceive(toOMElement(request,encoding));
			
			// Serializes the reply element, including its children, into XML text.
			result = res.toString();
			
		} catch(AxisFault e){ 
			e.printStackTrace(); 
		} 
		return result;

	}
	
	/**
	 * Runs one fixed call with a hard-coded endpoint and payload, then prints the reply to
	 * standard output.
	 */
	public static void invokeService() {
		try {
			ServiceClient client = new ServiceClient();
			Options opts = new Options();
			opts.setTo(
				new EndpointReference("http://127.0.0.1:8080/axis2/services/Hello"));
			client.setOptions(opts);
			OMElement res = client.sendReceive(toOMElement(
				"<ns1:w xmlns:ns1=\"http://ws.apache.org/axis2\"><ns1:word><ns1:title>My Title</ns1:title><ns1:content>My content</ns1:content></ns1:word></ns1:w>",
				"UTF8"));
			
			System.out.println(res);
		} catch (AxisFault e) {
			e.printStackTrace();
		}
	}
	
	
	
    /**
     * Builds in code the same ns1:w/word/title/content tree that invokeService passes as a literal
     * string, prints it, and returns it.
     */
    public static org.apache.axiom.om.OMElement createPayLoad()
    {
        OMFactory fac = OMAbstractFactory.getOMFactory();
        OMNamespace omNs = fac.createOMNamespace("http://ws.apache.org/axis2", "ns1");
        OMElement method = fac.createOMElement("w", omNs);
        OMElement value = fac.createOMElement("word", omNs);
        OMElement title = fac.createOMElement("title", omNs);
        title.setText("My Title");
        OMElement content = fac.createOMElement("content", omNs);
        content.setText("My content");
        value.addChild(title);
        value.addChild(content);
        method.addChild(value);
        System.out.println(method);
        return method;
    }
	
	  public static OMElement toOMElement(String xmlStr,String encoding) {
		   
		    try {	    	 
		     // An encoding name the JVM does not support makes getBytes throw; the general catch
		     // then makes the method return null.
		     InputStream bais = new ByteArrayInputStream(xmlStr.getBytes(encoding));	    
		     // 禁止DTD和外部实体
		     XMLInputFactory inputFactory = XMLInputFactory.newInstance();
		     inputFactory.setProperty(XMLInputFactory.SUPPORT_DTD, Boolean.FALSE);
		     inputFactory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, Boolean.FALSE);
		     // getDocumentElement returns the root element of the parsed request.
		     StAXOMBuilder builder = new StAXOMBuilder(inputFactory.createXMLStreamReader(bais));
		     OMElement xmlValue = builder.getDocumentElement();

		      return xmlValue;
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }
		    return null;
	}
	
	 
	  /**
	   * Prints the result of a call to the fixed endpoint.
	   */
	  public static void main(String[] args) {
		  
		  System.out.println(invokeWebService("http://127.0.0.1:8080/axis2/services/Hello","<ns1:w xmlns:ns1=\"http://ws.apache.org/axis2\"><ns1:word><ns1:title>My Title</ns1:title><ns1:content>My content</ns1:content></ns1:word></ns1:w>",
					"UTF8"));
		  
		  
	  }
	  

}
