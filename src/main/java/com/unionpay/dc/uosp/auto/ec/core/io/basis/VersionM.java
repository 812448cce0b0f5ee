/*
 * Converts a Version into a Version element that carries its major, minor and sub-minor numbers as
 * decimal attributes, which VersionUnM reads back. The instance is created lazily on the first
 * getInstance call and reused afterwards.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import org.jdom.Element;

/**
 * 版本转译器
 */
public class VersionM
    implements XMLMarshaller
{
    private static VersionM _instance;

    private VersionM()
    {
    }

    public static VersionM getInstance()
    {
        if (_instance == null)
            _instance = new VersionM();

        return _instance;
    }

    /**转译版本对象
      * @param TheObject 待转译的版本对象
      * @return           返回的转译对象
      * @exception        * 转译的对象不是版本对象
      */
    public Element translate(Object TheObject)
        throws MarshallingException
    {
        // Anything that is not a Version, null included, fails with -9001.
        if (TheObject instanceof Version) {
            Version ver = (Version) TheObject;
            Element ret = new Element("Version");
            int major = ver.getMajor();
            // Version 2.1.3, for example, produces Major="2" Minor="1" SubMinor="3" on the
            // element.
            ret.setAttribute("Major", String.valueOf(major));
            int minor = ver.getMinor();
            ret.setAttribute("Minor", String.valueOf(minor));
            int subMinor = ver.getSubMinor();
            ret.setAttribute("SubMinor", String.valueOf(subMinor));
            return ret;
        } else {
            throw new MarshallingException(-9001);
        }
    }
}
