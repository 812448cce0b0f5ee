/*
 * Loads classes and resources through URLClassLoader from library paths, each either a single file
 * or a directory together with the .jar and .zip files directly inside it. load() compares the
 * paths against the URLs already registered and adds only new ones. It runs at construction, in
 * addLibPath, and after a failed class or resource lookup when reloading is allowed. A failed
 * lookup is retried only if that rescan added something.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;

/**
 * The DynamicClassLoader loads classes and resources from a set of library
 * paths: single files, directories and the .jar/.zip archives found in those
 * directories.
 * <p>
 * When reloading is allowed, a failed lookup rescans the library paths for
 * newly added entries and, if any were found, retries the lookup.
 * <p>
 *
 */
public class DynamicClassLoader extends URLClassLoader {

    /**
     * Creates a classloader associated with a directory.
     */
    public DynamicClassLoader(String libDir, ClassLoader parentCL) {
        // The single-path form turns reloading off by default, while the array form below turns it
        // on.
        this(libDir, false, parentCL);
    }

    public DynamicClassLoader(String libDir, boolean allowReload, ClassLoader parentCL) {
        this(new String[] { libDir }, allowReload, parentCL);
    }

    public DynamicClassLoader(String[] libDirs, ClassLoader parentCL) {
        this(libDirs, true, parentCL);
    }

    public DynamicClassLoader(String[] libDirs, boolean allowReload, ClassLoader parentCL) {
        // The loader starts with no URLs, and load() then fills them from the library paths.
        super(new URL[0], parentCL);
        _libDirs = libDirs;
        _allowReload = allowReload;
        load();
    }

    public void addLibPath(String libPath) {
        String[] newLibs = new String[_libDirs.length + 1];
        System.arraycopy(_libDirs, 0, newLibs, 0, _libDirs.length);
        newLibs[_libDirs.length] = libPath;
        _libDirs = newLibs;
        // Paths already present are skipped by load(), so only the appended path's URLs are added.
        load();
    }

    @Override
    public Class loadClass(String className) throws ClassNotFoundException {
        try {
            return super.loadClass(className);
        } catch (ClassNotFoundException e) {
            // A lookup is retried only after a rescan that found new entries; otherwise the
            // original exception is rethrown.
            if (_allowReload == true && load() == true) {
                return super.loadClass(className);
            }
            throw e;
        } catch (NoClassDefFoundError er) {
            // The error is wrapped with an empty message and kept as the cause, so callers only
            // need to handle ClassNotFoundException.
            throw new ClassNotFoundException("", er);
        }
    }

    @Override
    public URL findResource(String name) {
        URL ret = super.findResource(name);
        if (ret != null) {
            return ret;
        }
        if (_allowReload == true && load() == true) {
            return super.findResource(name);
        }
        return null;
    }

    @Override
    public Enumeration findResources(String name) throws IOException {
        Enumeration ret = null;
        try {
            // An IOException here is swallowed so that a rescan can still be tried.
            ret = super.findResources(name);
        } catch (IOException e) {
        }
        // An empty enumeration counts as not found, just like null.
        if (ret != null && ret.hasMoreElements()) {
            return ret;
        }
        if (_allowReload == true && load() == true) {
            return super.findResources(name);
        }
        // This never returns null; callers get an empty enumeration instead.
        return ret != null ? ret : Collections.enumeration(Collections.EMPTY_LIST);
    }

    // Non-public methods

    // Filters the directories and libraries that should be searched.
    private static FilenameFilter _filter = new FilenameFilter() {
        public boolean accept(File place, String pattern) {
            // Matching is case-insensitive, so "LIB.JAR" is accepted. Subdirectories are not
            // searched unless their names end in .jar or .zip.
            if (!pattern.toLowerCase().endsWith(".jar") && !pattern.toLowerCase().endsWith(".zip")) {
                return false;
            }
            return true;
        }
    };

    // Adds URLs for library paths not yet known; returns true if any were added
    private synchronized boolean load() {

        // Because the method is synchronized, concurrent failed lookups perform their rescans one
        // at a time.
        try {
            URL[] urls = getURLs();
            // The list is a snapshot of the URLs registered before this scan.
            Collection urlList = Arrays.asList(urls);
            boolean foundNew = false;

            for (int iLibDir = 0; iLibDir < _libDirs.length; iLibDir++) {
                File libDir = new File(_libDirs[iLibDir]);
                // A path that is neither a file nor a directory, such as a missing one, is skipped
                // now and picked up by a later rescan once it exists.
                if (libDir.isFile()) {
                    if (urlList.contains(libDir.toURL()) == false) {
                        addURL(libDir.toURL());
                        foundNew = true;
                    }
                } else if (libDir.isDirectory()) {
                    if (urlList.contains(libDir.toURL()) == false) {
                        addURL(libDir.toURL());
                        foundNew = true;
                    }
                    File[] files = libDir.listFiles(_filter);
                    // listFiles returns null on an I/O error, in which case only the directory
                    // itself is added.
                    if (files != null) {
                        for (int i = 0; i < files.length; i++) {
                            URL url = files[i].toURL();
                            if (urlList.contains(url) == false) {
                                addURL(url);
                                foundNew = true;
                            }
                        }
                    }
                }
            }

            return foundNew;

        } catch (Exception e) {
            // On any failure the stack trace is printed and false is returned, so no retry
            // happens.
            e.printStackTrace();
        }

        return false;
    }

    public void setAllowReload(boolean allowReload) {
        _allowReload = allowReload;
    }

    public boolean isAllowReload() {
        return _allowReload;
    }

    public String[] getLibDirs() {
        // This returns the live array rather than a copy.
        return _libDirs;
    }

    public void setLibDirs(String[] libDirs) {
        // Setting the paths does not trigger a rescan; the new paths are only read on the next
        // call to load().
        this._libDirs = libDirs;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("DynamicClassloder:\n");
        for (int i = 0; i < _libDirs.length; i++) {
            buf.append("\t").append(_libDirs[i]).append("\n");
        }
        return buf.toString();
    }

    // fields

    private boolean _allowReload = true;

    private String[] _libDirs = null;

}
