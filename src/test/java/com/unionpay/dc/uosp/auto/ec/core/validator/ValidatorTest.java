/*
 * Each test starts from the project built in buildProject, then changes it and runs
 * ProjectValidator through validate. validate collects the info, warning and error messages into
 * three lists, and assertErrors compares the errors regardless of order. buildProject points the
 * home property at the temporary folder and installs a test runtime whose schemas come from prj.
 * Helpers such as flow, link, echo, var and external add components to prj. clear resets the home
 * property, the adaptor cache and the runtime after every test, so no test depends on another.
 */
package com.unionpay.dc.uosp.auto.ec.core.validator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.unionpay.dc.uosp.auto.ec.core.Environment;
import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.TestRuntime;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.activity.AbstractActivityConfigView;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.IActivity;
import com.unionpay.dc.uosp.auto.ec.core.activity.IConfig;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.ExternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.InternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ParaExitActElement;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectWriter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Project validation, JavaScript check, execution-time check and schema-change propagation,
 * on a project built here: main = Start -> Act1 -> Act2 -> End, Act1/Act2 of the adaptor "demoAdp"
 * (config view {@link EchoView}: input msg:String, output count:Integer).
 */
public class ValidatorTest {

	/** Config view of the test adaptor, loaded through AdaptorManager. */
	public static class EchoView extends AbstractActivityConfigView {
		/**
		 * initView does nothing; only the parameter definitions and the two input checks below
		 * matter to validation.
		 */
		public void initView(IConfig c) {}
		public List getInputDef() { return Arrays.asList(new ParameterDef("msg", StringType.getInstance())); }
		public List getOutputDef() { return Arrays.asList(new ParameterDef("count", IntegerType.getInstance())); }
		/**
		 * Input values are expressions, so the literal - arrives with its quotes; that value alone
		 * is refused.
		 */
		public boolean canSave(Map in) { return !"\"-\"".equals(in.get("msg")); }
		/**
		 * An empty string literal yields this suffix, which the validator reports as "Activity
		 * \"Act1\" needs a message"; null means no complaint.
		 */
		public String compileActView(Map in) { return "\"\"".equals(in.get("msg")) ? " needs a message" : null; }
	}

	/**
	 * Named as the implementation class in echo(); it adds no members of its own.
	 */
	public static class Echo implements IActivity {}

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private final ProjectFactory f = ProjectFactory.getInstance();
	private Project prj;
	private IEAISchemaDef person;
	private InternalFunction add;
	private Workflow main;
	private ActivityElement act1, act2;
	/**
	 * Filled by the listener in validate() and cleared at the start of each call.
	 */
	private final List infos = new ArrayList(), warns = new ArrayList(), errors = new ArrayList();

	@Before
	public void buildProject() throws Exception {
		// Project files, including those written by save(), resolve under the temporary root.
		System.setProperty(Environment.HOME_PROPERTY, tmp.getRoot().getPath());
		prj = f.createProject("demo");
		// getCurPrjSchemas builds schemas from prj's definitions on every call, so definitions a
		// test adds later are seen as well.
		IEAIRuntime.init(new TestRuntime(prj, IEAIRuntime.STUDIO) {
			public Collection getCurPrjSchemas() {
				List l = new ArrayList();
				for (Object d : prj.getSchemaDefs()) l.add(((IEAISchemaDef) d).createSchema());
				return l;
			}
		});
		person = f.createIEAISchemaDef("demo", "Person");
		person.add(new SchemaLeafNodeDef(person, "age", 1));
		prj.addComponent(person);
		var("greeting", StringType.getInstance(), "hello");
		add = f.createInternalFunction("add");
		add.setNameSpace("demo");
		add.setReturnType(IntegerType.getInstance());
		add.setImplSrcCode("return 1 + 2;");
		prj.addComponent(add);
		act1 = echo(1, "Act1");
		act2 = echo(2, "Act2");
		// Act2's input reads the environment variable greeting, and its precondition compares
		// Act1's Integer output, so the baseline has only Boolean conditions.
		act2.getInputExprs().put("msg", "$env.greeting");
		act2.getPreConditions().add("$Act1.count > 3");
		// Ids run 0..3 from Start to End, with Act1 and Act2 at 1 and 2.
		main = flow("main", start(), act1, act2, new EndActElement("End", 3));
	}

