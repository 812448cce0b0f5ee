package com.unionpay.dc.uosp.auto.ec.core.basis;

import com.unionpay.dc.uosp.auto.ec.core.Environment;

/**
 * The IEAIClassLoader is a singleton which provides basic search paths to find
 * classes which are needed by IEAI component.
 * <P>
 */
public class IEAIClassLoader extends DynamicClassLoader {

    private IEAIClassLoader() {
        super(new String[] { Environment.getInstance().getBinDir(), Environment.getInstance().getLibDir() }, IEAIClassLoader.class.getClassLoader());
    }

    public static IEAIClassLoader getInstance() {
        return _instance;
    }

    // fields
    private final static IEAIClassLoader _instance = new IEAIClassLoader();

}
