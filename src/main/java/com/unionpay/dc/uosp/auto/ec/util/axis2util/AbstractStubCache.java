/*
 * Lends callers a dynamic proxy for a web service interface whose calls run on Axis2 stubs kept in
 * a commons-pool pool, with this object acting as both the proxy's handler and the pool's factory.
 * The constructor builds one Axis2 configuration context holding a shared multi-threaded
 * HttpClient. makeObject passes that context to the subclass's createStub, so every stub reuses
 * the same connection manager. Each proxied call borrows a stub, invokes the method on it,
 * releases its transport and returns it to the pool.
 */
package com.unionpay.dc.uosp.auto.ec.util.axis2util;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.apache.axis2.client.Stub;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.pool.PoolableObjectFactory;
import org.apache.commons.pool.impl.GenericObjectPool;

/**
 * <code>AbstractStubCache</code>
 * 
 */
public abstract class AbstractStubCache implements InvocationHandler, PoolableObjectFactory {
	private ConfigurationContext _configurationContext = null;
	private GenericObjectPool _stubPool = null;
	private Class _classOfServiceInterface = null;

	/**
	 * constructor
	 * 
	 * @param classOfServiceInterface
	 * @param stubPoolSize
	 * @throws Exception
	 */
	public AbstractStubCache(Class classOfServiceInterface, int stubPoolSize) throws Exception {
		// The context is set up first because makeObject passes it to each stub the pool creates.
		initializeAxis2ConfigurationContext(stubPoolSize);
		_classOfServiceInterface = classOfServiceInterface;
		_stubPool = new GenericObjectPool(this);
		// Pool size and connection limit share one value: with stubPoolSize 5, at most 5 stubs are
		// lent at once against at most 5 connections, and further borrowers wait under the pool's
		// default exhausted action.
		_stubPool.setMaxActive(stubPoolSize);
		// A negative limit lifts the cap on idle stubs, so returned stubs are kept rather than
		// destroyed.
		_stubPool.setMaxIdle(-1);
	}

	/**
	 * initializeAxis2ConfigurationContext
	 * 
	 * @param connectionLimit
	 *            int
	 * 
	 */
	private void initializeAxis2ConfigurationContext(int connectionLimit) throws Exception {
		_configurationContext = ConfigurationContextFactory.createConfigurationContextFromFileSystem(null, null);

		// Create an HttpClient instance that is cached.
		MultiThreadedHttpConnectionManager conmgr = new MultiThreadedHttpConnectionManager();
		conmgr.getParams().setDefaultMaxConnectionsPerHost(connectionLimit);
		conmgr.getParams().setMaxTotalConnections(connectionLimit);
		HttpClient client = new HttpClient(conmgr);
		// Axis2's HTTP sender looks up this property and reuses this client instead of creating
		// one per call.
		_configurationContext.setProperty("CACHED_HTTP_CLIENT", client);
	}

	/**
	 * getProxyInstance
	 * 
	 * @return Proxy
	 * 
	 */
	public Object getProxyInstance() {
		return Proxy.newProxyInstance(com.unionpay.dc.uosp.auto.ec.util.axis2util.AbstractStubCache.class
				.getClassLoader(), new Class[] { _classOfServiceInterface }, this);
	}

	/**
	 * invoke
	 * 
	 * @param proxy
	 *            Object
	 * @param method
	 *            Method
	 * @param args
	 *            Object[]
	 * @return Object
	 * @throws Throwable
	 * 
	 */
	public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
		Object ret = null;
		Stub stub = (Stub) _stubPool.borrowObject();
		try {
			// The stub must implement the interface's methods, otherwise reflective invoke raises
			// IllegalArgumentException.
			ret = method.invoke(stub, args);
		} catch (InvocationTargetException e) {
			// Unwrapping rethrows the service method's own exception, so proxy callers see the
			// declared fault rather than the reflection wrapper.
			throw e.getTargetException();
		} finally {
			// This runs on success and failure alike, freeing the HTTP connection before the stub
			// goes back to the pool so idle stubs do not hold the limited shared connections.
			stub._getServiceClient().cleanupTransport();
			_stubPool.returnObject(stub);
		}
		return ret;
	}

	/**
	 * Subclasses build a stub bound to the shared context, and it must implement the service
	 * interface given to the constructor.
	 */
	protected abstract Stub createStub(ConfigurationContext configurationContext) throws Exception;

	/**
	 * makeObject
	 * 
	 * @return Object
	 * @throws Exception
	 * 
	 */
	public Object makeObject() throws Exception {
		Stub stub = createStub(_configurationContext);
		return stub;
	}

	/**
	 * activateObject
	 * 
	 * @param obj
	 *            Object
	 * @throws Exception
	 * 
	 */
	public void activateObject(Object obj) throws Exception {
	}

	/**
	 * destroyObject
	 * 
	 * @param obj
	 *            Object
	 * @throws Exception
	 * 
	 */
	public void destroyObject(Object obj) throws Exception {
	}

	/**
	 * passivateObject
	 * 
	 * @param obj
	 *            Object
	 * @throws Exception
	 * 
	 */
	public void passivateObject(Object obj) throws Exception {
	}

	/**
	 * validateObject
	 * 
	 * @param obj
	 *            Object
	 * @return boolean
	 * 
	 */
	public boolean validateObject(Object obj) {
		// Returned stubs are never checked, and the activate, passivate and destroy hooks above do
		// nothing.
		return true;
	}
}
