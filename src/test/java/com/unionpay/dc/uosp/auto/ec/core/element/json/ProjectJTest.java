/*
 * Checks the JSON mapping of projects. A sample document is parsed into a Project and the test
 * checks the environment variables, workflow priority, input parameters, flow-chart geometry and
 * edges, and the links between activities. Successors and predecessors appear in the JSON only as
 * IDs, and the test checks that parsing resolves them to the element objects themselves. Two
 * smaller tests cover writing an end activity as its own JSON type and refusing JSON whose root is
 * not a Project.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.BasicActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.telnolix.json.parser.JsonParseException;

import java.awt.Rectangle;

import org.junit.Test;

public class ProjectJTest {

	/** The sample project in the form JsonWriter gives (single quotes stand for double ones). */
	private static final String DEMO = ("{'Project':{'ID':0,'Name':'demo','NameSpace':'demo',"
			+ "'EnvVariants':[{'EnvVariant':{'ID':1,'Name':'greeting','NameSpace':'demo','IEAIType':'String','Value':'hello'}}],"
			+ "'Workflows':[{'Workflow':{'ID':3,'Name':'main','NameSpace':'demo','Priority':5,"
			+ "'InputParameterDefs':[{'Name':'who','ReadOnly':false,'IEAIType':'String'}],"
			+ "'FlowChartInfo':{'VertexInfos':[{'FlowVertexInfo':{'ID':1,'Rectangle':{'x':120,'y':20,'Width':40,'Height':40}}}],"
			+ "'EdgeInfos':[{'FlowEdgeInfo':{'StartID':0,'TargetID':1,'LineStyle':0,'ID':0,'ParentEntryFlag':-1,'Comment':'go'}}]},"
			+ "'ActElements':["
			+ "{'ActivityElement':{'ID':0,'Name':'Start','ParentEntryFlag':-1,'ActID':'Start',"
			+ "'SucceedingActivity':[{'ID':1}],'BranchCondition':[{'Item':{'ID':1,'Value':''}}]}},"
			+ "{'ActivityElement':{'ID':1,'Name':'Step1','ParentEntryFlag':-1,'ActID':'Step1',"
			+ "'ActivityInfo':{'Name':'Echo','AdaptorName':'demoAdp','ImpClassName':'demo.EchoActivity'},"
			+ "'SucceedingActivity':[{'ID':2}],'PreActivities':[{'ID':0}],"
			+ "'InputExpressions':[{'InputExpression':{'path':'msg','formula':'$env.greeting'}}]}},"
			+ "{'EndActElement':{'ID':2,'Name':'End','ParentEntryFlag':-1,'ActID':'End','PreActivities':[{'ID':1}]}}"
			+ "]}}]}}").replace('\'', '"');

	@Test
	public void buildsProjectWithLinkedActivitiesFromJson() throws Exception {
		// The single quotes in DEMO were already turned into double quotes, so this is valid JSON.
		Project p = ProjectJ.jsonToProject(DEMO);
		assertEquals("demo", p.getName());
		assertEquals("hello", ((EnvVariant) p.getVariantByName("greeting")).getValue());
		Workflow w = p.getWorkflowByName("main");
		assertEquals(5, w.getPriority());
		assertEquals("who", ((ParameterDef) w.getInput().get(0)).getName());
		// The locations are looked up by vertex ID 1, not by position, since only one vertex is
		// given, and the Rectangle fields x, y, Width and Height map onto java.awt.Rectangle.
		assertEquals(new Rectangle(120, 20, 40, 40), ((FlowVertexInfo) w.getFlowChartInfo().getActivityLocations().get(1)).getBounds());
		FlowEdgeInfo edge = (FlowEdgeInfo) w.getFlowChartInfo().getEdgeInfos().get(0);
		assertEquals(1, edge.getTargetID());
		// The edge's "Comment" field is read back through getAssistInfo.
		assertEquals("go", edge.getAssistInfo());

		// All three elements are fetched by their JSON IDs, 0, 1 and 2.
		BasicActElement start = w.getActivity(0), step = w.getActivity(1), end = w.getActivity(2);
		// acts equal by ID, so check the very objects
		assertSame(step, start.getSucceedingActs().get(0));
		// The JSON gives only the ID 2 under SucceedingActivity, so this checks that parsing
		// resolved it to the End element instance.
		assertSame(end, step.getSucceedingActs().get(0));
		assertSame(start, step.getPreActs().get(0));
		assertSame(step, end.getPreActs().get(0));
		// Branch conditions are keyed by the successor's ID, 1 here, and keep the empty value.
		assertEquals("", start.getSucBranchCondition().get(1));
		// Input expressions become a map from the target path to its formula text.
		assertEquals("$env.greeting", step.getInputExprs().get("msg"));
		assertEquals("demo.EchoActivity", ((ActivityElement) step).getActDef().getImpClassName());
		assertTrue(end instanceof EndActElement);
	}

	@Test
	public void plainEndActivityIsWrittenAsEndActElement() {
		Workflow plain = new Workflow("main", 3);
		plain.getActivities().add(new EndActElement("End", 2));
		// Converting to the JSON form keeps the element's kind, so an end activity is written as
		// EndActElementJ.
		assertTrue(new WorkflowJ(plain).getActElements().get(0) instanceof EndActElementJ);
	}

	@Test
	public void jsonThatIsNotAProjectIsRefused() throws Exception {
		try {
			// The root key here is "Workflow", so the parser rejects it with a JsonParseException
			// that has a fixed message.
			ProjectJ.jsonToProject("{\"Workflow\":{\"ID\":3}}");
			fail("not a project");
		} catch (JsonParseException e) {
			assertEquals("The json string is not a Project class.", e.getMessage());
		}
	}
}
