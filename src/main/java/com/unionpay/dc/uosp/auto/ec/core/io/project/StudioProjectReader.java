/*
 * Parses a project XML stream with JDOM and turns the root element into a Project through
 * StudioProjectUnM, passing the inherited _tinyLst along.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.io.InputStream;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

public class StudioProjectReader extends ProjectReader {

    private static StudioProjectReader _instance;

    /**
     * Synchronized, so concurrent first calls still create only one reader.
     */
    public static synchronized IProjectReader getInstance() {
        if (_instance == null) {
            _instance = new StudioProjectReader();
        }
        return _instance;
    }

    @Override
    public Project loadProject(InputStream In) throws UnMarshallingException {
        Element elRoot = null;
        try {
            SAXBuilder parser = new SAXBuilder();
            // 禁止解析外部实体
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            Document dom = parser.build(In);
            elRoot = dom.getRootElement();

        } catch (Exception ex) {
            // Any parse or I/O failure is wrapped in UnMarshallingException, so callers deal with
            // one exception type.
            throw new UnMarshallingException(ex);
        }
        Project project = (Project) StudioProjectUnM.getInstance().revert(elRoot, _tinyLst);
        return project;
    }
}
