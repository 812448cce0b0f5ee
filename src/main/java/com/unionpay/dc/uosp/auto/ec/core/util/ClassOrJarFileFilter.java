/*
 * FileFilter that accepts files whose extension matches class or jar without regard to case, and
 * optionally accepts directories.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 查找Jar文件和Class文件使用的FileFilter
 *
 */
class ClassOrJarFileFilter implements FileFilter {
	public static final String CLASS = "class";

	public static final String JAR = "jar";

	private boolean _containDir;

	private String _ext = "";

	/**
	 * 定义ClassOrJarFileFilter
	 * 
	 * @param type
	 *            过滤的类型
	 * @param containDir
	 *            是否接受目录
	 */
	ClassOrJarFileFilter(String type, boolean containDir) {
		_containDir = containDir;

		// Any other type leaves the extension empty, so only file names ending in a dot are
		// accepted.
		if (type.equals(CLASS)) {
			_ext = CLASS;
		} else if (type.equals(JAR)) {
			_ext = JAR;
		}
	}

	/**
	 * 判断File是不是目录还是Class或者Jar文件
	 * 
	 * @param file
	 *            要判断的File
	 * @return 其他情况返回false
	 */
	public boolean accept(File file) {
		if ((file.isDirectory()) && (_containDir)) {
			return true;
		}

		if (!file.isFile()) {
			return false;
		}

		String fileName = file.getName();
		// Without a dot, lastIndexOf gives -1 and the whole name is compared, so a file named just
		// jar passes the jar filter.
		String ext = fileName.substring(fileName.lastIndexOf(".") + 1, fileName.length());

		if (ext.equalsIgnoreCase(_ext)) {
			return true;
		}

		return false;
	}
}
