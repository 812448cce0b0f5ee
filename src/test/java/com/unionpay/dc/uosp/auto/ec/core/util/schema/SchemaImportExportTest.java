/*
 * Tests the round trip between schema definitions and DTD, XSD and XML files. Import goes through
 * SchemaDirector: getRoots lists the root elements, checkCycleReferense reports recursion, and
 * docToSchema fills an IEAISchemaDef. Export goes through the DocumentDirector singleton, which
 * builds a document with serializerToDoc and then writes it with serializerToStream. Each result
 * is flattened by dump into a one-line string, so one assertEquals checks names, types, nesting
 * and child order together.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ISchemaNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.GlobalResource;
import com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser.XSDElement;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Import of DTD/XSD/XML into a schema definition and export of a schema to XML/DTD/XSD.
 */
public class SchemaImportExportTest {

	/** the structure of order.dtd / order.xsd / order.xml */
	private static final String ORDER = "Order{__version:String, id:Integer, customer:String, "
			+ "item:Schema{name:String, price:Float}[]}";

	/** the structure of the exported schema, as it imports back */
	private static final String EXPORTED = "Order{__version:String, id:Integer, price:Float, customer:String, "
			+ "paid:Boolean, date:Datetime, data:Binary, tags:String[], extra:Map, maps:Map[], "
			+ "address{city:String, zip:Integer}}";

