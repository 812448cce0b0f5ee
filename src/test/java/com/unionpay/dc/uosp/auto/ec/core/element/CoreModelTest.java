/*
 * Exercises the core element model: building a project through ProjectFactory and looking its
 * parts up by name and ID, and turning workflow inputs and environment variables into schemas. It
 * also covers resolving schema node paths by name or child index, reading and writing values
 * through IEAIObject, converting between schemas and schema definitions, and parsing data types
 * and literal values. Leaf type codes passed to SchemaLeafNodeDef are checked only through what
 * they read back as: 2 as StringType and 1 as FloatType. Further tests cover the built-in context
 * and exception schemas and the refusal of bad node names and paths.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import static org.junit.Assert.*;

import com.unionpay.dc.uosp.auto.ec.core.StudioConstants;
import com.unionpay.dc.uosp.auto.ec.core.activity.exception.ActExceptionData;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.data.*;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.*;
import com.unionpay.dc.uosp.auto.ec.core.util.ProjectUtilHelper;

import java.io.IOException;

import org.junit.Test;

public class CoreModelTest {

	@Test
	public void buildsProjectAndFindsElementsByName() throws Exception {
		ProjectFactory f = ProjectFactory.getInstance();
		// The factory numbers elements in creation order; the asserts below rely on the project
		// being 0, the variant "count" being 2 and the schema being 3.
		Project p = f.createProject("demo");
		Workflow w = f.createWorkflow("main");
		// The start element takes the workflow's start ID, which the assert on getActivity(0)
		// shows is 0.
		w.getActivities().add(new ActivityElement(Workflow.getStartId(), "Start", null, w.getID()));
		w.getActivities().add(new EntryActElement("Seq", 1, 102));
		w.getActivities().add(new EndActElement("End", 2));
		w.getInput().add(new ParameterDef("n", StringType.getInstance()));
		p.addComponent(w);
		p.addComponent(f.createEnvVariant("count"));
		p.addComponent(f.createIEAISchemaDef("demo", "Order"));
		p.addComponent(f.createInternalFunction("sum"));

		assertEquals(0, p.getID());
		assertSame(w, p.getWorkflowByName("main"));
		assertEquals(2, p.getVariantByName("count").getID());
		assertEquals("demo.Order", p.getComponent(Integer.valueOf(3)).getFullName());
		assertEquals("sum", ((Function) p.getFunctions().iterator().next()).getName());
		// getActivity looks the element up by its ID, 2 here, not by list position.
		assertEquals("End", w.getActivity(2).getName());
		assertTrue(((ActivityElement) w.getActivity(0)).isDefaultStartActivity());
		// The input parameters are wrapped as one schema with a child per parameter, so "n"
		// resolves to its String type.
		IEAISchema in = (IEAISchema) w.getWorkflowInputAsSchemaDef().getType();
		assertSame(StringType.getInstance(), in.getNodeType("n"));
	}

	@Test
	public void inputsAndVariablesAsSchemaAreCopies() throws Exception {
		IEAISchema cust = new IEAISchema(null, "Customer");
		cust.addChild(new SchemaLeafNodeDef(null, "Name", 2));
		IEAISchemaRef addr = new IEAISchemaRef("demo.Address", "Address");
		Workflow w = new Workflow("main", 1);
		w.getInput().add(new ParameterDef("cust", cust));
		w.getInput().add(new ParameterDef("addr", addr));
		Project p = ProjectFactory.getInstance().createProject("demo");
		EnvVariant env = ProjectFactory.getInstance().createEnvVariant("who");
		env.setDataType(cust);
		p.addComponent(env);

		// The input schema is built twice to show that each call starts fresh; both copies have
		// exactly the two parameters.
		IEAISchema first = (IEAISchema) w.getWorkflowInputAsSchemaDef().getType();
		IEAISchema second = (IEAISchema) w.getWorkflowInputAsSchemaDef().getType();
		// Each environment variable becomes a child named after it, and its schema type becomes a
		// subtree, so "who.Name" reaches Customer's Name leaf.
		IEAISchema envs = ProjectUtilHelper.getPrjEnvSchema(p);
		assertEquals(2, first.getSize());
		assertEquals(2, second.getSize());
		assertEquals("who", envs.getChild(0).getName());
		assertSame(StringType.getInstance(), envs.getNodeType("who.Name"));
		// The source schema and reference keep their names and null parents after being used as
		// parameter and variable types.
		assertEquals("Customer", cust.getName());
		assertNull(cust.getParent());
		assertEquals("Address", addr.getName());
		assertNull(addr.getParent());
		assertNotNull(cust.createIEAIObject());
	}

	@Test
	public void schemaPathsAndDataObjects() throws Exception {
		IEAISchema b = new IEAISchema(null, "b");
		b.addChild(new SchemaLeafNodeDef(null, "x", 0));
		b.addChild(new SchemaLeafNodeDef(null, "y", 1));
		b.addChild(new SchemaLeafNodeDef(null, "z", 2));
		IEAISchema a = new IEAISchema(null, "a");
		a.addChild(b);
		IEAISchema s = new IEAISchema(null, "Order");
		s.addChild(new SchemaLeafNodeDef(null, "Name", 2));
		s.addChild(a);
		SchemaLeafNodeDef codes = new SchemaLeafNodeDef(null, "Codes");
		codes.setType(ArrayType.parseArrayType("Integer[]"));
		s.addChild(codes);
		// "[2]" indexes b's children by position: x is 0, y is 1 and z is 2, and z was built with
		// code 2, so the result is String.
		assertSame(StringType.getInstance(), s.getNodeType("a.b[2]"));
		// Index 1 of Order is a, index 0 of a is b, and index 1 of b is y, built with code 1, so
		// the result is Float.
		assertSame(FloatType.getInstance(), s.getNodeType("[1].[0].[1]"));

		IEAIObject o = s.createIEAIObject();
		o.setValue("Name", "x");
		o.setValue("a.b.y", Double.valueOf(1.5));
		assertEquals("x", o.getValue("Name"));
		// The value set by name at "a.b.y" is read back through the index path of the same node.
		assertEquals(Double.valueOf(1.5), o.getValue("[1].[0].[1]"));

		IEAISchemaDef def = s.toIEAISchemaDef();
		ISchemaNodeDef z = def.getNode("[1].[0].[2]");
		// The same node reports both forms of its path: names joined by dots, or child indexes in
		// brackets.
		assertEquals("a.b.z", z.getNameNodePath());
		assertEquals("[1].[0].[2]", z.getNodePath());
		// Converting back to a schema keeps the leaf types, including the array type of Codes.
		IEAISchema back = def.createSchema();
		assertSame(FloatType.getInstance(), back.getNodeType("a.b.y"));
		assertEquals("Integer[]", back.getNodeType("Codes").getTypeName());
	}

	@Test
	public void dataTypes() throws Exception {
		ArrayType t = ArrayType.parseArrayType("Integer[][]");
		assertEquals("Integer[][]", t.getTypeName());
		// Parsing the same array type name again returns the same instance, so types can be
		// compared with assertSame.
		assertSame(t, ArrayType.parseArrayType("Integer[][]"));
		// With the flag true, a literal is read as a Long, Boolean or Double when it parses as
		// one, and as a String otherwise.
		assertEquals(Long.valueOf(12), DataTypeNames.parse2EAIValue("12", true));
		assertEquals(Boolean.TRUE, DataTypeNames.parse2EAIValue("true", true));
		assertEquals(Double.valueOf(1.5), DataTypeNames.parse2EAIValue("1.5", true));
		assertEquals("abc", DataTypeNames.parse2EAIValue("abc", true));
		ArrayObject arr = new ArrayObject(ArrayType.parseArrayType("String[]"));
		arr.setElement("x", new int[] {12});
		// Writing at index 12 of an empty array grows it to cover that index, which gives a length
		// of 13.
		assertEquals(13, arr.length());
	}

	@Test
	public void contextVariableAndExceptionSchemas() throws Exception {
		EnvVariant ctx = StudioConstants.IEAIContext;
		IEAISchema s = (IEAISchema) ctx.getRealDataType();
		// The context variable's schema has six children, with ServerInfo first and LastError
		// last.
		assertEquals(6, s.getSize());
		assertEquals("ServerInfo", s.getChild(0).getName());
		assertEquals("LastError", s.getChild(5).getName());
		assertEquals("String[]", s.getNodeType("ProjectInfo.SchemaNames").getTypeName());
		assertTrue(((IEAIObject) ctx.getValue()).getValue("LastError") instanceof IEAIObject);
		assertSame(DatetimeType.getInstance(), ActExceptionData.getTimeOutExceptionSchema().getNodeType("ExpectedFinishTime"));
		// The exception schemas come from the throws clause of Act.execute, so the first entry
		// describes IOException and its String detailMessage.
		IEAISchema io = (IEAISchema) ActExceptionData.getActExecuteExceptionSchemaList(Act.class).get(0);
		assertEquals("IOException", io.getName());
		assertSame(StringType.getInstance(), io.getNodeType("detailMessage"));
	}

	@Test
	public void arrayLeavesReportType7() throws Exception {
		SchemaLeafNodeDef leaf = new SchemaLeafNodeDef(null, "l");
		leaf.setType(ArrayType.parseArrayType("Integer[][]"));
		// A leaf holding an array type reports type code 7.
		assertEquals(7, leaf.getType());
		IEAISchema line = new IEAISchema();
		line.addChild(new SchemaLeafNodeDef(null, "Price", 1));
		ArraySchemaTypeDef t = ArraySchemaTypeDef.getInstance(line.toIEAISchemaDef(), 1);
		leaf.setType(t);
		// The array-of-schema type reports -1 on its own, yet a leaf holding it still reports 7.
		assertEquals(-1, t.getType());
		assertEquals(7, leaf.getType());
	}

	@Test
	public void badNamesAndPathsAreRefused() throws Exception {
		// The refused names cover a leading digit, a dot, a space, "$", brackets and the empty
		// string.
		for (String n : new String[] {"1a", "a.b", "a b", "$a", "a[0]", ""}) {
			try {
				new SchemaLeafNodeDef(null, n, 2);
				fail(n);
			} catch (InvalidNameException expected) {
			}
		}
		IEAISchema s = new IEAISchema(null, "s");
		s.addChild(new SchemaLeafNodeDef(null, "leaf", 2));
		// The paths fail on an unknown name, a step below a leaf, and index 3 when only index 0
		// exists.
		for (String p : new String[] {"nope", "leaf.x", "[3]"}) {
			try {
				s.getNodeType(p);
				fail(p);
			} catch (InvalidPathException expected) {
			}
		}
	}

	/** an activity whose execute throws IOException */
	public static class Act {
		/**
		 * The empty body is enough, because only the declared IOException is read.
		 */
		public void execute() throws IOException {}
	}
}
