/*
 * Caches loaded projects and adaptors in two WeakHashMaps, each keyed by the loaded object with
 * its file path as the value. Name or UUID lookups first resolve a path through Environment, then
 * scan the matching map for that path, and read the file with ProjectReader or AdaptorReader only
 * when no entry matches. A read result is stored under its path for later calls. One shared
 * instance is handed out by getInstance.
 */
package com.unionpay.dc.uosp.auto.ec.core;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.adaptor.AdaptorReader;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectReader;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.log4j.Logger;

public class ProjectAdaptorCache implements IProjectAdaptorCache {

    private static final Logger _log = Logger.getLogger(ProjectAdaptorCache.class);

    private ProjectAdaptorCache() {

    }

    public static final IProjectAdaptorCache getInstance() {
        return _instance;
    }

    @Override
    public void clear() {
        // After clearing, every load rereads its file.
        _projCache.clear();
        _adpCache.clear();
    }

    /**
     * @see IProjectAdaptorCache#loadProject(String)
     */
    @Override
    public Project loadProject(String ProjName) throws UnMarshallingException {
        // A null path means Environment does not know the name, so null is returned and neither
        // the cache nor the reader is touched.
        String projPath = Environment.getInstance().getProjectPath(ProjName);
        if (projPath == null) {
            return null;
        }
        return loadProjectByPath(Environment.getInstance(), projPath);
    }

    /**
     * @see IProjectAdaptorCache#loadProjectByUuid(String)
     */
    @Override
    public Project loadProjectByUuid(String prjUuid) throws UnMarshallingException {
        String projPath = Environment.getInstance().getProjectPathByPrjUuid(prjUuid);
        if (projPath == null) {
            return null;
        }
        return loadProjectByPath(Environment.getInstance(), projPath);
    }

    /**
     * Load the project explicitly
     */
    public Project loadProjectByPath(Environment env, String projPath) throws UnMarshallingException {
        Project proj = null;
        if (projPath == null) {
            return null;
        }
        // The map is keyed by object rather than path, so a hit needs a linear scan over the
        // values.
        synchronized (_projCache) {
            Iterator iter = _projCache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry item = (Map.Entry) iter.next();
                if (projPath.equals(item.getValue())) {
                    proj = (Project) item.getKey();
                    break;
                }
            }
            if (proj != null) {
                return proj;
            }
        }
        // The file is read outside the lock; only the lookup and the insert are synchronized.
        try {
            proj = ProjectReader.getInstance().loadProject(projPath);
            synchronized (_projCache) {
                _projCache.put(proj, projPath);
            }
            return proj;
        } catch (UnMarshallingException ex) {
            _log.debug("Invalid project format!", ex);
            // Nothing is cached on failure, so a later call reads the file again.
            throw ex;
        }

    }

    @Override
    public Adaptor loadAdaptor(String AdpName) {
        // Here the lookup, the read and the insert all run under one lock.
        synchronized (_adpCache) {
            Adaptor adp = null;
            String adpPath = Environment.getInstance().getAdaptorPath(AdpName);
            if (adpPath == null) {
                return null;
            }
            Iterator iter = _adpCache.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry item = (Map.Entry) iter.next();
                if (adpPath.equals(item.getValue())) {
                    adp = (Adaptor) item.getKey();
                    break;
                }
            }
            if (adp != null) {
                return adp;
            } else {
                try {
                    adp = AdaptorReader.getInstance().loadAdaptor(adpPath);
                } catch (UnMarshallingException ex) {
                    _log.debug("Invalid project format!", ex);
                    return null;
                }
                _adpCache.put(adp, adpPath);
                return adp;
            }

        }
    }

    /**
     * Keys are held weakly, so once no caller holds a Project or Adaptor its entry may vanish and
     * the next load rereads the file.
     */
    private WeakHashMap _projCache = new WeakHashMap();
    private WeakHashMap _adpCache = new WeakHashMap();

    private static final IProjectAdaptorCache _instance = new ProjectAdaptorCache();

}
