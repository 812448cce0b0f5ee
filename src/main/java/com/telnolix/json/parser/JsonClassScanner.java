/*
 * Finds classes annotated with JsonObject under a package on the classpath and registers them by
 * path for later lookup. The package-taking constructors run the scan at once. The scan resolves
 * the package to resource URLs, then walks plain directories recursively or lists matching jar
 * entries. Each candidate is loaded through a new URLClassLoader and recorded when its annotation
 * yields a "//"-prefixed key. The registry is static, so every instance, including one built with
 * the no-arg constructor, sees classes registered by earlier scans.
 */
package com.telnolix.json.parser;

import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.utils.ClassFilter;
import com.telnolix.json.utils.DirectoryFilter;

import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.JarURLConnection;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;

public class JsonClassScanner {
	private static Logger log = Logger.getLogger(JsonClassScanner.class);

	/**
	 * When null, resources come from the thread context loader and new URLClassLoaders get the
	 * default system parent.
	 */
	private ClassLoader _classLoader;
	/**
	 * Static registry keyed by "//"-prefixed path and shared by all instances; registering a key
	 * again replaces the earlier class.
	 */
	private static HashMap<String, Class<?>> map = new HashMap<String, Class<?>>();

	public JsonClassScanner() { }

	public JsonClassScanner(final String packageName) {
		try {
			findAnnotatedClasses(packageName);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	/**
	 * The loader must be stored before scanning, because both resource lookup and class loading
	 * read it.
	 */
	public JsonClassScanner(final String packageName, final ClassLoader classLoader) {
		_classLoader = classLoader;
		try {
			findAnnotatedClasses(packageName);
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private void findAnnotatedClasses(final String packageName) throws ClassNotFoundException {
		Class[] clist = getClassesInPackage(packageName);
		if(clist != null && clist.length > 0) {
			getAnnotatedClassesInList(clist);
		}
	}

	private static void getAnnotatedClassesInList(final Class<?>[] clist) {
		for (Class<?> clazz : clist) {
			log.debug(clazz);
		}
	}

	private Class<?>[] getClassesInPackage(final String packageName) {
		final String packageOnly = packageName;
		Enumeration<URL> packageUrls = getPackageResources(packageName);
		log.debug("Package name is " + packageName + " and the url is " + packageUrls.toString());
		while(packageUrls.hasMoreElements()) {
			URL url = packageUrls.nextElement();
			log.debug("Package url: " + url.getPath());	
			final String protocol = url.getProtocol();
			final String dirPack = url.getFile();
			log.debug("Package dir: " + dirPack);
			if("file".equals(protocol)) {
				File directory;
				try {
					// Converting through the URI decodes escaped characters such as %20; the raw
					// file string is used only if that conversion fails.
					directory = new File(url.toURI());
				} catch (URISyntaxException e) {
					directory = new File(dirPack);
				}
				// A resource URL that resolves to no existing directory aborts the whole scan.
				if(directory.exists() == false) {
					throw new IllegalArgumentException("Could not get directory resource for package " + packageName + ".");
				}
				try {
					getClassesInPackage(packageOnly, directory);
				} catch (MalformedURLException e) {
					e.printStackTrace();
				}
			} else if("jar".equals(protocol)) {
				log.debug("Protocal is jar");
				try {
					JarFile jar = ((JarURLConnection)url.openConnection()).getJarFile();
					final String packagePath = packageName.replace('.', '/');
					Enumeration<JarEntry> entries = jar.entries();
					while(entries.hasMoreElements()) {
						JarEntry entry = entries.nextElement();
						String name = entry.getName();
						log.debug("Entrys found in jar " + name);
						// Matching uses the package prefix alone, so classes in subpackages are
						// included too.
						if(name != null && name.startsWith(packagePath) && name.endsWith(".class")) {
							// Dropping the six-character ".class" suffix after swapping slashes
							// for dots turns "com/a/B.class" into "com.a.B".
							final String className = name.replace("/", ".").substring(0, name.length() - 6);
							processAnnotatedClass(className, url);
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return null;
	}

	/**
	 * Recurses depth-first, extending the package name with each subdirectory name; with an empty
	 * package name the subdirectory name is used alone, so no leading dot appears.
	 */
	private void getClassesInPackage(final String packageName, final File directory) throws MalformedURLException {
		for(File file : directory.listFiles(new ClassFilter())) {
			final String className = packageName + "." + file.getName().replace(".class", "");
			processAnnotatedClass(className, directory.toURI().toURL());
		}
		for(File dir : directory.listFiles(new DirectoryFilter())) {
			if(StringUtils.isEmpty(packageName)) {
				getClassesInPackage(dir.getName(), dir);
			} else {
				getClassesInPackage(packageName + "." + dir.getName(), dir);
			}
		}
	}

	private Enumeration<URL> getPackageResources(final String packageName) {
		ClassLoader classLoader = _classLoader;

		if(classLoader == null) {
			classLoader = Thread.currentThread().getContextClassLoader();
		}

		if(classLoader == null) {
			throw new IllegalStateException("Can't get class loader.");
		}

		try {
			// Package names become resource paths, for example "com.telnolix.json" becomes
			// "com/telnolix/json".
			Enumeration<URL> resource = classLoader.getResources(packageName.replace('.', '/'));
			if(resource == null) {
				throw new RuntimeException("Package " + packageName + " not found on classpath.");
			}
			return resource;
		}catch(IOException ioe) {
			throw new RuntimeException(ioe.getMessage());
		}
	}

	/**
	 * Each call builds its own loader over the given URL, parented on the configured loader when
	 * one is set.
	 */
	private void processAnnotatedClass(final String className, final URL url) {
		try {
			URL[] urls = { url };
			ClassLoader loader;
			if(_classLoader != null) {
				loader = new URLClassLoader(urls, _classLoader);
			} else {
				loader = new URLClassLoader(urls);
			}

			Class<?> clazz = loader.loadClass(className);
			Annotation annotation = clazz.getAnnotation(JsonObject.class);
			if(annotation == null) {
				return;
			}
			String key = ((JsonObject)annotation).name();
			String path = ((JsonObject)annotation).path();
			// Classes whose annotation has both name and path empty are skipped.
			if((!StringUtils.isEmpty(key) || !StringUtils.isEmpty(path)) == false) {
				return;
			}
			// An empty path defaults to "//" plus the name, so name "user" registers under
			// "//user".
			if(StringUtils.isEmpty(path)) {
				path = "//" + key;
			}
			// Only keys starting with "//" are stored; an explicit path such as "/user" is
			// dropped.
			if(path.startsWith("//")) {
				map.put(path, clazz);
			}	
		} catch (ClassNotFoundException e) {
			// A class that cannot be loaded is logged and the scan goes on with the next one.
			log.error(e);
		}
	}

	/**
	 * Looks up the static registry directly, without an instance, and returns null when the path
	 * is absent.
	 */
	public static Class<?> getClass(final String path) {
		if(map.containsKey(path)) {
			return map.get(path);
		} else {
			return null;
		}
	}

	public int total() {
		return map.size();
	}

	public Class<?> get(final String key) {
		if(map.containsKey(key)) {
			return map.get(key);
		} else {
			return null;
		}	
	}

	public boolean hasKey(String classKey) {
		return map.containsKey(classKey);
	}

	/**
	 * Checks only for the annotation on the object's runtime class and ignores the registry; a
	 * null object throws NullPointerException.
	 */
	public boolean hasMappedObject(Object object) {
		Annotation annotation = object.getClass().getAnnotation(JsonObject.class);
		if(annotation != null) {
			return true;
		}
		return false;
	}
}
