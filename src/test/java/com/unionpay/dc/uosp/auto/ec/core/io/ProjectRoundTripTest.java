/*
 * Checks that ProjectWriter and ProjectReader round-trip a project that covers schemas,
 * environment variables of several types, internal and external functions, and a workflow mixing
 * many element kinds with flow chart data. The main test writes the project, reads it back, writes
 * it again, expects the same text, and then checks sampled values on the loaded model. Further
 * tests cover base-info loading, StudioProjectReader regrouping UShell activities, and the
 * rejection of files that lack a required attribute. The write helper serialises to a UTF-8
 * string, which is used both for comparison and as the source for corrupted inputs.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import static org.junit.Assert.*;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.commons.adaptor.UShellModel;
import com.unionpay.dc.uosp.auto.ec.core.Environment;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.data.*;
import com.unionpay.dc.uosp.auto.ec.core.element.*;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.*;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.RetryExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.SkipExceptionCfg;
import com.unionpay.dc.uosp.auto.ec.core.io.project.*;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.awt.Color;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** ProjectWriter / ProjectReader / StudioProjectReader round trip. */
public class ProjectRoundTripTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Shared factory used to look up data types by name.
     */
    private static final DataTypeFactory TYPES = DataTypeFactory.getInstance();

    /** A project with every part the format holds, activities without adaptor. */
    private static Project richProject() throws Exception {
        // Building everything through ProjectFactory gives each component whatever ids and
        // defaults the factory assigns.
        ProjectFactory f = ProjectFactory.getInstance();
        Project p = f.createProject("rt");
        p.setNameSpace("rt");
        p.setDescription("round <trip> & back");
        p.setVersion(new Version(1, 2, 3));
        // address and item are unnamed inline schemas: address nests directly inside Person, and
        // item is the element schema of the items array.
        IEAISchemaDef address = new IEAISchemaDef("address");
        address.add(new SchemaLeafNodeDef(null, "city", 2));
        IEAISchemaDef item = new IEAISchemaDef("Schema");
        item.add(new SchemaLeafNodeDef(null, "sku", 2));
        IEAISchemaDef person = f.createIEAISchemaDef("rt", "Person");
        person.add(new SchemaLeafNodeDef(null, "name", 2));
        person.add(leaf("tags", ArrayType.parseArrayType("String[]")));
        person.add(address);
        person.add(leaf("items", ArraySchemaTypeDef.getInstance(item, 1)));
        p.addComponent(person);
        // The reference names rt.Team before Team has been added, so it holds only the qualified
        // name.
        person.add(new IEAISchemaRef("rt.Team", "team"));
        p.addComponent(f.createIEAISchemaDef("rt", "Team"));

        ArrayObject array = new ArrayObject(ArrayType.parseArrayType("Integer[]"));
        // Puts 7 at index 2 of an Integer[]; the test reads the same index back.
        array.setElement(new Long(7), new int[] {2});
        MapObject mapValue = new MapObject();
        mapValue.put("k", "v");
        // ann is a Person instance with only its name set.
        IEAIObject ann = person.createSchema().createIEAIObject();
        ann.setValue("name", "Ann");
        // Each row holds a variable name, a type and a value. The greeting contains <, &, > and
        // quotes so that the writer has to escape them.
        Object[][] variants = {{"greeting", TYPES.getDataTypeInstance("String"), "hello <world> & \"you\""},
                {"list", array.getType(), array}, {"map", TYPES.getDataTypeInstance("Map"), mapValue},
                {"who", new IEAISchemaRef("rt.Person"), ann}};
        for (Object[] v : variants) {
            EnvVariant env = f.createEnvVariant((String) v[0]);
            env.setDataType((IDataType) v[1]);
            env.setValue(v[2]);
            p.addComponent(env);
        }

        // An internal function with one Integer parameter whose body is plain source text.
        InternalFunction add = f.createInternalFunction("add");
        add.setParams(new ArrayList(Arrays.asList(new ParameterDef("x", TYPES.getDataTypeInstance("Integer"), "first"))));
        add.setImplSrcCode("return x + 1;");
        p.addComponent(add);
        // An external function that points at a static method by class and method name.
        ExternalFunction now = f.createExternalFunction("now");
        now.setClassName("java.lang.System");
        now.setMethodName("currentTimeMillis");
        p.addComponent(now);

        Workflow w = f.createWorkflow("main");
        w.setUseCalendar(true);
        w.getInput().add(new ParameterDef("person", new IEAISchemaRef("rt.Person")));
        w.getOutput().add(new ParameterDef("result", TYPES.getDataTypeInstance("Integer"), true, "sum"));
        w.setAssignees(new ArrayList(Arrays.asList(new UserInfo(new Long(11), "ann"))));
        w.setAssigneeGroups(new ArrayList(Arrays.asList(new RoleInfo(new Long(12), "ops"))));
        // The getter returns the general handler type, so a cast is needed to set the retry count
        // of 3.
        w.setExceptionHandler(new RetryExceptionCfg());
        ((RetryExceptionCfg) w.getExceptionHandler()).setRetryTime(3);

        // The def is null, so these activities need no adaptor files to be written or read.
        ActivityElement start = new ActivityElement(0, "Start", null, w.getID());
        ActivityElement step = new ActivityElement(1, "Step1", null, w.getID());
        // The remark holds literal entity text and must read back unchanged as "a &lt; b", not
        // decoded.
        step.setRemark("a &lt; b");
        step.setLevelOfPRI("7");
        step.getPreConditions().add("$env.list != null");
        step.setExceptionHandler(new SkipExceptionCfg());
        step.getExeTimeCfg().setHour(9);
        ((DefaultConfig) step.getActConfig()).put("execType", new Integer(2));
        Map inputs = step.getInputExprs();
        inputs.put("msg", "$env.greeting + \"<x>\"");
        // Inputs mix a plain expression string with the three mapping kinds, and then add copies
        // of each mapping kind with no source.
        Array2Array a2a = new Array2Array("$Start.list", 1);
        Array2Map a2m = new Array2Map("$Start.list");
        Map2Array m2a = new Map2Array("$env.map");
        a2a.setFieldExpressMap(new HashMap(Collections.singletonMap("sku", "$item.sku")));
        a2m.setKeyMappingExpress("$item.k");
        m2a.setMappingExpress("$value");
        inputs.put("arr", a2a);
        inputs.put("map", a2m);
        inputs.put("back", m2a);
        inputs.put("arr0", new Array2Array(null, 1)); // saved before their source is chosen
        inputs.put("map0", new Array2Map(null));
        inputs.put("back0", new Map2Array(null));
        // The loop entry has id 3; the exit has id 4 and points back at it through
        // setEntryFlag(3).
        LoopEntryActElement loop = new LoopEntryActElement("Loop", 3);
        loop.getLoopConditions().add("$Loop.i < 3");
        LoopExitActElement loopEnd = new LoopExitActElement("LoopEnd", 4);
        loopEnd.setEntryFlag(3);
        // Ids follow the order in flow: Start 0, Step1 1, Call 2, Loop 3, LoopEnd 4, End 5.
        BasicActElement call = new CallWorkflowActElement("Call", 2), end = new EndActElement("End", 5);
        BasicActElement[] flow = {start, step, call, loop, loopEnd, end};
        FlowChartInfo chart = w.getFlowChartInfo();
        // Links each element to the next in both directions. The branch condition is keyed by the
        // successor's index, and only Step1's edge (i == 1) gets "$Step1.ok". Edge i has id 100 +
        // i, and vertex i sits at x = 20 + 100*i.
        for (int i = 0; i < flow.length; i++) {
            flow[i].setActID(flow[i].getName());
            FlowVertexInfo vertex = new FlowVertexInfo(i);
            vertex.setBounds(new Rectangle(20 + 100 * i, 20, 40, 40));
            chart.getActivityLocations().put(new Integer(i), vertex);
            if (i + 1 < flow.length) {
                flow[i].getSucceedingActs().add(flow[i + 1]);
                flow[i + 1].getPreActs().add(flow[i]);
                flow[i].getSucBranchCondition().put(i + 1, i == 1 ? "$Step1.ok" : "");
                FlowEdgeInfo edge = new FlowEdgeInfo(i, i + 1);
                edge.setID(100 + i);
                chart.getEdgeInfos().add(edge);
            }
        }
        // Edge index 1 runs from Step1 to Call and has id 101; it is given a name and one bend
        // point.
        FlowEdgeInfo named = (FlowEdgeInfo) chart.getEdgeInfos().get(1);
        named.setName("ok");
        named.setBendList(Arrays.asList(new Point(7, 8)));
        AssistElement box = new AssistElement(200, Color.pink);
        CommentElement note = new CommentElement(201, Color.white, "note <1>");
        box.setBound(new Rectangle(5, 5, 50, 20));
        note.setBound(new Rectangle(70, 5, 50, 20));
        // Helpers are keyed by their bounding rectangle; the box and the note become the two
        // helpers counted at the end of the main test.
        chart.getAssistantMap().put(box.getBound(), box);
        chart.getAssistantMap().put(note.getBound(), note);
        // the order the reader rebuilds: ActivityElements, End, Call, loop entry, loop exit
        w.getActivities().addAll(Arrays.asList(start, step, end, call, loop, loopEnd));
        p.addComponent(w);
        return p;
    }

    /**
     * Creates a leaf whose type is set directly to the given data type.
     */
    private static SchemaLeafNodeDef leaf(String name, IDataType type) throws Exception {
        SchemaLeafNodeDef leaf = new SchemaLeafNodeDef(null, name);
        leaf.setType(type);
        return leaf;
    }

    /**
     * Writes to memory and decodes the bytes as UTF-8.
     */
    private static String write(Project p) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProjectWriter.getInstance().write(out, p);
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void saveLoadAndSaveAgainGivesTheSameFileAndModel() throws Exception {
        File file = tmp.newFile("rt.prj");
        ProjectWriter.getInstance().write(file.getPath(), richProject());
        Project p = ProjectReader.getInstance().loadProject(file.getPath());
        // The reloaded model, written again, must produce exactly the text of the first file.
        assertEquals(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8), write(p));

        assertEquals("hello <world> & \"you\"", p.getVariantByName("greeting").getValue());
        assertEquals(new Long(7), ((ArrayObject) p.getVariantByName("list").getValue()).getElement(new int[] {2}));
        EnvVariant who = p.getVariantByName("who");
        assertEquals("rt.Person", who.getDataTypeIO().getTypeName());
        assertEquals("Ann", ((IEAIObject) who.getValue()).getValue("name"));
        IEAISchemaDef person = (IEAISchemaDef) p.getSchemaDefs().stream()
                .filter(d -> "Person".equals(((IEAISchemaDef) d).getName())).findFirst().get();
        assertEquals("String[]", ((SchemaLeafNodeDef) person.getNode("tags")).getTypeName());
        assertEquals("city", ((ISchemaNodeDef) ((IEAISchemaDef) person.getNode("address")).getChildren().get(0)).getName());
        assertTrue(((SchemaLeafNodeDef) person.getNode("items")).getIDataType() instanceof ArraySchemaTypeDef);
        assertEquals("return x + 1;", ((InternalFunction) p.getInternalFunctions().iterator().next()).getImplSrcCode());

        Workflow w = p.getWorkflowByName("main");
        assertEquals("rt.Person", ((ParameterDef) w.getInput().get(0)).getTypeName());
        assertEquals(3, ((RetryExceptionCfg) w.getExceptionHandler()).getRetryTime());
        // The numbers passed to getActivity are the ids given in richProject, so 1 is Step1, 2 is
        // Call and 0 is Start.
        BasicActElement step = w.getActivity(1);
        assertSame(w.getActivity(2), step.getSucceedingActs().get(0));
        assertSame(w.getActivity(0), step.getPreActs().get(0));
        // The condition is stored under the successor's id, which is 2.
        assertEquals("$Step1.ok", step.getSucBranchCondition().get(2));
        // Remark, priority and hour are joined into one string so that a single assertion checks
        // all three.
        assertEquals("a &lt; b|7|9", step.getRemark() + "|" + step.getLevelOfPRI() + "|" + step.getExeTimeCfg().getHour());
        assertEquals(new Integer(2), ((DefaultConfig) ((ActivityElement) step).getActConfig()).get("execType"));
        Map inputs = step.getInputExprs();
        assertEquals("$item.sku", ((Array2Array) inputs.get("arr")).getFieldExpressMap().get("sku"));
        assertEquals("$item.k", ((Array2Map) inputs.get("map")).getKeyMappingExpress());
        assertEquals("$value", ((Map2Array) inputs.get("back")).getMappingExpress());
        assertEquals("$Loop.i < 3", ((LoopEntryActElement) w.getActivity(3)).getLoopConditions().get(0));
        FlowEdgeInfo edge = (FlowEdgeInfo) w.getFlowChartInfo().getEdgeInfos().get(1);
        assertEquals("ok 101", edge.getName() + " " + edge.getID());
        assertEquals(2, w.getHelpers().size());
    }

    @Test
    public void baseInfoGivesTheHeaderAndEmptyWorkflowShells() throws Exception {
        // Base info keeps the version and workflow header attributes such as the calendar flag and
        // assignees, but returns workflows without activities and a project without variables.
        Project p = ProjectReader.getInstance().loadProjectBaseInfo(
                new ByteArrayInputStream(write(richProject()).getBytes(StandardCharsets.UTF_8)));
        assertEquals("1.2.3", p.getVersion().toString());
        Workflow w = p.getWorkflowByName("main");
        assertTrue(w.isUseCalendar());
        assertEquals("ann", ((UserInfo) w.getAssignees().get(0)).getFullName());
        assertTrue(w.getActivities().isEmpty());
        assertTrue(p.getVariants().isEmpty());
    }

    @Test
    public void studioReaderRegroupsUShellElements() throws Exception {
        File home = tmp.newFolder("home");
        String v = "<Version Major=\"1\" Minor=\"0\" SubMinor=\"0\"/>";
        // Writes three minimal adaptor files, each declaring one activity def, under
        // home/adaptors/<name>/<name>.adp.
        for (String[] a : new String[][] {{"ushell", "UShell"}, {"shellcmd", "ShellCmd"}, {"taskadaptor", "UserTask"}}) {
            File dir = new File(home, "adaptors/" + a[0]);
            dir.mkdirs(); // the UShell adaptors the template refers to
            Files.write(new File(dir, a[0] + ".adp").toPath(), ("<Adaptor Name=\"" + a[0] + "\">" + v + "<ActivityInfos><ActivityInfo Name=\""
                    + a[1] + "\" AdaptorName=\"" + a[0] + "\">" + v + "</ActivityInfo></ActivityInfos></Adaptor>").getBytes("UTF-8"));
        }
        // setProperty returns the previous value, which the finally block restores.
        String oldHome = System.setProperty(Environment.HOME_PROPERTY, home.getPath());
        try {
            ProjectFactory f = ProjectFactory.getInstance();
            Project p = f.createProject("u");
            Workflow w = f.createWorkflow("main");
            BasicActElement[] flow = {new ActivityElement(0, "Start", null, w.getID()),
                    new UShellActivity(1, "Job", null, w.getID()), new UShellActivity(2, "Cmd", null, w.getID()),
                    new EndActElement("End", 3)};
            for (int i = 0; i < flow.length; i++) {
                flow[i].setActID(flow[i].getName());
                if (flow[i] instanceof UShellActivity) {
                    UShellModel model = new UShellModel();
                    // The two UShell activities get different exec types, so each one is saved in
                    // its own form.
                    model.setExecType(i == 1 ? UShellModel.TYPE_MA : UShellModel.TYPE_AUTO);
                    ((DefaultConfig) ((UShellActivity) flow[i]).getActConfig()).put("ushellModel", model);
                }
                if (i > 0) {
                    flow[i - 1].getSucceedingActs().add(flow[i]);
                    flow[i].getPreActs().add(flow[i - 1]);
                }
                w.getActivities().add(flow[i]);
            }
            p.addComponent(w);
            File file = tmp.newFile("u.prj");
            ProjectWriter.getInstance().write(file.getPath(), p);

            // the template is saved as five elements, the single UShell as one
            assertEquals(8, ProjectReader.getInstance().loadProject(file.getPath())
                    .getWorkflowByName("main").getActivities().size());
            // The plain reader saw 8 elements: Start, 5 for one UShell, 1 for the other, and End.
            // StudioProjectReader groups them back into the 4 original activities.
            Workflow loaded = StudioProjectReader.getInstance().loadProject(file.getPath()).getWorkflowByName("main");
            assertEquals(4, loaded.getActivities().size());
            BasicActElement job = loaded.getActivity(1), cmd = loaded.getActivity(2);
            assertTrue(job instanceof UShellActivity && cmd instanceof UShellActivity);
            // The links are rebuilt as Start to Job to Cmd to End.
            assertEquals(Arrays.asList(loaded.getActivity(0)), job.getPreActs());
            assertEquals(Arrays.asList(cmd), job.getSucceedingActs());
            assertEquals(Arrays.asList(loaded.getActivity(3)), cmd.getSucceedingActs());
        } finally { // Environment's default home is user.dir
            System.setProperty(Environment.HOME_PROPERTY, oldHome == null ? System.getProperty("user.dir") : oldHome);
        }
    }

    @Test
    public void missingRequiredAttributeIsRejected() throws Exception {
        String xml = write(richProject());
        // Each replace removes one required attribute: the Name of the Step1 element, and the
        // NameSpace of the Person schema def.
        String[] broken = {xml.replace("Name=\"Step1\" ", ""), xml.replace("Name=\"Person\" NameSpace=\"rt\"", "Name=\"Person\"")};
        // The expected error codes line up with broken by index.
        int[] codes = {UnMarshallingException.INVALID_ELEMENT_NAME, UnMarshallingException.INVALID_ELEMENT_NAMESPACE};
        for (int i = 0; i < broken.length; i++) {
            try {
                ProjectReader.getInstance().loadProject(new ByteArrayInputStream(broken[i].getBytes(StandardCharsets.UTF_8)));
                fail("accepted broken file " + i);
            } catch (UnMarshallingException expected) {
                assertEquals(codes[i], expected.getErrType());
            }
        }
    }
}
