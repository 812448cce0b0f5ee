/*
 * Converts an IEAISchema into an XML, DTD or XSD document, using a builder chosen by a format
 * code. The result is held in one shared instance and then written to a stream or file.
 * serializerToDoc must run before serializerToStream. Each conversion first clears the held
 * document, so a null schema or an unknown format leaves nothing to write. Writing handles DOM
 * Document and DTD results only; any other result type writes nothing. main builds a six-leaf
 * sample schema and writes it as XML.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.dtd.DTDDocumentBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xml.XMLDocumentBuilder;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.XSDDocumentBuilder;
import com.unionpay.dc.uosp.auto.ec.util.XMLUtil;
import com.wutka.dtd.DTD;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;

import org.w3c.dom.Document;

public class DocumentDirector {

	public static final int XML_FORMAT = 0;

	public static final int DTD_FORMAT = 1;

	public static final int XSD_FORMAT = 2;

	private static DocumentDirector _instance = null;

	/**
	 * Result of the last conversion, null until one succeeds; serializerToStream only recognises a
	 * Document or a DTD here.
	 */
	private Object _document;

	private DocumentDirector() {
	}

	public static DocumentDirector getInstance() {
		// Created on the first call; later calls return the same object, so all callers share one
		// _document.
		if (_instance == null) {
			_instance = new DocumentDirector();
		} else {
			return _instance;
		}
		return _instance;
	}

	/**
	 * @param schema
	 * @param format
	 * @param options
	 */
	public void serializerToDoc(IEAISchema schema, int format,
			ConvertOptions options) {

		
		// 新的转换开始，不保留上次的文档
		this._document = null;
		// _document was already cleared above, so a null schema leaves nothing for
		// serializerToStream to write.
		if (schema==null){
			return;
		}
		
		IDocumentBuilder builder =null;
		
		try {
			switch (format) {
			case XML_FORMAT:  {
				builder = new XMLDocumentBuilder(schema);
				this._document = builder.convert(schema, options);
				break;
			}
			case DTD_FORMAT:  {
				builder = new DTDDocumentBuilder(schema);
				this._document = builder.convert(schema, options);
				break;
			}
			case XSD_FORMAT:  {
				builder = new XSDDocumentBuilder(schema);
				this._document = builder.convert(schema, options);
				break;
			}
			// An unknown code such as 3 creates no builder and leaves _document null.
			default:
				break;
			}

		} catch (ExportException e) {
			// Any builder's ExportException reaches callers as an unchecked IllegalStateException,
			// with the original exception as its cause.
			throw new IllegalStateException("Schema conversion failed", e);
		}
	}

	/**
	 * @param finish
	 * @throws IOException
	 */
	public void serializerToStream(OutputStream finish) throws IOException {
		
		if (_document instanceof Document){
			XMLUtil.DOMToOutStream((Document)_document, finish);
			// The caller's stream is closed after writing, so it cannot be reused.
			finish.close();
		}else if (_document instanceof DTD){			
			PrintWriter fre = new PrintWriter(finish);
			((DTD)_document).write(fre);
			// Closing the PrintWriter flushes the DTD text and also closes the underlying stream.
			fre.close();
		}
		
	}

	/**
	 * @param args
	 */
	public static void main(String[] args) {   

        // 获得xml文档设置
       getInstance().serializerToDoc(basicGen(),XML_FORMAT, new ConvertOptions() );
		//根据设置与文档类型输出
		
       
        try {
			// Writes whatever the previous call left in the shared instance; an IOException is
			// silently ignored.
			getInstance().serializerToStream("D:\\file_xml" );
		} catch (IOException e) {
		}

    }
	private static IEAISchema basicGen(){
		IEAISchema schema = new IEAISchema();

		// If a constructor or addChild throws, the remaining leaves are skipped and the partly
		// built schema is still returned.
		try {
//		------------------------------------------基本类型-------------------------------------------------//
			
			schema.setName("basicType");//根节点
			
			SchemaLeafNodeDef intNode = new SchemaLeafNodeDef(schema,"IntLeaf",0);
			SchemaLeafNodeDef floatNode = new SchemaLeafNodeDef(schema,"floatLeaf",1);			
			SchemaLeafNodeDef StringNode = new SchemaLeafNodeDef(schema,"strLeaf",2);			
			SchemaLeafNodeDef BinaryNode = new SchemaLeafNodeDef(schema,"binaryLeaf",5);			
			SchemaLeafNodeDef BooleanNode = new SchemaLeafNodeDef(schema,"boolLeaf",3);			
			SchemaLeafNodeDef DataNode = new SchemaLeafNodeDef(schema,"dateLeaf",4);
			
			schema.addChild(intNode);
			schema.addChild(floatNode);
			schema.addChild(StringNode);
			schema.addChild(BinaryNode);
			schema.addChild(BooleanNode);
			schema.addChild(DataNode);

		} catch (InvalidTypeException e) {
			
		} catch (InvalidNameException e1) {

		}
		return schema;
	}

	/**
	 * @param fileName
	 */
	public void serializerToStream(String fileName) throws IOException {
		// Opens the file, creating or truncating it, and delegates; the overload closes it only
		// when there is a Document or DTD to write.
		serializerToStream(new FileOutputStream(fileName));	
	}

}
