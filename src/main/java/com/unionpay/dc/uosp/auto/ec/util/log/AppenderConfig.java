/*
 * Holds the log level and conversion pattern for appenders in static fields, so every instance
 * reads and writes the same shared values.
 */
package com.unionpay.dc.uosp.auto.ec.util.log;

import org.apache.log4j.Level;

public class AppenderConfig {
	
	public Level getLogLevel() {
		return _logLevel;
	}
	
	public void setLogLevel(Level level) {
		_logLevel = level;
	}

	/**
	 * getConversionPattern
	 * 
	 * @return _conversionPattern
	 */
	public String getConversionPattern() {
		return _conversionPattern;
	}

	/**
	 * setConversionPattern
	 * 
	 * @param pattern
	 */
	public void setConversionPattern(String pattern) {
		_conversionPattern = pattern;
	}

	
	/**
	 * The level is INFO until set, and the pattern stays null until set.
	 */
	private static Level _logLevel = Level.INFO;
	private static String _conversionPattern;

}
