/*
 * Loads adaptor-supplied classes (configuration views, resource implementations, configuration
 * objects and activity classes) through a per-adaptor class loader from IEAIClassLoaderHelper and
 * instantiates them reflectively. getResConfigView(Resource) and getResourceInstance both resolve
 * a configuration through getConfig(Resource) and pass it to init before returning the instance.
 * The activity methods take a view from AdaptorManager and feed it the element's configuration,
 * which getConfig(ActivityElement) creates lazily and stores on the element. Instantiation
 * failures are logged at debug level and rethrown as ActivityException, while the two class-lookup
 * methods return null instead.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityException;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.ISharedResource;
import com.unionpay.dc.uosp.auto.ec.core.activity.ISharedResourceConfigView;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.AdaptorManager;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;

import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * 这个类用来从工程指定的路径中动态地读出Adaptor配置信息，并产生一个Resource的对象。
 *
 */
public class AdpClassLoaderHelp
{
    /**
     * Records reflective failures at debug level before they are wrapped and rethrown.
     */
    private static final Logger _log = Logger.getLogger(AdpClassLoaderHelp.class);

    /**
     * 获取配置视图
     * 
     * @param Res
     * @return
     * @throws ActivityException
     */
    public static ISharedResourceConfigView getResConfigView(Resource Res) throws ActivityException
    {

        // A missing resource or resource info is an error, whereas missing class or adaptor names
        // below yield null, meaning no view.
        if (Res == null || Res.getResourceInfo() == null) {
            throw new ActivityException();
        }
        String className = Res.getResourceInfo().getConfigViewClassName();
        String adpName = Res.getResourceInfo().getAdaptorName();
        if (className == null || adpName == null) {
            return null;
        } else {
            try {
                // Each adaptor has its own loader, so the class is resolved from that adaptor's
                // path; newInstance needs an accessible no-argument constructor.
                ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader(adpName);
                ISharedResourceConfigView resourceView = (ISharedResourceConfigView) classLoader.loadClass(className)
                        .newInstance();
                // The view receives the resource's stored configuration, or a fresh one from
                // getConfig when none is stored.
                resourceView.init(getConfig(Res));
                return resourceView;
            } catch (Exception ex) {
                // Class-not-found, cast, instantiation and init failures all end here and are
                // wrapped with their cause.
                _log.debug(ex.getMessage(), ex);
                throw new ActivityException(ex);
            }
        }

    }

    /**
     * 根据Adaptor名和类名直接获得配置View。
     * 
     * @param Adp
     * @param ClsName
     * @return
     * @throws ActivityException
     */
    public static ISharedResourceConfigView getResConfigView(String Adp, String ClsName) throws ActivityException
    {
        // Unlike the Resource overload, null names are an error here, and the view is returned
        // without init, so the caller must initialize it.
        if (Adp == null || ClsName == null) {
            throw new ActivityException();
        }

        try {
            ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader(Adp);
            ISharedResourceConfigView resourceView = (ISharedResourceConfigView) classLoader.loadClass(ClsName)
                    .newInstance();
            return resourceView;
        } catch (Exception ex) {
            _log.debug(ex.getMessage(), ex);
            throw new ActivityException(ex);
        }
    }

    /**
     * 加载资源的实现类
     * 
     * @param res
     * @return
     */
    public static Class getResourceClass(Resource res)
    {
        if (res == null || res.getResourceInfo() == null) {
            return null;
        }

        String className = res.getResourceInfo().getImpClassName();
        // The adaptor name is not checked and is passed as is to getAdaptorClassLoader.
        String adpName = res.getResourceInfo().getAdaptorName();
        if (className == null || className.length() == 0) {
            return null;
        }

        ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader(adpName);
        // Only a missing class maps to null; other loading errors propagate.
        try {
            return classLoader.loadClass(className);
        } catch (ClassNotFoundException ex) {
            return null;
        }

    }

