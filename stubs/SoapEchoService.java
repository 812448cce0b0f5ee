/*
 * Stand-in for the remote web service that WebService and AbstractStubCache call.
 * Used by the tests only: a plain SOAP 1.1 endpoint on 127.0.0.1 (ephemeral port)
 * that answers each request with <echo:return xmlns:echo="urn:soap-echo" of="NAME">TEXT</echo:return>,
 * where NAME is the local name of the request's payload element and TEXT its text content.
 */
package stubs;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

public class SoapEchoService implements HttpHandler {
	private static final String SOAP11 = "http://schemas.xmlsoap.org/soap/envelope/";

	private final HttpServer server;

	/** Starts the service on 127.0.0.1 and an ephemeral port. */
	public SoapEchoService() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this);
		server.start();
	}

	/** @return the loopback URL of the service, e.g. http://127.0.0.1:PORT/services/Echo */
	public String url() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/services/Echo";
	}

	public void stop() {
		server.stop(0);
	}

	public void handle(HttpExchange ex) throws IOException {
		int code = 200;
		String body;
		try {
			Element payload = firstChild(firstChild(parse(ex.getRequestBody()).getDocumentElement()));
			body = "<echo:return xmlns:echo=\"urn:soap-echo\" of=\"" + escape(payload.getLocalName()) + "\">"
					+ escape(payload.getTextContent()) + "</echo:return>";
		} catch (Exception e) {
			code = 500;
			body = "<soapenv:Fault><faultcode>soapenv:Client</faultcode><faultstring>" + escape(String.valueOf(e))
					+ "</faultstring></soapenv:Fault>";
		}
		byte[] out = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?><soapenv:Envelope xmlns:soapenv=\"" + SOAP11
				+ "\"><soapenv:Body>" + body + "</soapenv:Body></soapenv:Envelope>").getBytes("UTF-8");
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
		ex.sendResponseHeaders(code, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	private static Document parse(InputStream in) throws Exception {
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) > 0;) {
			buf.write(b, 0, n);
		}
		DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(buf.toByteArray()));
	}

	/** first element child (envelope → body → payload; a SOAP header, if any, is skipped) */
	private static Element firstChild(Element e) {
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && !"Header".equals(n.getLocalName())) {
				return (Element) n;
			}
		}
		throw new IllegalArgumentException("no payload in " + e.getLocalName());
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
