package com.unionpay.dc.uosp.auto.ec.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;

/**
 * Reads messages from a resource bundle and formats their arguments with
 * {@link MessageFormat}. When the bundle or the key is missing, the key
 * itself is returned.
 */
public class I18NMsgMaker {

    private static final Logger _log = Logger.getLogger(I18NMsgMaker.class);

    private ResourceBundle _bundle;

    /**
     * @param bundleBaseName base name of the bundle, e.g. "resource.compiler"
     */
    public I18NMsgMaker(String bundleBaseName) {
        try {
            _bundle = ResourceBundle.getBundle(bundleBaseName);
        } catch (MissingResourceException e) {
            _log.warn("Resource bundle not found: " + bundleBaseName);
            _bundle = null;
        }
    }

    public I18NMsgMaker(ResourceBundle bundle) {
        _bundle = bundle;
    }

    /**
     * @return the message of the key, or the key if there is none
     */
    public String getString(String key) {
        String msg = lookup(key);
        return msg == null ? key : msg;
    }

    /**
     * @return the message of the key with {n} replaced by the arguments,
     *         or the key if there is no message
     */
    public String getString(String key, Object... args) {
        String msg = lookup(key);
        if (msg == null) {
            return key;
        }
        return MessageFormat.format(msg, args);
    }

    private String lookup(String key) {
        if (_bundle == null || key == null) {
            return null;
        }
        try {
            return _bundle.getString(key);
        } catch (MissingResourceException e) {
            return null;
        }
    }
}
