/*
 * Collects jar file paths from a directory and lists the fully qualified class names packed in
 * those jars. The directory methods use ClassOrJarFileFilter to pick only files with a jar
 * extension, without entering subdirectories. The findClassFullNames overloads open each jar and
 * walk its entries. getClassNameByPath turns each entry path into a dotted class name, or null for
 * anything that is not a class entry.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import java.io.File;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.log4j.Logger;

/**
 * Help to find all classes in the given directory, if the directory has jar
 * files or a couple of classes are wrapped into a jar file, this Class also can
 * handle them.
 *
 */
public class ClassLoaderHelper
{
    /**
     * 查找指定路径下的所有jar文件。 找到返回jar文件名的集合（证书路径+jar文件名），不具体找到相应的class
     * 
     * @param dir
     *            查询的目录
     * @return 返回的是表示jar文件名的字符串集合
     */
    public static Collection findAllJarFileNameFromDir(String dir)
    {
        Vector ret = new Vector();
        File fj = new File(dir);
        File[] fjs;
        int i, size;

        // A path that does not exist or is a plain file yields an empty collection rather than an
        // error.
        if (!fj.isDirectory()) {
            return ret;
        }

        if (fj.isDirectory()) {
            fjs = fj.listFiles(new ClassOrJarFileFilter(ClassOrJarFileFilter.JAR, false));

            size = fjs.length;

            for (i = 0; i < size; i++) {
                // getPath keeps the prefix given in dir, so a relative dir gives relative jar
                // paths.
                ret.add(fjs[i].getPath());
            }

            return ret;
        }

        return ret;
    }

    /**
     * Generate the classes package&name from the jar files in the given
     * directory
     */
    public static Collection findAllClassNamesFromDir(String Dir)
    {
        Vector ret = new Vector();

        // Generate Classes
        File fj = new File(Dir);
        File[] fjs;

        if (!fj.isDirectory()) {
            return ret;
        }

        if (fj.isDirectory()) {
            fjs = fj.listFiles(new ClassOrJarFileFilter(ClassOrJarFileFilter.JAR, false));
            Vector vClassFromJar = null;
            // The File array overload stops at the first jar that cannot be read, and the
            // exception is swallowed here, so one unreadable jar makes the whole result empty
            // rather than partial.
            try {
                vClassFromJar = findClassFullNames(fjs);
            } catch (IOException e) {
                // ignore this exception , and add empty vClassFromJar into the
                // return list.
            }

            if (vClassFromJar != null) {
                ret.addAll(vClassFromJar);
            }

        }

        return ret;

    }

    /**
     * 查找一组jar文件里面的class的完整名字。找到返回class的完整名字的集合
     * 
     * @param jarFiles
     *            待查找class的jar文件
     * @return 返回的是表示class完整名字的字符串集合
     */
    private static Vector findClassFullNames(File[] jarFiles) throws IOException
    {
        Vector vector = new Vector();
        String className = null;
        JarFile jarFile = null;
        JarEntry jarEntry = null;
        Enumeration enumeration = null;

        try {
            // Each jar is closed as soon as its entries are read and the variable is cleared, so
            // the finally block closes only a jar left open when an exception interrupted the
            // loop.
            for (int i = 0; i < jarFiles.length; i++) {
                jarFile = new JarFile(jarFiles[i]);
                enumeration = jarFile.entries();

                while (enumeration.hasMoreElements()) {
                    jarEntry = (JarEntry) enumeration.nextElement();
                    className = getClassNameByPath(jarEntry.getName());

                    if (className == null) {
                        continue;
                    }

                    vector.add(className);
                }

                jarFile.close();
                jarFile = null;
            }

            return vector;
        } finally {
            if (jarFile != null) {
                jarFile.close();
            }
        }
    }

    /**
     * 查找一组jar文件里面的class的完整名字。找到返回class的完整名字的集合
     * 
     * @param jarFiles
     *            待查找class的jar文件（包含所在的路径）
     * @return 返回的是表示class完整名字的字符串集合
     */
    public static Vector findClassFullNames(String[] jarFiles)
    {
        Vector vector = new Vector();
        String className = null;
        JarFile jarFile = null;
        JarEntry jarEntry = null;
        Enumeration enumeration = null;
        try {
            for (int i = 0; i < jarFiles.length; i++) {
                // Unlike the File array overload, a jar that cannot be opened is logged at debug
                // level and skipped, so the other jars still contribute their names.
                try {
                    jarFile = new JarFile(jarFiles[i]);
                } catch (Exception ex) {
                    _log.debug(ex.getMessage());
                    continue;
                }

                enumeration = jarFile.entries();
                while (enumeration.hasMoreElements()) {
                    jarEntry = (JarEntry) enumeration.nextElement();
                    className = getClassNameByPath(jarEntry.getName());

                    if (className == null) {
                        continue;
                    }

                    vector.add(className);
                }

                try {
                    // A close failure is ignored because this jar's names are already collected.
                    jarFile.close();
                } catch (IOException e) {
                    // ignore
                }
                jarFile = null;
            }

            return vector;
        } finally {
            if (jarFile != null) {
                try {
                    jarFile.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
    }

    /**
     * 根据文件的完整路径名返回类的完整名字符。
     * 
     * @param path
     *            类文件的完整路径名
     * @return 路径名所表示类的完整名字
     */
    private static String getClassNameByPath(String path)
    {
        File file = new File(path);
        String fileName = file.getName();
        String parentPath = file.getParent();
        // Splitting on dots turns Bar.class into the tokens Bar and class. MANIFEST.MF gives the
        // extension MF and is rejected, and a directory entry such as com/foo/ has the name foo, a
        // single token, so it yields null.
        StringTokenizer strToken = new StringTokenizer(fileName, ".");

        if (strToken.countTokens() < 2) { // 没有扩展名
            return null;
        }

        // Only the first two tokens are read, so a name like a.b.class has extension b and is
        // rejected.
        String className = strToken.nextToken(); // 取得类名
        String ext = strToken.nextToken();

        if (!ext.equalsIgnoreCase("class")) { // 如果不是类文件则返回null
            return null;
        }
        // An entry at the jar root has no parent and is returned unqualified.
        if (parentPath == null) {
            return className;
        }
        // For example, entry com/foo/Bar.class has the parent com/foo; with the platform separator
        // replaced by dots this becomes com.foo, giving com.foo.Bar.
        String fullClassName = parentPath.replace(File.separatorChar, '.') + "." + className;

        return fullClassName;
    }

    private static final Logger _log = Logger.getLogger(ClassLoaderHelper.class);
}