	/**
	 * Each test gets a fresh directory, so reimport reads only the files that the same test has
	 * just written.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void importsDtd() throws Exception {
		// importOrder also requires exactly one root, "order", and no cycle, so every source
		// format must give the same four children in the same order.
		assertEquals(ORDER, importOrder("order.dtd"));
	}

	@Test
	public void importsXsd() throws Exception {
		assertEquals(ORDER, importOrder("order.xsd"));
	}

	@Test
	public void importsXmlSampleInDocumentOrderWithUntypedTextAsString() throws Exception {
		// root is named (not Element.toString()), <customer>Tom</customer> is a String leaf, order is kept
		assertEquals(ORDER, importOrder("order.xml"));
	}

	@Test
	public void exportsXml() throws Exception {
		// The sample schema stores __version as a leaf, but the XML shows it as a version
		// attribute without the leading "__". The other leaves carry a type attribute.
		String xml = export(DocumentDirector.XML_FORMAT, "out.xml");
		assertTrue(xml, xml.contains("<Order version=\"abc\">"));
		assertTrue(xml, xml.contains("<id type=\"Integer\">0</id>"));
		assertTrue(xml, xml.contains("<paid type=\"Boolean\">true</paid>"));
		// The expected count of 3 for tags and for maps shows that each array is written with
		// three sample items.
		assertEquals(xml, 3, count(xml, "<tags type=\"String\">abc</tags>"));
		assertEquals(xml, 3, count(xml, "<maps type=\"Map\">")); // array of Map
		assertTrue(xml, xml.contains("<extra type=\"Map\">"));
		// Whitespace is removed so indentation can't matter, and the match ends in "</Order>",
		// which requires address to close the root as its last child.
		assertTrue(xml, xml.replaceAll("\\s", "").contains(
				"<address><citytype=\"String\">abc</city><ziptype=\"Integer\">0</zip></address></Order>"));
	}

	@Test
	public void exportsDtdThatImportsBack() throws Exception {
		String dtd = export(DocumentDirector.DTD_FORMAT, "out.dtd");
		// The content model leaves out __version, which is written as an attribute, and marks tags
		// and maps with "*" as repeatable.
		assertTrue(dtd, dtd.contains(
				"<!ELEMENT Order (id,price,customer,paid,date,data,tags*,extra,maps*,address)>"));
		assertTrue(dtd, dtd.contains("<!ELEMENT address (city,zip)>"));
		assertTrue(dtd, dtd.replaceAll("\\s+", " ").contains("<!ATTLIST tags type CDATA #FIXED \"String\">"));
		// On reimport the attribute comes back first as __version, and the arrays come back as
		// String[] and Map[].
		assertEquals(EXPORTED, reimport("out.dtd"));
	}

	@Test
	public void exportsXsdThatImportsBack() throws Exception {
		String xsd = export(DocumentDirector.XSD_FORMAT, "out.xsd");
		// Integer is written as xs:long and Binary as xs:hexBinary, and the reimport still gives
		// Integer and Binary.
		assertTrue(xsd, xsd.contains("<xs:element name=\"id\" type=\"xs:long\"/>"));
		assertTrue(xsd, xsd.contains("<xs:element name=\"data\" type=\"xs:hexBinary\"/>"));
		assertTrue(xsd, xsd.contains("<xs:attribute name=\"version\" type=\"xs:string\"/>"));
		assertTrue(xsd, xsd.replaceAll("\\s+", " ").contains(
				"maxOccurs=\"unbounded\" minOccurs=\"0\" name=\"tags\" type=\"xs:string\"/>"));
		assertEquals(EXPORTED, reimport("out.xsd"));
	}

	@Test
	public void fileOfUnknownKindGivesNoRootsAndLeavesTheSchemaEmpty() throws Exception {
		// A .json file is none of the three known kinds: it has no roots and no cycle, and the
		// schema gets no children.
		File f = write("order.json", "{\"order\":{}}");
		assertTrue(SchemaDirector.getRoots(f).isEmpty());
		assertFalse(SchemaDirector.checkCycleReferense("order", new ArrayList(), f));
		assertEquals("Order{}", dump(SchemaDirector.docToSchema(new IEAISchemaDef("Order"), f, "order")));
	}

	@Test
	public void recursiveDtdIsDetectedAndItsCycleIsCutOnImport() throws Exception {
		File f = resource("cycle.dtd");
		assertEquals(Arrays.asList("tree"), SchemaDirector.getRoots(f));
		// The cycle is reported, yet the import still ends: the recursion is cut, so only
		// node{name:String} is left under the root.
		assertTrue(SchemaDirector.checkCycleReferense("tree", new ArrayList(), f));
		assertEquals("Order{node{name:String}}",
				dump(SchemaDirector.docToSchema(new IEAISchemaDef("Order"), f, "tree")));
	}

	@Test
	public void dtdTypeAttributeAndXsdOccurrencesOfNestedGroups() throws Exception {
		// a DTD type attribute without a default is a String leaf
		File dtd = write("r.dtd", "<!ELEMENT r (a)>\n<!ELEMENT a (#PCDATA)>\n<!ATTLIST a type CDATA #IMPLIED>\n");
		// With no default value, the type attribute can't give a type, so a falls back to String.
		assertEquals("R{a:String}", dump(SchemaDirector.docToSchema(new IEAISchemaDef("R"), dtd, "r")));

		// maxOccurs products saturate (unbounded x unbounded, 2 x unbounded); a choice's min is its minOccurs;
		// a group used by reference brings its content, with the reference's occurrences
		File xsd = write("box.xsd", "<xs:schema xmlns:xs=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xs:group name=\"g\"><xs:sequence><xs:element name=\"d\" type=\"xs:string\"/></xs:sequence></xs:group>"
				+ "<xs:element name=\"box\"><xs:complexType><xs:sequence>"
				+ "<xs:choice maxOccurs=\"unbounded\"><xs:element name=\"a\" type=\"xs:string\" maxOccurs=\"unbounded\"/>"
				+ "<xs:element name=\"b\" type=\"xs:int\"/></xs:choice>"
				+ "<xs:sequence maxOccurs=\"2\"><xs:element name=\"c\" type=\"xs:string\" maxOccurs=\"unbounded\"/></xs:sequence>"
				+ "<xs:group ref=\"g\" maxOccurs=\"3\"/>"
				+ "</xs:sequence></xs:complexType></xs:element></xs:schema>");
		assertEquals(Arrays.asList("box"), SchemaDirector.getRoots(xsd));
		// After getRoots, the parsed XSD can be looked up through GlobalResource. Index 1 is b,
		// the second element of the choice.
		XSDElement b = (XSDElement) GlobalResource.findElementWithOutNS("box").getContainsElements().get(1);
		assertEquals(0, b.getMinOccurs());
		// Traced: a is unbounded inside an unbounded choice, so it is an array. b allows 1, but
		// the unbounded choice raises that to unbounded, so xs:int gives Integer[]. c is unbounded
		// × 2, so it is an array. d is 1 × 3 from the group reference, so d is String[].
		assertEquals("Box{a:String[], b:Integer[], c:String[], d:String[]}",
				dump(SchemaDirector.docToSchema(new IEAISchemaDef("Box"), xsd, "box")));
	}

	@Test
	public void arrayItemAttributeAndMapsComeBackFromDtdAndXsd() throws Exception {
		IEAISchemaDef item = new IEAISchemaDef("Schema");
		item.add(new SchemaLeafNodeDef(item, "__partNum", 2));
		item.add(new SchemaLeafNodeDef(item, "productName", 2));
		item.add(new SchemaLeafNodeDef(item, "quantity", 0));
		item.add(new SchemaLeafNodeDef(item, "price", 1));
		IEAISchema s = new IEAISchema();
		s.setName("Order");
		s.setTypeName("demo.Order");
		// A one-dimensional array of the item schema, which dump prints as item:Schema{...}[].
		s.addChild(leaf(s, "item",
				DataTypeFactory.getInstance().getArraySchemaTypeDefInstance(item, 1).toArrayTypeInstance()));
		s.addChild(new SchemaLeafNodeDef(s, "meta", 6));
		s.addChild(leaf(s, "metas", ArrayType.parseArrayType("Map[]")));
		String order = "Order{item:Schema{__partNum:String, productName:String, quantity:Integer, price:Float}[], "
				+ "meta:Map, metas:Map[]}";

		// the ATTLIST of an array item is named after its element, not "Schema"
		String dtd = export(s, DocumentDirector.DTD_FORMAT, "po.dtd");
		// The "__" prefix marks an attribute leaf, so export writes partNum, and reimport restores
		// __partNum.
		assertTrue(dtd, dtd.replaceAll("\\s+", " ").contains("<!ATTLIST item partNum CDATA #IMPLIED>"));
		assertEquals(order, reimport("po.dtd"));

		// Map and Map[] elements name the type "map", declared once, which XSD import reads as Map
		String xsd = export(s, DocumentDirector.XSD_FORMAT, "po.xsd");
		// meta (Map) and metas (Map[]) each point at the type "map", which is declared only once.
		assertEquals(xsd, 2, count(xsd, "type=\"map\""));
		assertEquals(xsd, 1, count(xsd, "name=\"map\""));
		assertEquals(order, reimport("po.xsd"));
	}

	@Test
	public void undeclaredRootAndFailedExportAreReported() throws Exception {
		// a root the file doesn't declare is an ImportException
		for (String name : new String[] { "order.dtd", "order.xsd" }) {
			// Both formats must reject an undeclared root in the same way, with the error id
			// INVALID_ELEMENT.
			File f = resource(name);
			SchemaDirector.getRoots(f);
			ImportException e = assertThrows(ImportException.class,
					() -> SchemaDirector.docToSchema(new IEAISchemaDef("Order"), f, "nosuch"));
			assertEquals(ImportException.INVALID_ELEMENT, e.getErrID());
		}

		// a failed export (XML needs a type name) is reported; no schema writes nothing of the export before it
		IEAISchema untyped = new IEAISchema();
		untyped.setName("Order");
		// A successful export runs first, so the failed one follows a document that the singleton
		// already holds.
		export(DocumentDirector.DTD_FORMAT, "out.dtd");
		IllegalStateException failed = assertThrows(IllegalStateException.class,
				() -> export(untyped, DocumentDirector.XML_FORMAT, "failed.xml"));
		// The export failure is wrapped in an IllegalStateException, and its cause is an
		// ExportException.
		assertTrue(failed.getCause() instanceof ExportException);
		// A new export still works after the failure.
		export(DocumentDirector.DTD_FORMAT, "out.dtd");
		// A null schema writes an empty file, so the DTD from the line above is not written out
		// again.
		assertEquals("", export(null, DocumentDirector.DTD_FORMAT, "none.dtd"));
	}

	// ---------------------------------------------------------------

	private String importOrder(String name) throws Exception {
		// Files are loaded from the /schema/ folder on the test classpath.
		File f = resource(name);
		assertEquals(Arrays.asList("order"), SchemaDirector.getRoots(f));
		assertFalse(SchemaDirector.checkCycleReferense("order", new ArrayList(), f));
		return dump(SchemaDirector.docToSchema(new IEAISchemaDef("Order"), f, "order"));
	}

	private String reimport(String name) throws Exception {
		// The exported root keeps the schema name "Order", so both the root check and docToSchema
		// use that capitalisation.
		File f = new File(tmp.getRoot(), name);
		assertEquals(Arrays.asList("Order"), SchemaDirector.getRoots(f));
		return dump(SchemaDirector.docToSchema(new IEAISchemaDef("Order"), f, "Order"));
	}

	/** a schema with leaves of each basic type, an attribute, arrays, a map and a nested schema */
	private String export(int format, String name) throws Exception {
		IEAISchema s = new IEAISchema();
		s.setName("Order");
		s.setTypeName("demo.Order");
		s.addChild(new SchemaLeafNodeDef(s, "__version", 2));
		// Each name takes its array index as its type code. Going by EXPORTED, 0–5 come back as
		// Integer, Float, String, Boolean, Datetime and Binary.
		String[] basics = { "id", "price", "customer", "paid", "date", "data" };
		for (int i = 0; i < basics.length; i++) {
			s.addChild(new SchemaLeafNodeDef(s, basics[i], i));
		}
		s.addChild(leaf(s, "tags", ArrayType.parseArrayType("String[]")));
		// Code 6 is read back as Map.
		s.addChild(new SchemaLeafNodeDef(s, "extra", 6));
		s.addChild(leaf(s, "maps", ArrayType.parseArrayType("Map[]")));
		// This constructor makes address a nested schema under s, and dump prints it as
		// address{...} with no type.
		IEAISchema address = new IEAISchema(s, "address");
		address.addChild(new SchemaLeafNodeDef(address, "city", 2));
		address.addChild(new SchemaLeafNodeDef(address, "zip", 0));
		s.addChild(address);
		return export(s, format, name);
	}

