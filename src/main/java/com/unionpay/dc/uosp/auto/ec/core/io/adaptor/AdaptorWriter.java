/*
 * Writes an Adaptor to a file as XML. AdaptorM builds the element tree, and JDOM's XMLOutputter
 * serialises it with its default format.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;

import java.io.FileOutputStream;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

public class AdaptorWriter {
    private AdaptorWriter(){}
    
    public synchronized static AdaptorWriter getInstance(){
        if(_instance==null)
            _instance= new AdaptorWriter();
        return _instance;
    }
    
    public void write(String ThePath, Adaptor TheAdp) throws MarshallingException{
        // Marshalling runs before the file is opened, so a MarshallingException from AdaptorM
        // leaves the target file untouched.
        Element elAdaptor= AdaptorM.getInstance().translate(TheAdp);
        Document dom= new Document(elAdaptor);
        XMLOutputter XmlOut= new XMLOutputter();

        try(FileOutputStream fileOut= new FileOutputStream(ThePath)){
            XmlOut.output(dom, fileOut);
        }
        catch(Exception e){
            _log.debug(e.getMessage(), e);
            throw new MarshallingException(e);
        }
    }
    
    private static AdaptorWriter _instance=null;
    
    private static final Logger _log = Logger.getLogger(AdaptorWriter.class);
}
