/*
 * Checks the flow-chart rendering helpers on one workflow built by flow(): Start, a loop entry, a
 * sub-workflow call, a loop exit tied back to the entry, and End, placed left to right and chained
 * by edges, plus a loop structure box and a cyan comment. Images from FlowSnapshotGenerator are
 * probed pixel by pixel through differs. Node info is compared with the model's bounds, and icon
 * choice is checked by activity kind and from an adaptor folder. Label wrapping and layering are
 * checked on graphs that GraphHelper builds.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.AssistElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CallWorkflowActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.CommentElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EndActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowEdgeInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.FlowVertexInfo;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopEntryActElement;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.LoopExitActElement;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.JLabel;

import org.jgraph.graph.DefaultGraphModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Flow snapshots (run headless): Start -> [loop: LoopIn -> Sub -> LoopOut] -> End, with a comment.
 */
public class FlowSnapshotTest {

	/**
	 * Read back at (150, 100), a point inside the loop's structure bounds (x 140..540, y 20..110)
	 * but below every vertex, which all span y 40..80.
	 */
	private static final Color LOOP_FILL = new Color(255, 255, 200);

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static Workflow flow() {
		Workflow flow = new Workflow("main", 1);
		flow.getActivities().add(new ActivityElement(0, "Start", null, 1));
		flow.getActivities().add(new LoopEntryActElement("LoopIn", 1));
		flow.getActivities().add(new CallWorkflowActElement("Sub", 2));
		LoopExitActElement exit = new LoopExitActElement("LoopOut", 3);
		exit.setEntryFlag(1);
		flow.getActivities().add(exit);
		flow.getActivities().add(new EndActElement("End", 4));
		// Each vertex is 80 wide, so Start covers x 20..100 and End 600..680, leaving the gaps
		// 100..160 and 520..600 that the edge checks probe at x 130 and x 570.
		int[] xs = {20, 160, 300, 440, 600};
		for (int id = 0; id < xs.length; id++) {
			FlowVertexInfo v = vertex(flow, id, new Rectangle(xs[id], 40, 80, 40));
			// Linking each id to the one before gives the edges 0->1, 1->2, 2->3 and 3->4.
			if (id > 0)
				flow.getFlowChartInfo().getEdgeInfos().add(new FlowEdgeInfo(id - 1, id));
			// Only the loop entry carries the structure box; its bounds span from LoopIn (160) to
			// LoopOut (ending at 520).
			if (id == 1) {
				v.setStructBounds(new Rectangle(140, 20, 400, 90));
				v.setBdColor(Color.BLUE);
				v.setBkgColor(LOOP_FILL);
			}
		}
		// The comment covers x 20..140, y 150..190, below all vertices, so (30, 185) lies inside
		// it.
		flow.getFlowChartInfo().getAssistantMap().put(new Rectangle(20, 150, 120, 40), new CommentElement(10, Color.CYAN, "note"));
		return flow;
	}

	private static FlowVertexInfo vertex(Workflow flow, int id, Rectangle bounds) {
		FlowVertexInfo v = new FlowVertexInfo(id);
		v.setBounds(bounds);
		// Keys are boxed activity ids; bounds() looks them up the same way.
		flow.getFlowChartInfo().getActivityLocations().put(new Integer(id), v);
		return v;
	}

	private static Rectangle bounds(Workflow flow, int id) {
		return ((FlowVertexInfo) flow.getFlowChartInfo().getActivityLocations().get(new Integer(id))).getBounds().getBounds();
	}

	/** whether a pixel in r differs from the colour at (0,0) (or, with other, from other's pixel) */
	private static boolean differs(BufferedImage img, Rectangle r, BufferedImage other) {
		// Both loops stop at the image edge, so a rectangle reaching past the image is checked
		// only where it overlaps it.
		for (int x = r.x; x < Math.min(r.x + r.width, img.getWidth()); x++)
			for (int y = r.y; y < Math.min(r.y + r.height, img.getHeight()); y++) {
				// With no other image, the top-left pixel stands for the background; with one, the
				// matching pixel of other is the reference, and a pixel outside other is compared
				// with its own bitwise complement, which never equals it, so it counts as a
				// difference.
				int base = other == null ? img.getRGB(0, 0) : x < other.getWidth() && y < other.getHeight() ? other.getRGB(x, y) : ~img.getRGB(x, y);
				if (img.getRGB(x, y) != base)
					return true;
			}
		return false;
	}

