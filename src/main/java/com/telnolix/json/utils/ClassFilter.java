/*
 * File filter that accepts only regular files whose names end in ".class", matched
 * case-sensitively.
 */
package com.telnolix.json.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts class files.
 */
public class ClassFilter implements FileFilter {

	public boolean accept(File file) {
		return file.isFile() && file.getName().endsWith(".class");
	}
}
