/*
 * Exports an IEAISchema as a new W3C DOM document holding one XML Schema root. convert builds an
 * empty document, creates the xs:schema root with its namespace and form defaults, lets
 * SchemaRefHelper append the content, and returns the document as an Object.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ConvertOptions;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.ExportException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.IDocumentBuilder;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class XSDDocumentBuilder implements IDocumentBuilder {
    private Document _doc;

    public XSDDocumentBuilder(IEAISchema schema) {
    }

    @Override
    public Object convert(IEAISchema schema, ConvertOptions options) throws ExportException {
        try {
            // Each call creates a new document and replaces _doc; both factory failures are
            // reported as ExportException code 6.
            _doc = DocumentBuilderFactory.newInstance().
                newDocumentBuilder().newDocument();
        } catch (FactoryConfigurationError ex) {
            throw new ExportException(6,
                "builder factory configration error");
        } catch (ParserConfigurationException ex) {
            throw new ExportException(6,
                "parse configration exception");
        }
        Element rootElement = _doc.createElement(XSDHelper.SCHEMA);
        rootElement.setAttribute(XSDHelper.XMLNS_XS, XSDHelper.NS_VALUE);
        rootElement.setAttribute(XSDHelper.ELEMENT_FORM_DEFAULT, XSDHelper.QUALIFIED);
        rootElement.setAttribute(XSDHelper.ATTRIBUTE_FORM_DEFAULT, XSDHelper.UNQUALIFIED);

        // The helper receives the same document because DOM nodes must be created by the document
        // they are inserted into.
        SchemaRefHelper helper = new SchemaRefHelper(schema, options, _doc);
        helper.appendToRootElement(rootElement);
        _doc.appendChild(rootElement);
        return _doc;
    }
}
