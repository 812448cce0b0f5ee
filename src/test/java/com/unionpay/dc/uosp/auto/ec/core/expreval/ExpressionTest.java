/*
 * Tests the expression language end to end: static type checking against declared names,
 * evaluation against runtime values, renaming and finding activity references, listing data
 * sources, and the parser's precedence, literal and error rules. Type checks go through check(),
 * which parses with ExprParseVisitor over the shared CTX; evaluation goes through eval(), which
 * resolves names from the VALUES map. Both statics are filled once in setUp, which also installs a
 * studio-mode runtime for the demo project, so every test relies on it having run first.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.TestRuntime;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.Array2Array;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParser;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIVoid;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.ParseException;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.TokenMgrError;
import com.unionpay.dc.uosp.auto.ec.core.util.ExprParserHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.ReflectHelper;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.DataSourceVisitor;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseContext;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ExprParseVisitor;
import com.unionpay.dc.uosp.auto.ec.core.util.expression.ParseError;

import java.io.StringReader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Expression language: type check, evaluation, activity references, data sources, parser rules.
 */
public class ExpressionTest {

    /**
     * Declared names and their types for type checking; it knows only what setUp adds, so any
     * other name fails resolution.
     */
    private static final ExprParseContext CTX = new ExprParseContext();
    /**
     * Runtime values for eval; a name missing here reads as null, which the $a.none cases rely on.
     */
    private static final Map VALUES = new HashMap();

    @BeforeClass
    public static void setUp() throws Exception {
        final Project prj = ProjectFactory.getInstance().createProject("demo");
        IEAIRuntime.init(new TestRuntime(prj, IEAIRuntime.STUDIO));
        CTX.setPrj(prj);
        CTX.addData("$Act1.count", IntegerType.getInstance());
        CTX.addData("$Act1.name", StringType.getInstance());
        CTX.addData("$Act1.list", ArrayType.parseArrayType("String[]"));
        CTX.addData("$Act1.m", MapType.getInstance());
        CTX.addData("$env.rate", FloatType.getInstance());
        // A schema with the one leaf age lets $Act1.person.age be checked as a nested path.
        IEAISchema person = new IEAISchema(null, "person");
        person.addChild(new SchemaLeafNodeDef(null, "age", 1));
        CTX.addData("$Act1.person", person);

        Map map = new HashMap();
        map.put("k", "v");
        VALUES.put("$a.count", Long.valueOf(1));
        VALUES.put("$a.list", new String[] {"x", "y", "z"});
        VALUES.put("$a.map", map);
        VALUES.put("$a.s", "hello");
        VALUES.put("$a.csv", "a,b");
    }

    /**
     * Parses the expression against the named expected type and returns the checker's verdict;
     * failures surface as ParseException or ParseError.
     */
    private static boolean check(String expr, String type) throws Exception {
        return ExprParserHelper.parseIt(expr, DataTypeFactory.getInstance().getDataTypeInstance(type), new ExprParseVisitor(CTX));
    }

    private static Object eval(String expr) {
        return ExprEvaluator.eval(expr, new IExprContext() {
            public Object getValue(String name) { return VALUES.get(name); }
        });
    }

    @Test
    public void typeChecksAgainstTheContext() throws Exception {
        assertTrue(check("$Act1.count > 3", "Boolean"));
        assertTrue(check("$Act1.count * $env.rate", "Float"));
        assertTrue(check("$Act1.list[0]", "String"));
        assertTrue(check("$Act1.m{\"k\"}", "String"));
        assertTrue(check("$Act1.person.age > 1", "Boolean"));
        assertTrue(check("splitStr($Act1.name, \",\")[0]", "String"));
        assertTrue(check("(int) $env.rate", "Integer"));
        assertTrue(check("new java.lang.String[]{\"a\", null}", "String[]"));
        assertTrue(check("new java.lang.Integer(null)", "Integer"));
        assertTrue(ExprParserHelper.parseBooleanExpression("$Act1.count > 3", CTX));
        // A String expression is answered false rather than raising an error.
        assertFalse(ExprParserHelper.parseBooleanExpression("$Act1.name", CTX));
    }

    /**
     * Folds the outcome into one string so a test can compare the exception kind and its exact
     * message.
     */
    private static String checkError(String expr, String type) throws Exception {
        try {
            return "passed: " + check(expr, type);
        } catch (ParseException e) {
            return "ParseException: " + e.getMessage();
        } catch (ParseError e) {
            return "ParseError: " + e.getMessage();
        }
    }

    @Test
    public void typeErrorsAreReported() throws Exception {
        assertEquals("ParseException: Cannot convert from $Act1.name + $Act1.count to Integer.", checkError("$Act1.name + $Act1.count", "Integer"));
        assertEquals("ParseError: $Act1.nosuch cannot be resolved.", checkError("$Act1.nosuch > 1", "Boolean"));
        // operand spans and the bundle's text
        assertEquals("ParseError: Error code is: \">\"3,  StartColumn: 10,  EndColumn: 14, Error type: Incompatible operand types for the operator",
                checkError("$Act1.name > 3", "Boolean"));
    }

