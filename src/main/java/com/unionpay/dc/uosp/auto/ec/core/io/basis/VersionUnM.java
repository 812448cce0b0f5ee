/*
 * Rebuilds a Version from the Major, Minor and SubMinor attributes of a Version element. When any
 * of them is missing, revert does not fail. It adds the element's path to the caller's list and
 * returns a zero version, so one list can gather such paths over several calls.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.basis;

import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.List;

import org.jdom.Element;

public class VersionUnM
    implements XMLUnMarshaller
{
    private static VersionUnM _instance = null;

    private VersionUnM()
    {
    }

    /**获取反转换版本对象
      * @return 反转换版本对象
      */
    public static VersionUnM getInstance()
    {
        if (_instance == null)
            _instance = new VersionUnM();

        return _instance;
    }

    public Object revert(Element TheElement, List TinyLst)
        throws UnMarshallingException
    {
        // Any other tag name fails with -9002.
        if (!TheElement.getName().equals("Version")) {
            throw new UnMarshallingException(-9002);
        }
        String elMajor = TheElement.getAttributeValue("Major");
        String elMinor = TheElement.getAttributeValue("Minor");
        String elSubMinor = TheElement.getAttributeValue("SubMinor");

        int iMajor = 0, iMinor = 0, iSubMinor = 0;

        // If any one of the three attributes is absent, none of them is parsed. For example,
        // Major="2" and Minor="1" with no SubMinor add the path to TinyLst and yield Version(0, 0,
        // 0).
        if (elMajor == null || elMinor == null || elSubMinor == null) {
            //record the path of the element missing version attributes
            TinyLst.add(UnMarshallingHelper.getElementPath(TheElement));
        } else {
            // Values that are present but non-numeric throw NumberFormatException from parseInt
            // and are not recorded in TinyLst.
            iMajor = Integer.parseInt(elMajor);
            iMinor = Integer.parseInt(elMinor);
            iSubMinor = Integer.parseInt(elSubMinor);
        }
        return new Version(iMajor, iMinor, iSubMinor);
    }

}
