/*
 * Turns an XML, DTD or XSD file into a schema definition and lists its candidate root elements,
 * choosing the parser from the file's extension. docToSchema parses the file and hands the result
 * to the matching builder. getRoots fills a static list of root names that showRoots later
 * returns, and checkCycleReferense passes to the DTD or XSD deserializer. XSD work goes through
 * static GlobalResource tables, which newXSDSchema empties and rebuilds per document, so an XSD
 * must be loaded before any lookup by root name. Parser failures are logged at debug level and
 * rethrown as ImportException, with a code chosen by the kind of failure.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd.DTD2SchemaBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd.DTDDocument;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd.InnerSchemaDTDDeserizlier;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.XML2SchemaBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.InnerSchemaXSDDeserizlier;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.XSD2SchemaBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.GlobalResource;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDSchema;
import com.wutka.dtd.DTD;
import com.wutka.dtd.DTDElement;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.log4j.Logger;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;

public class SchemaDirector {
    private static final Logger _log = Logger.getLogger(SchemaDirector.class);
    public static String ATTIBUTE_FLAG = "__";
    public static String ARRAY_FLAG = "[]";
    /**
     * Shared by every call: getRoots clears and refills this one list and returns it by reference,
     * and showRoots returns it too. A result someone holds therefore changes on the next getRoots
     * call, including the one made inside checkCycleReferense for XSD files.
     */
    private static Vector vecRoot = new Vector();

    private SchemaDirector() {
    }

    private static SchemaDirector _instance = null;

    public static SchemaDirector getInstance() {
        if (_instance == null)
            return new SchemaDirector();
        else
            return _instance;
    }

    /**
     * The path's ending selects .xml, .dtd or .xsd, and any other ending returns schema untouched.
     * root is ignored for .xml, names the start element for .dtd, and for .xsd is looked up
     * without namespace among the document's global elements.
     */
    public static IEAISchemaDef docToSchema(IEAISchemaDef schema, File file, String root) throws ImportException {

        if (file.getPath().endsWith(".xml")) {
            org.jdom.Document dom = null;

            try {
                // false makes the JDOM builder non-validating, and both external entity features
                // are switched off before build, so external entity references are not loaded.
                org.jdom.input.SAXBuilder builer = new org.jdom.input.SAXBuilder(false);
                // 禁止解析外部实体
                builer.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builer.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                dom = builer.build(file);
            } catch (Exception ex) {
                // Every failure here, whatever its kind, becomes JDOM_EXP; the real cause shows
                // only in the debug log.
                _log.debug("Error parse XML file", ex);
                throw new ImportException(ImportException.JDOM_EXP, "jdom exception");
            }

            XML2SchemaBuilder builder = new XML2SchemaBuilder();
            return builder.buildSchema(schema, dom);

        } else if (file.getPath().endsWith(".dtd")) {
            try {
                // Only IOException is mapped, to IOEXP; an ImportException from the builder passes
                // through as it is.
                com.wutka.dtd.DTDParser parser = new com.wutka.dtd.DTDParser(file);
                DTD2SchemaBuilder builder = new DTD2SchemaBuilder(root);
                return builder.buildSchema(schema, parser.parse());
            } catch (IOException ex) {
                _log.debug(ex.getMessage(), ex);
                throw new ImportException(ImportException.IOEXP, "io exception");
            }
        } else if (file.getPath().endsWith(".xsd")) {
            try {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // 禁止解析外部实体
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = documentBuilder.parse(new FileInputStream(file));
                // Called for its effect: it empties the GlobalResource tables and builds an
                // XSDSchema from doc. It must come before findElementWithOutNS so that root
                // resolves in this document rather than a previous one.
                newXSDSchema(doc);
                XSD2SchemaBuilder builder = new XSD2SchemaBuilder(GlobalResource.findElementWithOutNS(root));
                return builder.buildSchema(schema, doc);
            } catch (ParserConfigurationException ex1) {
                // Each parse failure gets its own code: configuration, IO, SAX and the XSD
                // parser's ParseException become PARSERCONFIGEXP, IOEXP, SAXEXP and PARSEREXP.
                _log.debug(ex1.getMessage(), ex1);
                throw new ImportException(ImportException.PARSERCONFIGEXP, "parserConfiguration exception");
            } catch (IOException ex1) {
                _log.debug(ex1.getMessage(), ex1);
                throw new ImportException(ImportException.IOEXP, "io exception");
            } catch (org.xml.sax.SAXException ex1) {
                _log.debug(ex1.getMessage(), ex1);
                throw new ImportException(ImportException.SAXEXP, "SAX exception");
            } catch (ParseException ex3) {
                _log.debug(ex3.getMessage(), ex3);
                throw new ImportException(ImportException.PARSEREXP, "parser exception");
            }
        }

        // Reached only for an unrecognised extension.
        return schema;
    }

    //返回文件中可作为根的元素名
    public static Vector getRoots(File file) throws ImportException {
        try {
            // Clearing first means the list holds only this file's roots; an unrecognised
            // extension returns it empty.
            vecRoot.clear();

            if (file.getPath().endsWith("xml")) {
                SAXBuilder builer = new SAXBuilder();
                // 禁止解析外部实体
                builer.setFeature("http://xml.org/sax/features/external-general-entities", false);
                builer.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                Document dom = builer.build(file);
                org.jdom.Element rootNode = dom.getRootElement();
                vecRoot.add(rootNode.getName());
            } else if (file.getPath().endsWith(".dtd")) {
                com.wutka.dtd.DTDParser parser = new com.wutka.dtd.DTDParser(file);
                // parse(true) asks the parser to guess a root. If it gives none, the file is
                // parsed again and every DTDElement among its items is offered, so elements a, b
                // and c with no guessed root give a, b and c.
                DTD dtd = parser.parse(true);
                if (dtd.rootElement != null) vecRoot.add(dtd.rootElement.getName());
                if (vecRoot.isEmpty()) {
                    Object[] items = parser.parse().getItems();

                    for (int i = 0; i < items.length; i++) {
                        if (items[i] instanceof DTDElement) {
                            vecRoot.add(((DTDElement) items[i]).getName());
                        }
                    }
                }
            } else if (file.getPath().endsWith(".xsd")) {
                DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                // 禁止解析外部实体
                factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                DocumentBuilder documentBuilder = factory.newDocumentBuilder();
                org.w3c.dom.Document doc = documentBuilder.parse(new FileInputStream(file));
                XSDSchema xsdSchema = newXSDSchema(doc);
                // Each element the XSD schema guesses as a root is added by name. This runs after
                // newXSDSchema has reset the global tables for this file.
                List rootList = xsdSchema.guessRootElement();

                for (int i = 0; i < rootList.size(); i++) {
                    XSDElement xsdElement = (XSDElement) rootList.get(i);
                    vecRoot.add(xsdElement.getName());
                }
            }

            return vecRoot;

        } catch (Exception ex) {
            // Any failure, in any format, is reported as PARSERCONFIGEXP with the cause's
            // localized message, and the shared list may already be cleared or partly filled.
            _log.debug("Error parsing file:" + file, ex);
            throw new ImportException(ImportException.PARSERCONFIGEXP, ex.getLocalizedMessage());
        }

    }

    /**
     * Returns the cycle check of the DTD or XSD deserializer for the named root, with list passed
     * through to it. XML files and unrecognised extensions always give false.
     */
    public static boolean checkCycleReferense(String root, List list, File file) throws ImportException {
        try {
            if (file.getPath().endsWith("xml")) {
                //xml 的嵌套没关系
                return false;
            } else if (file.getPath().endsWith(".dtd")) {
                com.wutka.dtd.DTDParser parser = new com.wutka.dtd.DTDParser(file);
                DTD myDoc = parser.parse();
                DTDDocument dtdDoc = new DTDDocument();
                // The parsed DTD is installed through a static setter before getDTDElement, so the
                // lookup by root reads this file's declarations.
                DTDDocument.setDTDDocument(myDoc);

                DTDElement rootElement = dtdDoc.getDTDElement(root);
                return InnerSchemaDTDDeserizlier.checkCycleReference(rootElement, list);
            } else if (file.getPath().endsWith(".xsd")) {
                getRoots(file); // 按该文档重建全局资源
                // The lookup reads the tables that the getRoots call above just rebuilt; that call
                // also replaces the list showRoots returns.
                return InnerSchemaXSDDeserizlier.checkCycleReferense(GlobalResource.findElementWithOutNS(root), list);
            }
        } catch (Exception ex) {
            _log.debug("Error parsing file:" + file, ex);
            throw new ImportException(ImportException.PARSERCONFIGEXP, ex.getLocalizedMessage());
        }
        return false;

    }

    // 全局资源按文档重建
    private static XSDSchema newXSDSchema(org.w3c.dom.Document doc) throws ParseException {
        // Clearing all five tables and the namespace before the XSDSchema constructor keeps a
        // previously loaded document's elements, types, groups and attributes from being found in
        // this one.
        GlobalResource.attributes.clear();
        GlobalResource.attrGroup.clear();
        GlobalResource.elements.clear();
        GlobalResource.types.clear();
        GlobalResource.groups.clear();
        GlobalResource.currDocNS = "";
        return new XSDSchema(doc);
    }

    /**
     * Returns the list from the latest getRoots call, not a copy; it is empty before any call.
     */
    public static Vector showRoots() {

        return vecRoot;
    }
}
