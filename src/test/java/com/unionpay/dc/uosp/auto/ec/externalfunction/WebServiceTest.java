/*
 * Checks WebService.invokeWebService and AbstractStubCache against a SOAP echo service that
 * answers with the payload element's local name and text. The service starts once before all tests
 * on a free loopback port and stops after them. Its shared static reference supplies the URL for
 * both direct calls and the stubs the cache creates. One test expects a refused connection to give
 * null, and one drives a cached proxy from several threads while counting the stubs the cache
 * builds.
 */
package com.unionpay.dc.uosp.auto.ec.externalfunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.apache.axis2.AxisFault;
import org.apache.axis2.addressing.EndpointReference;
import org.apache.axis2.client.ServiceClient;
import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContext;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import stubs.SoapEchoService;

import com.unionpay.dc.uosp.auto.ec.util.axis2util.AbstractStubCache;

/**
 * Web-service calls against the loopback stand-in service in stubs/.
 */
public class WebServiceTest {
	/**
	 * Declares the ns1 prefix so each payload fragment built below is well-formed namespaced XML.
	 */
	private static final String NS = "xmlns:ns1=\"http://ws.apache.org/axis2\"";

	/**
	 * Read by EchoStub's constructor as well as the tests, so start must run before any stub is
	 * created.
	 */
	private static SoapEchoService service;

	@BeforeClass
	public static void start() throws Exception {
		service = new SoapEchoService();
	}

	@AfterClass
	public static void stop() {
		service.stop();
	}

	@Test(timeout = 60000)
	public void invokeWebServiceRoundTrip() {
		// The service echoes the payload name "w" as the of attribute and the element's whole text
		// content, so title and content concatenate with no separator; the Chinese text checks
		// that UTF-8 survives both directions.
		String res = WebService.invokeWebService(service.url(), "<ns1:w " + NS
				+ "><ns1:word><ns1:title>My Title</ns1:title><ns1:content>中文 content</ns1:content></ns1:word></ns1:w>", "UTF-8");
		assertEquals("<echo:return xmlns:echo=\"urn:soap-echo\" of=\"w\">My Title中文 content</echo:return>", res);
	}

	/** nothing listens on the port: AxisFault → null */
	@Test(timeout = 60000)
	public void invokeWebServiceFaultGivesNull() throws Exception {
		// Binding port 0 on loopback obtains a free port; closing it straight away leaves nothing
		// listening, so the call below is refused.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = s.getLocalPort();
		s.close();
		assertNull(WebService.invokeWebService("http://127.0.0.1:" + port + "/services/Echo", "<ns1:w " + NS + ">x</ns1:w>",
				"UTF-8"));
	}

	/** the service interface a caller proxies */
	public interface Echo {
		String echo(String text) throws AxisFault;
	}

	/** a caller's stub for Echo, over Axis2's ServiceClient */
	static class EchoStub extends Stub implements Echo {
		EchoStub(ConfigurationContext ctx) throws AxisFault {
			// Each stub gets its own ServiceClient on the context the cache passes in, aimed at
			// the shared service URL.
			_serviceClient = new ServiceClient(ctx, null);
			_serviceClient.getOptions().setTo(new EndpointReference(service.url()));
		}

		public String echo(String text) throws AxisFault {
			// The text is concatenated unescaped into the element, so it must be XML-safe, as
			// "call0".."call11" are; the reply element's text is the request text.
			return _serviceClient.sendReceive(WebService.toOMElement("<ns1:e " + NS + ">" + text + "</ns1:e>", "UTF-8"))
					.getText();
		}
	}

	/** 12 calls from 4 threads through a pool of 2 stubs */
	@Test(timeout = 60000)
	public void stubCacheServesRepeatedCalls() throws Exception {
		// Vector because createStub may run on pool threads at the same time; it records every
		// stub the cache creates.
		final List made = new Vector();
		// The cache is built for the Echo interface with 2 as its size argument; the final
		// assertion expects exactly that many stubs.
		AbstractStubCache cache = new AbstractStubCache(Echo.class, 2) {
			protected Stub createStub(ConfigurationContext ctx) throws Exception {
				Stub stub = new EchoStub(ctx);
				made.add(stub);
				return stub;
			}
		};
		final Echo echo = (Echo) cache.getProxyInstance();
		ExecutorService pool = Executors.newFixedThreadPool(4);
		List futures = new ArrayList();
		for (int i = 0; i < 12; i++) {
			final String text = "call" + i;
			futures.add(pool.submit(new Callable() {
				public Object call() throws Exception {
					return echo.echo(text);
				}
			}));
		}
		// Futures are read in submission order, so each reply must match its own request even
		// though stubs are shared between threads.
		for (int i = 0; i < 12; i++) {
			assertEquals("call" + i, ((Future) futures.get(i)).get());
		}
		pool.shutdown();
		// 12 calls on 4 threads created only 2 stubs, so the cache reuses stubs rather than
		// creating one per call.
		assertEquals(2, made.size());
	}
}
