/*
 * Creates class loaders for projects and adaptors and reuses one loader per base path, each cache
 * guarded by synchronizing on the cache itself. A path is resolved through the Environment
 * singleton, and the cache is searched for a loader mapped to that path. A new loader is built and
 * stored only on a miss. Both caches are WeakHashMaps keyed by the loader with the path as value,
 * so a loader no longer referenced elsewhere can be dropped and rebuilt on a later request.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

import com.unionpay.dc.uosp.auto.ec.core.Environment;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Singleton that creates and caches the class loaders of projects and
 * adaptors, keyed by their base path.
 * 
 */
public class IEAIClassLoaderHelper {

    private IEAIClassLoaderHelper() {
    }

    public static IEAIClassLoaderHelper getInstance() {
        return _instance;
    }

    public ProjectClassLoader getProjClassLoaderByPrjName(String projName) {
        return getProjClassLoader(projName, null, IEAIClassLoader.getInstance());
    }

    public ProjectClassLoader getProjClassLoaderByPrjUuid(String prjUuid) {
        return getProjClassLoader(null, prjUuid, IEAIClassLoader.getInstance());
    }

    /**
     * Resolves by UUID when one is given, otherwise by name; returns null when Environment knows
     * no path, so callers must handle a null loader.
     */
    private ProjectClassLoader getProjClassLoader(String projName, String prjUuid, ClassLoader parentCL) {

        synchronized (_projCLCache) {

            String projPath = null;
            if (prjUuid != null) {
                projPath = Environment.getInstance().getProjectPathByPrjUuid(prjUuid);
            } else {
                projPath = Environment.getInstance().getProjectBase(projName);
            }
            if (projPath == null) {
                return null;
            }
            ProjectClassLoader ret = (ProjectClassLoader) reverseLookup(_projCLCache, projPath);
            if (ret != null) {
                return ret;
            }

            // it is not found in the cache
            Environment.getInstance().getLocation();
            ret = new ProjectClassLoader(projName, prjUuid, parentCL);
            _projCLCache.put(ret, projPath);
            return ret;
        }
    }

    public ClassLoader getAdaptorClassLoader(String adpName) {
        return getAdaptorClassLoader(adpName, IEAIClassLoader.getInstance());
    }

    public ClassLoader getAdaptorClassLoader(String adpName, ClassLoader parentCL) {
        synchronized (_adpCLCache) {
            String adpPath = Environment.getInstance().getAdaptorBase(adpName);
            if (adpPath == null) {
                return null;
            }

            ClassLoader ret = reverseLookup(_adpCLCache, adpPath);
            if (ret != null) {
                return ret;
            }

            // it is not found in the cache
            ret = new DynamicClassLoader(new String[] { adpPath + Environment.fileSepChar + "lib", adpPath + Environment.fileSepChar + "classes" }, parentCL);
            _adpCLCache.put(ret, adpPath);
            return ret;
        }
    }

    /**
     * Scans linearly for the first entry whose value equals the path and returns its key, or null
     * on a miss; callers hold that cache's lock while it iterates.
     */
    private ClassLoader reverseLookup(WeakHashMap cache, String path) {
        ClassLoader ret = null;
        Map.Entry item = null;
        for (Iterator iter = cache.entrySet().iterator(); iter.hasNext();) {
            item = (Map.Entry) iter.next();
            if (path.equals(item.getValue())) {
                ret = (ClassLoader) item.getKey();
                break;
            }
        }
        return ret;
    }

    // fields
    private WeakHashMap _projCLCache = new WeakHashMap();
    private WeakHashMap _adpCLCache = new WeakHashMap();

    private static final IEAIClassLoaderHelper _instance = new IEAIClassLoaderHelper();

}