    @Test
    public void evaluatesWithTheContextValues() {
        assertEquals(7, eval("1+2*3"));
        // Long plus an int literal stays Long (2L); a String plus a number concatenates.
        assertEquals(2L, eval("$a.count + 1"));
        assertEquals("a1", eval("\"a\"+1"));
        assertEquals(Boolean.TRUE, eval("$a.count @gt 0 @and 2 >= 2"));
        assertEquals("y", eval("$a.count < 1 ? \"n\" : \"y\""));
        // The cast truncates, 3.7 to 3; a negative index counts from the end, so -1 on x, y, z
        // gives z; braces read a map entry by key.
        assertEquals(3, eval("(int)3.7"));
        assertEquals("z", eval("$a.list[-1]"));
        assertEquals("v", eval("$a.map{\"k\"}"));
        // Method calls chain on values and static Java methods resolve by full class name;
        // splitStr and mergeStr split a,b and rejoin the parts with a dash.
        assertEquals(5, eval("$a.s.toUpperCase().length()"));
        assertEquals(2, eval("java.lang.Math.max(1,2)"));
        assertEquals("b", eval("splitStr($a.csv, \",\")[1]"));
        assertEquals("a-b", eval("mergeStr(splitStr($a.csv, \",\"), \"-\")"));
        // a field without a getter is read and written by its name
        Box box = new Box();
        VALUES.put("$a.box", box);
        ReflectHelper.setObjectChildValue(box, "secret", "s");
        assertEquals("s", eval("$a.box{\"secret\"}"));
    }

    /**
     * Private field with no accessor, reached only through reflection in the test above.
     */
    static class Box {
        private String secret;
    }

    @Test
    public void findsAndRenamesActivityReferences() {
        // Only whole references are renamed: $Act10 stays when Act1 is renamed, and indexes,
        // method calls, function arguments and line breaks around references are kept.
        assertEquals("$Step1.out.count > 3 && $Act2.ok",
                ActivityChangeNameHelper.replaceActNameInExpr("$Act1.out.count > 3 && $Act2.ok", "Act1", "Step1"));
        assertEquals("$Step1 + $Act10.y", ActivityChangeNameHelper.replaceActNameInExpr("$Act1 + $Act10.y", "Act1", "Step1"));
        assertEquals("$Step1.x[0].y + $Step1.s.trim().length()",
                ActivityChangeNameHelper.replaceActNameInExpr("$Act1.x[0].y + $Act1.s.trim().length()", "Act1", "Step1"));
        assertEquals("splitStr($Step1.name, \",\")[0]",
                ActivityChangeNameHelper.replaceActNameInExpr("splitStr($Act1.name, \",\")[0]", "Act1", "Step1"));
        assertEquals("$Step1.a +\r\n  $Act2.b *\n\t$Step1.c",
                ActivityChangeNameHelper.replaceActNameInExpr("$Act1.a +\r\n  $Act2.b *\n\t$Act1.c", "Act1", "Step1"));
        // A $ right after another $ or after a letter does not start a reference, so only the
        // final $XX is renamed.
        assertEquals("$$XX.ddd.asdfsd$XX+$fff", ActivityChangeNameHelper.replaceActNameInExpr("$$XX.ddd.asdfsd$XX+$XX", "XX", "fff"));
        assertTrue(ActivityChangeNameHelper.isActIDUsedInExpr("$Act2.x[0].y > splitStr($Act1.name, \",\").length", "Act1"));
        assertFalse(ActivityChangeNameHelper.isActIDUsedInExpr("$Act10.y", "Act1"));
        // A dangling operator makes the check report false even though $Act1 appears.
        assertFalse(ActivityChangeNameHelper.isActIDUsedInExpr("$Act1 +", "Act1"));
        // a collection formula nested in a field of an Array2Array
        ActivityElement step = new ActivityElement(1, "Step1", null, 0);
        Array2Array outer = new Array2Array("$Act2.list", Array2Array.PARTLYTRANS);
        outer.setFieldExpressMap(new HashMap(Collections.singletonMap("items", new Array2Array("$Act1.items", Array2Array.FULLYCOPY))));
        step.getInputExprs().put("out", outer);
        assertEquals(Collections.singleton("out"), step.getInputExprUseActID("Act1").keySet());
        step.replaceInputExprActID("out", "Act1", "Step0");
        assertEquals("$Step0.items", ((Array2Array) outer.getFieldExpressInMap("items")).getSourcePath());
    }

