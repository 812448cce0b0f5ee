/*
 * Loads classes for a project by first searching the project's lib and classes directories plus
 * the environment-wide lib directory, and on a miss delegating to the loaders of the projects the
 * current project imports. The project description comes from a shared static
 * IProjectAdaptorCache, by UUID when one was given and by name otherwise. Each imported project's
 * loader is taken from the IEAIClassLoaderHelper cache. Classes, single resources and resource
 * enumerations all follow the same order: own search first, then imported projects in the order
 * getImpProjects returns them, with the first hit winning.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

import com.unionpay.dc.uosp.auto.ec.core.Environment;
import com.unionpay.dc.uosp.auto.ec.core.IProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.io.IOException;
import java.net.URL;
import java.util.Enumeration;
import java.util.Iterator;

import org.apache.log4j.Logger;

/**
 * Calling Class.forName() with this class loader can load a proper Class
 * object.
 * 
 */
public class ProjectClassLoader extends DynamicClassLoader {

    public ProjectClassLoader(String projName, String prjUuid, ClassLoader parentCL) {
        // The super call starts with no directories because the project path must be resolved
        // first; setLibDirs installs them below.
        super(new String[0], true, parentCL);
        String[] libDirs = null;
        if (prjUuid != null) {
            String prjFilePath = Environment.getInstance().getProjectPathByPrjUuid(prjUuid);
            // The UUID lookup yields a file path, so the base directory is everything before its
            // last separator; /p/demo/x.prj gives /p/demo.
            String prjBase = prjFilePath.substring(0, prjFilePath.lastIndexOf(Environment.fileSepChar));
            libDirs = new String[] { prjBase + Environment.fileSepChar + "lib", prjBase + Environment.fileSepChar + "classes", Environment.getInstance().getLibDir() };
        } else {
            String prjBase = Environment.getInstance().getProjectBase(projName);
            libDirs = new String[] { prjBase + Environment.fileSepChar + "lib", prjBase + Environment.fileSepChar + "classes", Environment.getInstance().getLibDir() };
        }
        setLibDirs(libDirs);
        this._projName = projName;
        this._prjUuid = prjUuid;
    }

    public Class loadClass(String className) throws ClassNotFoundException {
        try {
            return super.loadClass(className);
        } catch (ClassNotFoundException e) {
            // If the project cannot be loaded or is null, the original ClassNotFoundException is
            // rethrown so callers see the first failure.
            Project proj = null;
            try {
                proj = getProject();
            } catch (UnMarshallingException ex) {
                _log.error("", ex);
                throw e;
            }
            if (proj == null) {
                throw e;
            }
            // Imported projects are looked up by name only, and a missing loader or one that also
            // misses is skipped; each imported loader applies this same fallback to its own
            // imports, so the search is transitive.
            for (Iterator iter = proj.getImpProjects().iterator(); iter.hasNext();) {
                ImpProject impPrj = (ImpProject) iter.next();
                ProjectClassLoader clsLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(impPrj.getName());
                if (clsLoader == null) {
                    continue;
                }
                try {
                    return clsLoader.loadClass(className);
                } catch (ClassNotFoundException e1) {
                }
            }
            throw e;
        }
    }

    /**
     * Returns null instead of throwing when the project cannot be loaded; an unmarshalling error
     * is logged first.
     */
    public URL findResource(String name) {
        URL ret = super.findResource(name);
        if (ret != null) {
            return ret;
        }
        Project proj = null;
        try {
            proj = getProject();
        } catch (UnMarshallingException ex) {
            _log.error("", ex);
            return null;
        }
        if (proj == null) {
            return null;
        }
        for (Iterator iter = proj.getImpProjects().iterator(); iter.hasNext();) {
            ImpProject impPrj = (ImpProject) iter.next();
            ProjectClassLoader clsLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(impPrj.getName());
            if (clsLoader != null) {
                ret = clsLoader.findResource(name);
                if (ret != null) {
                    return ret;
                }
            }
        }
        return null;
    }

    public Enumeration findResources(String name) throws IOException {
        Enumeration ret = null;
        try {
            ret = super.findResources(name);
        } catch (IOException e) {
        }
        // An empty enumeration counts as a miss.
        if (ret != null && ret.hasMoreElements()) {
            return ret;
        }
        Project proj = null;
        try {
            proj = getProject();
        } catch (UnMarshallingException ex) {
            _log.error("", ex);
            return null;
        }
        if (proj == null) {
            return null;
        }
        for (Iterator iter = proj.getImpProjects().iterator(); iter.hasNext();) {
            ImpProject impPrj = (ImpProject) iter.next();
            ProjectClassLoader clsLoader = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName(impPrj.getName());
            if (clsLoader != null) {
                ret = clsLoader.findResources(name);
                if (ret != null && ret.hasMoreElements()) {
                    return ret;
                }
            }
        }
        return null;
    }

    public static void setDefaultPrjAdpCache(IProjectAdaptorCache defaultPrjAdpCache) {
        _defaultPrjAdpCache = defaultPrjAdpCache;
    }

    /**
     * Uses whichever cache was set last through setDefaultPrjAdpCache; the field is static, so a
     * change affects every instance.
     */
    private Project getProject() throws UnMarshallingException {
        if (this._prjUuid == null) {
            return _defaultPrjAdpCache.loadProject(this._projName);
        } else {
            return _defaultPrjAdpCache.loadProjectByUuid(this._prjUuid);
        }
    }

    // fields

    private String _projName = null;
    private String _prjUuid = null;

    private static final Logger _log = Logger.getLogger(ProjectClassLoader.class);

    private static IProjectAdaptorCache _defaultPrjAdpCache = ProjectAdaptorCache.getInstance();

}