	private String export(IEAISchema s, int format, String name) throws Exception {
		// serializerToDoc leaves the document in the singleton, and serializerToStream writes that
		// document. The two calls must therefore run in this order, with no other export between
		// them.
		DocumentDirector.getInstance().serializerToDoc(s, format, new ConvertOptions());
		File out = new File(tmp.getRoot(), name);
		DocumentDirector.getInstance().serializerToStream(new FileOutputStream(out));
		// The file is read back as UTF-8, so the assertions see exactly the text that was
		// exported.
		return new String(Files.readAllBytes(out.toPath()), StandardCharsets.UTF_8);
	}

	private static SchemaLeafNodeDef leaf(IEAISchema parent, String name, IDataType type) throws Exception {
		// Used for types that the numeric codes can't express, such as String[], Map[] and arrays
		// of schemas.
		SchemaLeafNodeDef leaf = new SchemaLeafNodeDef(parent, name);
		leaf.setType(type);
		return leaf;
	}

	/** name{child, ...}; leaves as name:Type; arrays of schemas as name:Base{...}[] */
	private static String dump(ISchemaNodeDef node) {
		// Schema nodes recurse over their children in stored order and are joined with ", ".
		if (node instanceof IEAISchemaDef) {
			StringBuilder sb = new StringBuilder(node.getName()).append('{');
			for (Iterator it = ((IEAISchemaDef) node).getChildren().iterator(); it.hasNext();) {
				sb.append(dump((ISchemaNodeDef) it.next())).append(it.hasNext() ? ", " : "");
			}
			return sb.append('}').toString();
		}
		// Any node that is not a schema is cast to a leaf.
		IDataType type = ((SchemaLeafNodeDef) node).getIDataType();
		if (type instanceof ArraySchemaTypeDef) {
			// An array of schemas shows its base schema. For example, item gives
			// "item:Schema{name:String, price:Float}[]".
			return node.getName() + ":" + dump(((ArraySchemaTypeDef) type).getBaseTypeSchemaDef()) + "[]";
		}
		// Other leaves print their type name, so plain arrays appear as "String[]".
		return node.getName() + ":" + type.getTypeName();
	}

	private static int count(String text, String part) {
		// With limit -1, trailing empty pieces are kept, so a match at the end still counts. For
		// example, "xaxa" split on "a" gives 3 pieces, which means 2 matches.
		return text.split(java.util.regex.Pattern.quote(part), -1).length - 1;
	}

	private File resource(String name) throws Exception {
		return new File(getClass().getResource("/schema/" + name).toURI());
	}

	/**
	 * The file is written as UTF-8 in the test's temporary folder.
	 */
	private File write(String name, String text) throws Exception {
		File f = new File(tmp.getRoot(), name);
		Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return f;
	}
}