	@After
	public void clear() {
		System.clearProperty(Environment.HOME_PROPERTY);
		// Emptied so that adaptors loaded for demoAdp don't carry over into the next test.
		ProjectAdaptorCache.getInstance().clear();
		IEAIRuntime.init(null);
	}

	@Test
	public void validatesAProjectAndNamesEachFault() throws Exception {
		// The untouched project must validate with no errors and an info line per workflow.
		assertTrue(validate());
		assertEquals(Collections.EMPTY_LIST, errors);
		assertTrue(infos.contains("Validating workflow main..."));

		act2.setPreConditions(new ArrayList(Arrays.asList("$Act1.count")));
		// A second workflow named main: the duplicate is reported once for each of the two.
		prj.addComponent(f.createWorkflow("main"));
		IEAISchemaDef order = f.createIEAISchemaDef("demo", "Order");
		order.add(new IEAISchemaRef("demo.Nope", "item"));
		prj.addComponent(order);
		// The expected message is traced from the source: in "var x = ;" the ; sits at index 8, so
		// eight dots precede the caret.
		add.setImplSrcCode("var x = ;");
		assertFalse(validate());
		assertErrors("Error in precondition $Act1.count of activity Act2 in workflow main: The type of the expression is not Boolean.",
				"Duplicate workflow name: main.", "Duplicate workflow name: main.", // each of the two is reported
				"Structure definition demo.Order: the node item refers to the structure demo.Nope, which is not found.",
				"Line 1: syntax error\r\nvar x = ;\r\n........^");
	}

	@Test
	public void jsCompilerReportsEachSyntaxErrorOnceWithItsLineAndWarningsApart() {
		JSCompiler js = new JSCompiler();
		js.compileJSFunction(add);
		// add's body "return 1 + 2;" compiles with neither errors nor warnings.
		assertEquals(0, js.getError().length + js.getWarning().length);
		// Each line is reported once with its own number; in "var b = 1 +;" the ; sits at index
		// 11, hence eleven dots.
		js.compileJSFunctionCode("var a = ;\nvar b = 1 +;");
		assertEquals(Arrays.asList("Line 1: syntax error\r\nvar a = ;\r\n........^",
				"Line 2: syntax error\r\nvar b = 1 +;\r\n...........^"), Arrays.asList(js.getError()));
		// An octal-looking literal is only a warning and leaves the error list empty.
		js.compileJSFunctionCode("return 08;");
		assertEquals(0, js.getError().length);
		assertTrue(js.getWarning()[0].startsWith("Line 1: illegal octal literal digit 8"));
		// new char[3000] is all '\0', so replacing gives 3000 '(' characters; nesting that deep
		// must give exactly one error, not a crash.
		String deep = new String(new char[3000]).replace('\0', '(');
		js.compileJSFunctionCode("return " + deep + "1" + deep.replace('(', ')') + ";");
		String[] errors = js.getError();
		assertEquals(1, errors.length);
		assertTrue(errors[0], errors[0].contains("Too deep recursion while parsing"));
	}

	@Test
	public void execTimeMapsEachActToThePredecessorsNotStartingBeforeIt() throws Exception {
		BasicActElement a1 = timed(1, ActivityExeTimeConfig.REL_FLOW, 10, null), a2 = timed(2, ActivityExeTimeConfig.REL_FLOW, 9, null);
		// new String gives a4 a state equal to, but not the same object as, a3's, so states must
		// match by value for a4 to be flagged.
		BasicActElement a3 = timed(3, ActivityExeTimeConfig.REL_ACT, 1, "finish"), a4 = timed(4, ActivityExeTimeConfig.REL_ACT, 1, new String("finish"));
		// a5 relates to another state and a6 at 11:00 follows a1, so neither appears in the
		// result.
		BasicActElement a5 = timed(5, ActivityExeTimeConfig.REL_ACT, 1, "start"), a6 = timed(6, ActivityExeTimeConfig.REL_FLOW, 11, null);
		Workflow w = flow("timed", start(), a1, a2, a3, a4, a5, a6);
		Map expected = new HashMap();
		expected.put(a2, Arrays.asList(a1)); // 9:00 after the flow starts, a1 at 10:00
		expected.put(a4, Arrays.asList(a3)); // same time after the same state of the same act
		// The result maps each offending act to the list of its predecessors that don't start
		// before it.
		assertEquals(expected, ExecTimeValidator.checkFlowActsExecTime(w));
	}

