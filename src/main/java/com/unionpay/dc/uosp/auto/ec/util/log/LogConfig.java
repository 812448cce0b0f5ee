package com.unionpay.dc.uosp.auto.ec.util.log;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Appender;

/**
 * LogConfig
 * 
 */
public class LogConfig {

	private LogConfig() {
	}

	/**
	 * getInstance
	 * 
	 * @return LogConfig object
	 */
	public static synchronized LogConfig getInstance() {
		if (_instance == null) {
			_instance = new LogConfig();
		}
		return _instance;
	}

	/**
	 * addAppender
	 * 
	 * @param appender
	 */
	public void addAppender(Appender appender) {
		_appenders.add(appender);
	}

	/**
	 * hasAppender
	 * 
	 * @return true if has Appender
	 */
	public boolean hasAppender() {
		if (_appenders.size() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * getAppenders
	 * 
	 * @return _appenders
	 */
	public List getAppenders() {
		return _appenders;
	}

	/**
	 * getAppenderConfig
	 * 
	 * @return _appenderCfg
	 */
	public AppenderConfig getAppenderConfig() {
		return _appenderCfg;
	}

	/**
	 * setAppenderConfig
	 * 
	 * @param config
	 */
	public void setAppenderConfig(AppenderConfig config) {
		_appenderCfg = config;
	}

	private static List _appenders = new ArrayList();
	private static AppenderConfig _appenderCfg;
	private static LogConfig _instance;
}