	private static byte[] png(int w, int h) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// TYPE_INT_RGB starts all zero, so this is a black PNG of w x h whose size can be read
		// back from an icon.
		ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "png", out);
		return out.toByteArray();
	}

	@Test
	public void defSnapshotDrawsActivitiesEdgesStructuresAndComments() {
		Workflow flow = flow();
		BufferedImage img = FlowSnapshotGenerator.generateDefSnapshot(flow);
		assertNotNull(img);
		// vertices are auto-sized to icon and label, so the image holds each vertex from its origin
		for (int id = 0; id < 5; id++) {
			Rectangle r = bounds(flow, id);
			assertTrue("vertex " + id, img.getWidth() > r.x + 16 && img.getHeight() > r.y + 16);
			// Passing null as other checks that something other than the background colour is
			// drawn inside each vertex's bounds.
			assertTrue("vertex " + id, differs(img, r, null));
		}
		// A one-pixel column through the whole height of the gap between Start (ending at 100) and
		// LoopIn (starting at 160).
		assertTrue("edge Start->LoopIn", differs(img, new Rectangle(130, 0, 1, img.getHeight()), null));
		assertTrue("edge LoopOut->End", differs(img, new Rectangle(570, 0, 1, img.getHeight()), null));
		assertEquals("loop box", LOOP_FILL.getRGB(), img.getRGB(150, 100));
		assertEquals("comment", Color.CYAN.getRGB(), img.getRGB(30, 185));
		// Rendering auto-sizes the vertices in the image but must leave Start's stored bounds as
		// flow() set them.
		assertEquals("the model's bounds stay", new Rectangle(20, 40, 80, 40), bounds(flow, 0));
		// A workflow with no activities gives null, not an empty image.
		assertNull(FlowSnapshotGenerator.generateDefSnapshot(new Workflow("empty", 2)));
	}

	@Test
	public void actNodesInfoGivesTheVertexBounds() {
		Workflow flow = flow();
		// One entry per activity; each entry's x, y, width and height must equal that activity's
		// stored bounds.
		ActNodeInfoInCore[] infos = FlowSnapshotGenerator.getActNodesInfo(flow);
		assertEquals(5, infos.length);
		for (int i = 0; i < infos.length; i++) {
			ActNodeInfoInCore n = infos[i];
			assertEquals(bounds(flow, n.getId()), new Rectangle(n.getX(), n.getY(), n.getWidth(), n.getHeight()));
		}
	}

	@Test
	public void snapshotMarksTheRunningActivity() {
		Workflow flow = flow();
		BufferedImage plain = FlowSnapshotGenerator.generateDefSnapshot(flow);
		// Only the first argument, the names of running activities, is given; the other twelve are
		// null.
		BufferedImage marked = FlowSnapshotGenerator.generateSnapshot(flow, Arrays.asList(new String[] {"Sub"}), null, null, null,
				null, null, null, null, null, null, null, null);
		assertNotNull(marked);
		// Sub (id 2) must render differently from the plain snapshot, while End (id 4) must stay
		// pixel-identical.
		assertTrue(differs(marked, bounds(flow, 2), plain));
		assertFalse(differs(marked, bounds(flow, 4), plain));
	}

	@Test
	public void iconsByKindAndFromTheAdaptorFolder() throws Exception {
		Workflow flow = flow();
		// assertSame requires the shared BaseFlowIcons instances; the loop entry and loop exit
		// both map to ICON_LOOP.
		assertSame(BaseFlowIcons.ICON_STATR, FlowIconHelper.getActIcon(flow, 0));
		assertSame(BaseFlowIcons.ICON_LOOP, FlowIconHelper.getActIcon(flow, 1));
		assertSame(BaseFlowIcons.ICON_SUBFLOW, FlowIconHelper.getActIcon(flow, 2));
		assertSame(BaseFlowIcons.ICON_LOOP, FlowIconHelper.getActIcon(flow, 3));
		assertSame(BaseFlowIcons.ICON_END, FlowIconHelper.getActIcon(flow, 4));
		((FlowVertexInfo) flow.getFlowChartInfo().getActivityLocations().get(new Integer(4))).setIconInfo(png(5, 7));
		assertEquals(7, FlowIconHelper.getActIcon(flow, 4).getIconHeight());

		File icons = new File(tmp.getRoot(), "adaptors/Shell/icon");
		assertTrue(icons.mkdirs());
		ImageIO.write(new BufferedImage(6, 9, BufferedImage.TYPE_INT_RGB), "png", new File(icons, "shell.png"));
		// Adaptor icons are looked up under <ieai.home>/adaptors/<adaptor>/icon; the finally block
		// clears the property so later tests don't see it.
		System.setProperty("ieai.home", tmp.getRoot().getPath());
		try {
			assertEquals(6, WorkFlowIconHelper.getIcon("shell.png", "Shell").getIconWidth());
			ActivityDef def = new ActivityDef();
			def.setAdaptorName("Shell");
			def.setIconPath("shell.png");
			flow.getActivities().add(new ActivityElement(5, "Run", def, 1));
			vertex(flow, 5, new Rectangle(20, 250, 80, 40));
			// The definition names the adaptor Shell and icon shell.png, so the activity's icon is
			// the 6x9 file written above, height 9.
			assertEquals(9, FlowIconHelper.getActIcon(flow, 5).getIconHeight());
		} finally {
			System.clearProperty("ieai.home");
		}
	}

	@Test
	public void redFilterUndefinedActivityLongNameAndAssistShape() throws Exception {
		// RedFilter turns blue into red (and red into blue), keeping green and alpha
		assertEquals(0xffff0000, new RedFilter().filterRGB(0, 0, 0xff0000ff));
		// Worked case: 0x8012ab34 has alpha 80, red 12, green ab, blue 34; swapping the red and
		// blue bytes gives 0x8034ab12.
		assertEquals(0x8034ab12, new RedFilter().filterRGB(0, 0, 0x8012ab34));

		// an activity without its definition is drawn (no icon) instead of failing
		Workflow flow = flow();
		flow.getActivities().add(new ActivityElement(5, "NoDef", null, 1));
		vertex(flow, 5, new Rectangle(20, 250, 80, 40));
		// A width of -1 marks an icon with no image behind it, which is what an activity without a
		// definition gets.
		assertEquals(-1, FlowIconHelper.getActIcon(flow, 5).getIconWidth());
		assertTrue(differs(FlowSnapshotGenerator.generateDefSnapshot(flow), bounds(flow, 5), null));

		// a long name is wrapped into well-formed centred HTML
		flow.getActivity(5).setName("A rather long activity name to wrap");
		FlowGraph graph = new FlowGraph(new DefaultGraphModel());
		// Built with true here; the editor-view graph below is built with false.
		new GraphHelper().initGraph(flow, graph, true);
		Object cell = GraphHelper.getBasicActCellByKey(graph, 5, graph.getRoots());
		// The cell's renderer component is a JLabel whose text holds the wrapped name.
		JLabel label = (JLabel) graph.getGraphLayoutCache().getMapping(cell, false).getRendererComponent(graph, false, false, false);
		assertTrue(label.getText(), label.getText().startsWith("<html><center>") && label.getText().endsWith("</center></html>"));

		// in the editor view an assist shape lies behind the activities: End stays readable on an oval
		flow = flow();
		AssistElement oval = new AssistElement(11, Color.ORANGE);
		oval.setIsRectangle(false);
		// The oval spans x 570..710, y 20..110 and so covers End entirely (x 600..680, y 40..80).
		flow.getFlowChartInfo().getAssistantMap().put(new Rectangle(570, 20, 140, 90), oval);
		graph = new FlowGraph(new DefaultGraphModel());
		new GraphHelper().initGraph(flow, graph, false);
		BufferedImage img = GraphHelper.getImage(graph);
		Rectangle end = bounds(flow, 4);
		// Orange has red 255, so any pixel with red below 100 inside End's bounds (starting 4
		// pixels in) shows End drawn over the oval.
		boolean dark = false;
		for (int x = end.x + 4; x < end.x + end.width; x++)
			for (int y = end.y; y < end.y + end.height; y++)
				dark |= new Color(img.getRGB(x, y)).getRed() < 100;
		assertTrue("End label over the oval", dark);
	}
}