	@Test
	public void schemaChangesRetypeOrResetTheirUsers() throws Exception {
		// Four users of Person: an environment variable, a parameter, an array parameter and a
		// node of Order.
		EnvVariant who = var("who", person.createSchema(), null);
		main.setInput(new ArrayList(Arrays.asList(new ParameterDef("p", person.createSchema()),
				new ParameterDef("team", DataTypeFactory.getInstance().getArrayTypeInstance(person.createSchema(), 1)))));
		IEAISchemaDef order = f.createIEAISchemaDef("demo", "Order");
		order.add(new IEAISchemaRef("demo.Person", "buyer"));
		prj.addComponent(order);

		IEAISchemaDef human = person.getClone();
		human.setName("Human");
		// Replacing Person by a renamed clone under its id retypes every user, arrays included:
		// demo.Human and demo.Human[].
		prj.updateComponent(Integer.valueOf(person.getID()), human);
		assertEquals("demo.Human", who.getDataType().getTypeName());
		assertEquals("demo.Human", ((ParameterDef) main.getInput().get(0)).getTypeName());
		assertEquals("demo.Human[]", ((ParameterDef) main.getInput().get(1)).getTypeName());
		assertEquals("demo.Human", order.getNode("buyer").getTypeName());

		// Removing the definition resets its users: the variable and both parameters fall back to
		// Integer, the value to Long 0, and Order loses its buyer node.
		prj.removeComponent(human);
		assertEquals("Integer", who.getDataType().getTypeName());
		assertEquals(Long.valueOf(0), who.getValue());
		assertEquals("Integer", ((ParameterDef) main.getInput().get(0)).getTypeName());
		assertEquals("Integer", ((ParameterDef) main.getInput().get(1)).getTypeName());
		assertEquals(0, order.getChildCount());
	}

	@Test
	public void namesMustBeValidAndUniqueAndValuesFitTheirType() throws Exception {
		var("n", StringType.getInstance(), "one");
		// Both n variables are reported, and the second one's Long value doesn't fit its String
		// type.
		var("n", StringType.getInstance(), Long.valueOf(1));
		flow("bad name");
		// Renaming Act2 to Act1 clashes within main; each of the two activities is reported.
		act2.setName("Act1");
		Workflow w = flow("w");
		w.setInput(new ArrayList(Arrays.asList(new ParameterDef("x", StringType.getInstance()), new ParameterDef("x", StringType.getInstance()))));
		// The calendar flag is set with no calendar name.
		flow("cal").setUseCalendar(true);
		assertFalse(validate());
		assertErrors("Duplicate variable name: n.", "Duplicate variable name: n.", "Invalid value of variable n: 1.",
				"Invalid workflow name: bad name.", "Duplicate activity name Act1 in workflow main.", "Duplicate activity name Act1 in workflow main.",
				"Duplicate parameter name x in w.", "The workflow uses a calendar, but no calendar name is set.");
	}

	@Test
	public void edgesMustMatchTheLinksAndBranchesReachTheirExit() throws Exception {
		// One edge starts at an undefined id 42; the other joins Act1 (1) and End (3), which have
		// no link between them.
		main.getFlowChartInfo().getEdgeInfos().add(new FlowEdgeInfo(42, 1));
		main.getFlowChartInfo().getEdgeInfos().add(new FlowEdgeInfo(1, 3));
		// Parallel structure: entry id 1, exit id 4 tied back with entry flag 1, and both branches
		// carry parent entry flag 1.
		ParaEntryActElement entry = new ParaEntryActElement("Para", 1, 0);
		entry.setSupportedTransaction(true);
		ParaExitActElement exit = new ParaExitActElement("ParaEnd", 4, 0);
		exit.setEntryFlag(1);
		ActivityElement b1 = new ActivityElement(2, "B1", null, 0), b2 = new ActivityElement(3, "B2", null, 0);
		b1.setParentEntryFlag(1);
		b2.setParentEntryFlag(1);
		Workflow para = flow("para", start(), entry, b1, exit); // B2 leaves the entry but never reaches the exit
		// link adds only Para -> B2, so B2 has no path to ParaEnd.
		link(para, entry, b2);
		para.getActivities().add(b2);
		assertFalse(validate());
		assertErrors("The source activity (ID 42) of the edge is not defined.", "The activities Act1 and End are not linked to each other.",
				"Workflow para: the branch through activity B2 does not reach the exit of its parallel structure.");
	}

