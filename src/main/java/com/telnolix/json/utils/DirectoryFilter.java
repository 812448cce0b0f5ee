/*
 * File filter that accepts a path only when it exists as a directory.
 */
package com.telnolix.json.utils;

import java.io.File;
import java.io.FileFilter;

/**
 * Accepts directories.
 */
public class DirectoryFilter implements FileFilter {

	public boolean accept(File file) {
		return file.isDirectory();
	}
}
