/*
 * Loads an Adaptor from an XML file or stream. It parses the document with JDOM's SAXBuilder and
 * passes the root element to AdaptorUnM, either for the full content or for the base fields only.
 * getInstance returns one shared reader.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class AdaptorReader implements IAdaptorReader {
    private AdaptorReader(){}
    
    /**
     * Synchronized, so two threads making the first call at the same moment still get a single
     * instance.
     */
    public synchronized static IAdaptorReader getInstance(){
        if(_instance==null)
            _instance= new AdaptorReader();
        return _instance;
    }
    
    public Adaptor loadAdaptor(String FileName) throws UnMarshallingException{
        // try-with-resources closes the file after parsing. A missing file or a failed close is
        // wrapped as UnMarshallingException.
        try (FileInputStream fileIn = new FileInputStream(FileName)) {
            Adaptor adaptor= loadAdaptor(fileIn);
            return adaptor;
        } catch (IOException ex) {
            throw new UnMarshallingException(ex);
        }
    }
    
    public Adaptor loadAdaptor(InputStream In) throws UnMarshallingException {
        
        try{
            SAXBuilder parser = new SAXBuilder();
            //不解析外部实体
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document dom= parser.build(In);
            Element elRoot= dom.getRootElement();
            //瞬时对象列表暂无用处
            Adaptor adaptor= (Adaptor) AdaptorUnM.getInstance().revert(elRoot, _tinyLst);
            return adaptor;
        }
        catch(Exception e){
            throw new UnMarshallingException(e);
        }
    }

    /**
     * 加载adpator基本信息
     *
     * @param In
     * @return
     * @throws UnMarshallingException
     */
    public Adaptor loadAdaptorBaseInfo(InputStream In) throws UnMarshallingException {

        try{
            SAXBuilder parser = new SAXBuilder();
            //不解析外部实体
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document dom= parser.build(In);
            Element elRoot= dom.getRootElement();
            //瞬时对象列表暂无用处
            Adaptor adaptor= (Adaptor) AdaptorUnM.getInstance().revertBaseInfo(elRoot, _tinyLst);
            return adaptor;
        }
        catch(Exception e){
            throw new UnMarshallingException(e);
        }
    }

    /**
     * Because the reader is a singleton, every load passes this same list to the unmarshallers.
     */
    private List _tinyLst= new ArrayList();
    private static IAdaptorReader _instance= null;
}