	@Test
	public void conditionsMustBeBoolean() throws Exception {
		act2.setPreConditions(new ArrayList(Arrays.asList("$Act1.count")));
		act2.setPostCondition(new ArrayList(Arrays.asList("$Act2.count + 1")));
		// The relation condition toward successor id 2 is a string literal.
		act1.getSucBranchCondition().put(2, "\"yes\"");
		LoopExitActElement loop = new LoopExitActElement("Loop", 1);
		// Each of the four conditions is a non-Boolean expression, and each is reported with its
		// own kind: precondition, postcondition, relation condition or condition.
		loop.getLoopConditions().add("$Act9.count");
		flow("loop", start(), loop);
		assertFalse(validate());
		String not = ": The type of the expression is not Boolean.";
		assertErrors("Error in precondition $Act1.count of activity Act2 in workflow main" + not,
				"Error in postcondition $Act2.count + 1 of activity Act2 in workflow main" + not,
				"Error in relation condition \"yes\" of activity Act1 in workflow main" + not,
				"Error in condition $Act9.count of activity Loop in workflow loop" + not);
	}

	@Test
	public void inputsAreTypedAgainstTheInputsOfTheActivityView() throws Exception {
		// Act1 sends the empty literal that compileActView refuses, plus an input nope that
		// EchoView doesn't define.
		act1.getInputExprs().put("msg", "\"\"");
		act1.getInputExprs().put("nope", "1");
		// count is an Integer, but msg is a String input.
		act2.getInputExprs().put("msg", "$Act1.count");
		ActivityElement act3 = echo(3, "Act3");
		act3.getInputExprs().put("msg", "\"-\"");
		flow("more", start(), act3);
		assertFalse(validate());
		// Validation removes the undefined input and reports it as info, not as an error.
		assertFalse("an input the view does not define is dropped", act1.getInputExprs().containsKey("nope"));
		assertTrue(infos.contains("Cannot resolve the type of input nope of activity Act1 in workflow main; the input is removed."));
		assertErrors("Activity \"Act1\" needs a message", "Invalid activity input: {msg=\"-\"}, at [msg] in Act3 of workflow more.",
				"Invalid activity input: Cannot convert from $Act1.count to String., at $Act1.count in Act2 of workflow main.");
	}

	@Test
	public void callWorkflowActsUseTheCalledFlowsParameters() throws Exception {
		Workflow sub = flow("sub");
		sub.setInput(new ArrayList(Arrays.asList(new ParameterDef("n", IntegerType.getInstance()))));
		sub.setOutput(new ArrayList(Arrays.asList(new ParameterDef("res", IntegerType.getInstance()))));
		CallWorkflowActElement call = new CallWorkflowActElement("Call", 1);
		// The conditions below refer to $Call.n and $Call.res, the called workflow's input and
		// output names.
		call.setActID("Call");
		call.setCallProjectName("demo");
		call.setCallWorkFlowName("sub");
		// instanceName is passed as well and must not count as an unknown input.
		call.getInputExprs().put("instanceName", "\"first\"");
		call.getPreConditions().add("$Call.n > 0");
		call.getPostConditions().add("$Call.res > 0");
		EndActElement end = new EndActElement("End", 2);
		end.getPreConditions().add("$Call.res > 1");
		flow("caller", start(), call, end);
		boolean valid = validate();
		assertEquals(Collections.EMPTY_LIST, errors);
		assertTrue(valid);
	}

	@Test
	public void functionsAreCheckedByKind() throws Exception {
		// The octal literal must surface as the only warning.
		add.setImplSrcCode("return 08;");
		// Math.abs with an Integer parameter matches; a missing class and a String parameter each
		// give one error.
		external("abs", "java.lang.Math", IntegerType.getInstance());
		external("nocls", "no.Such", IntegerType.getInstance());
		external("badsig", "java.lang.Math", StringType.getInstance());
		assertFalse(validate());
		assertEquals(1, warns.size());
		assertTrue(warns.get(0).toString().startsWith("Line 1: illegal octal literal digit 8"));
		assertErrors("Class no.Such of the external function is not found.", "No method matches the function definition 'Integer abs(String)'.");
	}

	@Test
	public void projectsThatImportEachOtherAreValidated() throws Exception {
		// The second and third saves make demo and other import each other, so resolving prj's
		// import of other runs in a cycle.
		save(f.createProject("other", 50), null); // an import needs the project's file
		save(f.createProject("demo", 50), "other");
		save(f.createProject("other", 50), "demo");
		prj.addComponent(f.createImpProject("other"));
		validate(); // gathering the functions over the imports ends
		assertEquals(Collections.EMPTY_LIST, errors);
		assertTrue(prj.getAllFunctions().contains(add));
	}