    @Test
    public void listsTheDataSources() throws Exception {
        // Sources are paths with indexes and map keys dropped: $Act1.list[0].x becomes
        // $Act1.list.x and the map read becomes $Act1.m.
        assertEquals(Arrays.asList("$Act1.count", "$Act1.person.age"), dataSources("$Act1.count > 3 && $Act1.person.age < 9"));
        assertEquals(Arrays.asList("$Act1.list.x", "$Act1.m"), dataSources("$Act1.list[0].x + $Act1.m{\"k\"}"));
    }

    private static Object dataSources(String expr) throws Exception {
        // Parse first, then pop the root node and visit it; the visitor's return value is the list
        // of sources.
        IEAIExprParser parser = new IEAIExprParser(new StringReader(expr));
        parser.IEAIExpression();
        return parser.popNode().jjtAccept(new DataSourceVisitor(CTX), null);
    }

    @Test
    public void operatorPrecedence() {
        assertEquals(9, eval("(1 + 2) * 3"));
        // -2*3 + 7%4 - 2 = -6 + 3 - 2 = -5; in 8 >> 1 + 1 addition binds first, 8 >> 2 = 2; in 1 |
        // 2 ^ 3 & 4, 3&4 = 0, 2^0 = 2, 1|2 = 3.
        assertEquals(-5, eval("-2 * 3 + 7 % 4 - 2"));
        assertEquals(2, eval("8 >> 1 + 1"));
        assertEquals(Boolean.TRUE, eval("1 + 2 > 2 == true"));
        assertEquals(3, eval("1 | 2 ^ 3 & 4"));
        assertEquals(Boolean.TRUE, eval("true || false && false"));
        // ~1 is -2, not greater than 2, and !true is false, so the @or is false; the ternary's
        // else branch takes 2 + 3 whole, so true picks 1.
        assertEquals(Boolean.FALSE, eval("!true @or ~1 @gt 2"));
        assertEquals(1, eval("true ? 1 : 2 + 3"));
        assertEquals(3.5, eval("7.0/2"));
    }

    @Test
    public void literalsOfEachKind() {
        // 0x is hex and a leading zero octal; an integer too large for int becomes Long without a
        // suffix.
        assertEquals(31, eval("0x1F"));
        assertEquals(15, eval("017"));
        assertEquals(12L, eval("12L"));
        assertEquals(3000000000L, eval("3000000000"));
        assertEquals(1.5f, eval("1.5f"));
        assertEquals(1000.0, eval("1e3"));
        assertEquals('\n', eval("'\\n'"));
        // A char plus an int is the int 98; the string escapes are a tab, octal 101 (A) and a
        // quote.
        assertEquals(98, eval("'a'+1"));
        assertEquals("a\tbA\"", eval("\"a\\tb\\101\\\"\""));
        assertEquals(Boolean.FALSE, eval("false"));
        assertNull(eval("null"));
        assertSame(IEAIVoid.VOID, eval("void"));
        // Block and line comments are skipped.
        assertEquals(3, eval("1 /* one */ + 2 // two"));
    }

    @Test
    public void syntaxErrorsGiveTheirColumn() throws Exception {
        // The parse error names the unexpected token and its column, 15 for the second operator.
        assertTrue(checkError("$Act1.count + * 2", "Integer").contains("\"*\" \"* \"\" at line 1, column 15."));
        // Each input is malformed (extra operand, assignment, unclosed paren, unclosed string);
        // eval must wrap the parser or tokenizer failure in ExprEvalError and keep it as the
        // cause.
        for (String bad : new String[] {"1 2", "$a = 1", "(1 + 2", "\"open"}) {
            try {
                eval(bad);
                fail(bad);
            } catch (ExprEvalError e) {
                assertEquals("Invalid expression", e.getMessage());
                assertTrue(bad, e.getCause() instanceof ParseException || e.getCause() instanceof TokenMgrError);
            }
        }
    }

    @Test
    public void equalityInstanceofClassAndShortCircuits() {
        assertEquals(Boolean.TRUE, eval("$a.count == 1"));
        // Numeric equality crosses types: Long 1 equals 1.0, and the char a equals 97.
        assertEquals(Boolean.FALSE, eval("$a.count != 1.0"));
        assertEquals(Boolean.TRUE, eval("'a' == 97"));
        assertEquals(Boolean.TRUE, eval("$a.s instanceof java.lang.String"));
        assertEquals(Boolean.FALSE, eval("$a.count instanceof java.lang.String"));
        assertEquals(String.class, eval("java.lang.String.class"));
        assertNull(eval("$a.none"));
        assertEquals(Boolean.TRUE, eval("null == $a.none"));
        // && and || short-circuit, so the null $a.none is never dereferenced.
        assertEquals(Boolean.FALSE, eval("$a.none != null && $a.none.length() > 0"));
        assertEquals(Boolean.TRUE, eval("$a.none == null || $a.none.length() > 0"));
    }
}
