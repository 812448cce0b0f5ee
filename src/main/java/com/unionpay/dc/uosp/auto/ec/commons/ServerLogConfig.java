/*
 * Builds a log4j configuration from its fields and applies it to the root logger when init is
 * called; setters only record values, and nothing changes in log4j until init runs. In debug mode
 * log4j is reset and rebuilt only from the collected properties. Otherwise a size-capped rolling
 * file appender and an optional console appender are attached, the root logger is held at ERROR,
 * and the com.unionpay.dc.uosp.auto logger gets the configured level.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.IOException;
import java.io.Serializable;
import java.util.Properties;

import org.apache.log4j.ConsoleAppender;
import org.apache.log4j.Layout;
import org.apache.log4j.Level;
import org.apache.log4j.LogManager;
import org.apache.log4j.Logger;
import org.apache.log4j.PatternLayout;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.RollingFileAppender;

public class ServerLogConfig implements Serializable {
	public ServerLogConfig() {
	}

	/**
	 * Copies level, size, count, console pattern, console flag and file name; debug mode and the
	 * log4j properties keep their defaults in the copy.
	 */
	public ServerLogConfig(ServerLogConfig config) {
		this._logLevel = config.getLogLevel();
		this._fileSize = config.getFileSize();
		this._fileNum = config.getFileNum();
		this._consoleLogPattern = config.getConsoleLogPattern();
		this._toConsole = config.isToConsole();
		this._fileName = config.getFileName();
	}

	public ServerLogConfig(String LogLevel, long FileSize, int FileNum) {
		this._logLevel = LogLevel;
		this._fileSize = FileSize;
		this._fileNum = FileNum;
	}

	public long getFileSize() {
		return this._fileSize;
	}

	public String getLogLevel() {
		return this._logLevel;
	}

	public void setFileNum(int fileNum) {
		this._fileNum = fileNum;
	}

	public void setFileSize(long fileSize) {
		this._fileSize = fileSize;
	}

	public void setLogLevel(String logLevel) {
		this._logLevel = logLevel;
	}

	public int getFileNum() {
		return this._fileNum;
	}

	public String getConsoleLogPattern() {
		return _consoleLogPattern;
	}

	public void setConsoleLogPattern(String _consoleLogPattern) {
		this._consoleLogPattern = _consoleLogPattern;
	}

	public boolean isToConsole() {
		return _toConsole;
	}

	public void setToConsole(boolean _toConsole) {
		this._toConsole = _toConsole;
	}

	public void init() throws IOException {

		if (this._debugMode) {
			// Both branches lock the root logger around the reset, so two init calls cannot
			// interleave one's reset with the other's setup.
			synchronized (Logger.getRootLogger()) {
				LogManager.resetConfiguration();
				// With no properties collected, debug mode leaves log4j reset with nothing
				// configured.
				if (_log4jProperties != null && !_log4jProperties.isEmpty()) {
					PropertyConfigurator.configure(_log4jProperties);
				}
			}
		} else {
			// Appenders are built before the reset, so if opening the log file throws IOException
			// the current configuration stays in place.
			Layout layout = new PatternLayout(ServerLogConfig.logPattern);
			RollingFileAppender fileAppendar = new RollingFileAppender(layout,
					this._fileName, true);

			// Size is taken in megabytes: a file size of 10 gives 10 * 1024 * 1024 = 10485760
			// bytes per file.
			fileAppendar.setMaximumFileSize(this._fileSize * 1024 * 1024);
			fileAppendar.setMaxBackupIndex(this._fileNum);

			ConsoleAppender consoleAppendar = null;
			if (_toConsole) {
				consoleAppendar = new ConsoleAppender(layout,
						ConsoleAppender.SYSTEM_OUT);
				// The console appender swaps the shared file layout for its own pattern, so the
				// two outputs can be formatted differently.
				consoleAppendar.setLayout(new PatternLayout(_consoleLogPattern));
			}

			Logger rootLogger = Logger.getRootLogger();
			synchronized (rootLogger) {
				LogManager.resetConfiguration();
				rootLogger.setLevel(Level.ERROR);

				rootLogger.addAppender(fileAppendar);
				if (consoleAppendar != null) {
					rootLogger.addAppender(consoleAppendar);
				}

				Logger idealLogger = Logger
						.getLogger("com.unionpay.dc.uosp.auto");
				// A null or unrecognised level string falls back to INFO; other loggers inherit
				// ERROR from the root.
				idealLogger.setLevel(Level.toLevel(this._logLevel, Level.INFO));
			}
		}
	}

	private boolean _debugMode = false;
	private String _logLevel;
	private int _fileNum;
	private long _fileSize;
	private String _consoleLogPattern = "%d{ISO8601} %-5p %c{2}: %m%n".intern();
	private boolean _toConsole = true;
	private String _fileName;
	private Properties _log4jProperties;

	public static final String logPattern = "%d{ISO8601} %-5p %c{2}: %m%n"
			.intern();
	public static final String CONSOLE_APPENDER = "stdout";

	/**
	 * Creates the property set on first use, so later calls add to it and a repeated key
	 * overwrites its earlier value.
	 */
	public void addLog4jProperty(String key, String value) {
		if (_log4jProperties == null) {
			_log4jProperties = new Properties();
		}
		_log4jProperties.setProperty(key, value);
	}

	public Properties getLog4jProperties() {
		return _log4jProperties;
	}

	public void setLog4jProperties(Properties properties) {
		this._log4jProperties = properties;
	}

	public String getFileName() {
		return _fileName;
	}

	public void setFileName(String fileName) {
		this._fileName = fileName;
	}

	public boolean isDebugMode() {
		return _debugMode;
	}

	public void setDebugMode(boolean debugMode) {
		this._debugMode = debugMode;
	}
}