	private void save(Project p, String imported) throws Exception {
		if (imported != null)
			p.addComponent(f.createImpProject(imported));
		// The path comes from Environment under the home set in buildProject; parent folders are
		// created first.
		File file = new File(Environment.getInstance().getProjectPath(p.getName()));
		file.getParentFile().mkdirs();
		ProjectWriter.getInstance().write(file.getPath(), p);
	}

	/**
	 * The lists are cleared so each call reports only its own messages.
	 */
	private boolean validate() {
		infos.clear();
		warns.clear();
		errors.clear();
		return new ProjectValidator().validate(prj, new IValidationStatusListener() {
			public void info(String s) { infos.add(s); }
			public void warn(String s) { warns.add(s); }
			public void error(String s) { errors.add(s); }
		});
	}

	private void assertErrors(String... expected) {
		List want = new ArrayList(Arrays.asList(expected));
		List got = new ArrayList(errors);
		// Both lists are sorted, so order doesn't matter but duplicates still count.
		Collections.sort(want);
		Collections.sort(got);
		assertEquals(want, got);
	}

	/**
	 * The definition names the demoAdp adaptor and the Echo classes.
	 */
	private ActivityElement echo(int id, String name) {
		ActivityDef def = new ActivityDef();
		def.setName("Echo");
		def.setAdaptorName("demoAdp");
		def.setImpClassName(Echo.class.getName());
		def.setConfigViewClassName(EchoView.class.getName());
		ActivityElement act = new ActivityElement(id, name, def, 0);
		// The actID equals the name, matching references such as $Act1.count.
		act.setActID(name);
		return act;
	}

	private static ActivityElement start() {
		// Start has id 0 and no definition.
		ActivityElement act = new ActivityElement(0, "Start", null, 0);
		act.setActID("Start");
		return act;
	}

	private static BasicActElement timed(int id, int relFlag, int hour, String state) {
		// Builds an activity named A<id> with an execution-time config relative to the flow or to
		// an act, at the given hour.
		ActivityExeTimeConfig cfg = new ActivityExeTimeConfig();
		cfg.setRelFlag(relFlag);
		cfg.setHour(hour);
		cfg.setActId(7); // the act a REL_ACT time relates to
		cfg.setActState(state);
		ActivityElement act = new ActivityElement(id, "A" + id, null, 0);
		act.setExeTimeCfg(cfg);
		return act;
	}

	/** A workflow of the given activities linked one after another, added to the project. */
	private Workflow flow(String name, BasicActElement... acts) throws Exception {
		// Activities are added in order, and each is linked to the one before it; the workflow
		// joins prj before it is returned.
		Workflow w = f.createWorkflow(name);
		for (int i = 0; i < acts.length; i++) {
			w.getActivities().add(acts[i]);
			if (i > 0) link(w, acts[i - 1], acts[i]);
		}
		prj.addComponent(w);
		return w;
	}

	private static void link(Workflow w, BasicActElement from, BasicActElement to) {
		// Updates both neighbour lists and adds a flow-chart edge, the three records the edge
		// checks compare.
		from.getSucceedingActs().add(to);
		to.getPreActs().add(from);
		w.getFlowChartInfo().getEdgeInfos().add(new FlowEdgeInfo(from.getID(), to.getID()));
	}

	private EnvVariant var(String name, IDataType type, Object value) throws Exception {
		// Adds a typed environment variable with the given value to prj and returns it for later
		// checks.
		EnvVariant var = f.createEnvVariant(name);
		var.setDataType(type);
		var.setValue(value);
		prj.addComponent(var);
		return var;
	}

	/** A static function Integer &lt;cls&gt;.abs(&lt;paramType&gt;). */
	private void external(String name, String cls, IDataType paramType) throws Exception {
		// Every external function maps to abs on cls with an Integer return type, and only the
		// parameter type varies.
		ExternalFunction fn = f.createExternalFunction(name);
		fn.setNameSpace("demo");
		fn.setClassName(cls);
		fn.setMethodName("abs");
		fn.setReturnType(IntegerType.getInstance());
		fn.setParams(new ArrayList(Arrays.asList(new ParameterDef("x", paramType))));
		prj.addComponent(fn);
	}
}
