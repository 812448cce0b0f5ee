/*
 * Writes a MapObject as a "Map" element with one "Pair" child per key. Each Pair holds a "Key"
 * child and a "Value" child, whose content comes from IDataValueM. Pair order follows the
 * iteration order of the key set.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.data.MapObject;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLMarshaller;

import java.util.Iterator;
import java.util.Set;

import org.jdom.Element;

public class MapValueM implements XMLMarshaller {

    private static MapValueM _instance;

    private MapValueM() {

    }

    public static MapValueM getInstance() {
        if (_instance == null) {
            _instance = new MapValueM();
        }
        return _instance;
    }

    @SuppressWarnings("unchecked")
    @Override
    public Element translate(Object TheObject) throws MarshallingException {
        if (!(TheObject instanceof MapObject)) {
            throw new MarshallingException(-9001);
        }
        Element retE = new Element("Map");

        MapObject m = (MapObject) TheObject;
        Set set = m.keySet();
        Iterator iter = set.iterator();
        while (iter.hasNext()) {
            Element pairE = new Element("Pair");
            Element keyE = new Element("Key");
            Element valueE = new Element("Value");

            Object key = iter.next();
            // The value is looked up per key rather than by iterating entries, so a key mapped to
            // null passes null to IDataValueM.
            Object value = m.get(key);

            keyE.addContent(IDataValueM.getInstance().translate(key));
            valueE.addContent(IDataValueM.getInstance().translate(value));

            pairE.addContent(keyE);
            pairE.addContent(valueE);

            // For example, the map {a=1, b=2} yields two Pair elements, each with Key and Value
            // wrapping the IDataValueM element for its side.
            retE.addContent(pairE);
        }

        return retE;
    }

}