    /**
     * 创建并初始化资源实例
     * 
     * @param Res
     * @return
     */
    public static ISharedResource getResourceInstance(Resource Res) throws ActivityException
    {

        if (Res == null || Res.getResourceInfo() == null) {
            throw new ActivityException();
        }

        ISharedResource resource = null;
        String className = Res.getResourceInfo().getImpClassName();
        String adpName = Res.getResourceInfo().getAdaptorName();
        // An empty implementation class name is an error here, whereas getResourceClass returns
        // null for it.
        if (className == null || className.length() == 0) {
            throw new ActivityException();
        } else {
            try {
                ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader(adpName);
                resource = (ISharedResource) classLoader.loadClass(className).newInstance();
                resource.init(getConfig(Res));
                return resource;
            } catch (Exception ex) {
                _log.debug(ex.getMessage(), ex);
                // The new exception carries no cause, so the detail is only in the debug log.
                throw new ActivityException();

            }
        }
    }

    /**
     * 获取控件的输入定义
     * 
     * @param Elm
     * @return
     * @throws ActivityException
     */
    public static List getActivityInput(ActivityElement Elm) throws ActivityException
    {

        IActivityConfigView view = AdaptorManager.getActivityConfigView(Elm);
        // The configuration must be set before getInputDef so the definitions reflect this
        // element's settings.
        view.initConifg(getConfig(Elm));
        return view.getInputDef();

    }

    public static List getActivityOutput(ActivityElement Elm) throws ActivityException
    {
        IActivityConfigView view = AdaptorManager.getActivityConfigView(Elm);
        view.initConifg(getConfig(Elm));
        return view.getOutputDef();
    }

    public static boolean getActInputCanSave(ActivityElement Elm, Map inputExprs) throws ActivityException
    {
        IActivityConfigView view = AdaptorManager.getActivityConfigView(Elm);
        // canSave checks the expressions without first giving the view the element's
        // configuration.
        return view.canSave(inputExprs);

    }

    public static Class getActivityClass(String adpName, String className)
    {
        // Null names give null rather than an exception, matching the class-not-found case below.
        if (adpName == null || className == null) {
            return null;
        }

        ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader(adpName);
        try {
            Class impCls = classLoader.loadClass(className);
            return impCls;
        } catch (ClassNotFoundException ex) {
            return null;
        }
    }

    /**
     * 得到配置的实例
     * 
     * @param Res
     * @return
     * @throws Exception
     */
    public static IConfig getConfig(Resource Res) throws Exception
    {

        if (Res == null || Res.getResourceInfo() == null) {
            throw new ActivityException();
        }

        // Used when no configuration class is named, giving an empty DefaultConfig.
        IConfig cfg = new DefaultConfig();

        String cfgName = Res.getResourceInfo().getConfigClassName();
        String adpName = Res.getResourceInfo().getAdaptorName();
        // A named configuration class with no adaptor returns null; for example cfgName "X" with a
        // null adaptor name returns null, while a null cfgName falls through with the
        // DefaultConfig.
        if (cfgName != null && adpName == null) {
            return null;
        } else {
            try {
                // An empty class name is treated like a missing one, keeping the DefaultConfig.
                if (cfgName != null && cfgName.length() > 0) {
                    ClassLoader classLoader = IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader(adpName);
                    cfg = (IConfig) classLoader.loadClass(cfgName).newInstance();
                }
                // A configuration already stored on the resource takes precedence, so the instance
                // created above is discarded in that case.
                if (Res.getConfig() == null) {
                    // 初始化完后IConfig即中为空白的数据
                    return cfg;
                }
                return Res.getConfig();
            } catch (Exception ex) {
                // Rethrown unchanged; getResConfigView and getResourceInstance wrap it in
                // ActivityException.
                throw ex;
            }
        }

    }

    public static IConfig getConfig(ActivityElement elemnet) throws ActivityException
    {

        if (elemnet == null || elemnet.getActDef() == null) {
            throw new ActivityException("ActivityElement " + elemnet + " is invalid!");
        }

        // Created once with the flow id and stored on the element, so later calls return the same
        // object and changes made through a view stay on the element.
        if (elemnet.getActConfig() == null) {
            IConfig cfg = new DefaultConfig(elemnet.getFlowId());
            elemnet.setActConfig(cfg);
        }
        return elemnet.getActConfig();

    }
}
