/*
 * Tests saving and loading adaptor files, and loading a project together with its adaptor and
 * classes from an install directory. Before each test, Environment's home is pointed at a new
 * temporary folder. After each test, that property is cleared and the ProjectAdaptorCache
 * singleton is emptied so that nothing cached carries over. demoAdaptor builds the adaptor model
 * every test uses, and saveProject writes a "demo" project whose single activity uses a given def.
 * compile turns small Java sources into the adaptor's and the project's classes directories so
 * that the loaders find real classes.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.unionpay.dc.uosp.auto.ec.core.Environment;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.AdaptorManager;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.io.adaptor.AdaptorReader;
import com.unionpay.dc.uosp.auto.ec.core.io.adaptor.AdaptorWriter;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectWriter;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.tools.JavaCompiler;
import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AdaptorIOTest {

	/**
	 * TemporaryFolder creates a new folder for each test and deletes it afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private File home;

	@Before
	public void setHome() throws Exception {
		home = tmp.newFolder("home");
		// The adaptor and project paths that the tests build through Environment come from this
		// home setting.
		System.setProperty(Environment.HOME_PROPERTY, home.getPath());
	}

	@After
	public void clearHome() {
		System.clearProperty(Environment.HOME_PROPERTY);
		// The cache hands back the same project instance on each load (see the assertSame in the
		// loading test), so a stale "demo" project would leak into the next test without this
		// clear.
		ProjectAdaptorCache.getInstance().clear();
	}

	@Test
	public void adaptorRoundTripsThroughWriterAndReader() throws Exception {
		File f = new File(home, "demoAdp.adp");
		AdaptorWriter.getInstance().write(f.getPath(), demoAdaptor());
		Adaptor back = AdaptorReader.getInstance().loadAdaptor(f.getPath());

		assertEquals("demoAdp", back.getName());
		// The angle brackets in the description survive the write and read unchanged.
		assertEquals("an <echo> adaptor", back.getDesc());
		assertEquals("1.2.3", back.getVersion().toString());
		ActivityDef echo = back.getActDef("Echo");
		// demoAdaptor never sets an adaptor name on the def; the reader fills it in from the
		// adaptor.
		assertEquals("the reader names the def's adaptor", "demoAdp", echo.getAdaptorName());
		assertEquals("demo.EchoActivity", echo.getImpClassName());
		assertEquals("demo.EchoView", echo.getConfigViewClassName());
		assertEquals("echoes", echo.getTip());
		assertEquals("says <it> back", echo.getDesc());
		// Only the adaptor was given a version, yet the def reads back with the same 1.2.3.
		assertEquals("1.2.3", echo.getVersion().toString());
		ResourceDef conn = back.getResourceDef("Conn");
		assertEquals("demo.ConnImpl", conn.getImpClassName());
		// The schema is found by its qualified name, namespace then name: demoAdp.Msg.
		IEAISchemaDef msg = back.getSchemaDef("demoAdp.Msg");
		assertEquals(1, msg.getChildCount());
		// loadAdaptorBaseInfo reads from a stream and still yields the adaptor's description.
		try (FileInputStream in = new FileInputStream(f)) {
			assertEquals("an <echo> adaptor", AdaptorReader.getInstance().loadAdaptorBaseInfo(in).getDesc());
		}
	}

	@Test
	public void projectActivityLoadsItsAdaptorAndClassesFromTheInstallDir() throws Exception {
		File adpBase = new File(Environment.getInstance().getAdaptorBase("demoAdp"));
		// The stub is an empty implementation of IActivity, compiled into the adaptor's classes
		// folder.
		compile(new File(adpBase, "classes"), "demo.EchoActivity",
				"package demo; public class EchoActivity implements " + pkg("activity.IActivity") + " {}");
		// The config view stub gives every method a trivial body so that the class compiles
		// against AbstractActivityConfigView.
		compile(new File(adpBase, "classes"), "demo.EchoView", "package demo; import java.util.*; public class EchoView extends "
				+ pkg("activity.AbstractActivityConfigView") + " { public void initView(" + pkg("activity.IConfig")
				+ " c) {} public List getInputDef() { return null; } public List getOutputDef() { return null; }"
				+ " public boolean canSave(Map m) { return true; } public String compileActView(Map m) { return null; } }");
		// This class goes under the project's own classes folder, so the project class loader must
		// be the one that finds it.
		compile(new File(Environment.getInstance().getProjectBase("demo"), "classes"), "demo.Helper",
				"package demo; public class Helper {}");
		// The adaptor is written to Environment's adaptor path, which is where ProjectAdaptorCache
		// loads it from.
		AdaptorWriter.getInstance().write(Environment.getInstance().getAdaptorPath("demoAdp"), demoAdaptor());

		Adaptor adp = ProjectAdaptorCache.getInstance().loadAdaptor("demoAdp");
		saveProject(adp.getActDef("Echo"));
		Project p = ProjectAdaptorCache.getInstance().loadProject("demo");
		// A second load of the same project returns the cached instance.
		assertSame(p, ProjectAdaptorCache.getInstance().loadProject("demo"));

		ActivityElement act = (ActivityElement) p.getWorkflowByName("main").getActivity(1);
		// The activity read from the project is bound to the very ActivityDef object held by the
		// cached adaptor.
		assertSame(adp.getActDef("Echo"), act.getActDef());
		Object impl = AdaptorManager.getIActivity(act);
		assertEquals("demo.EchoActivity", impl.getClass().getName());
		// The implementation class comes from that adaptor's own class loader.
		assertSame(IEAIClassLoaderHelper.getInstance().getAdaptorClassLoader("demoAdp"), impl.getClass().getClassLoader());
		assertEquals("demo.EchoView", AdaptorManager.getActivityConfigView(act).getClass().getName());
		Class helper = IEAIClassLoaderHelper.getInstance().getProjClassLoaderByPrjName("demo").loadClass("demo.Helper");
		assertEquals("demo.Helper", helper.getName());
	}

	@Test
	public void activityNamingAnUnknownAdaptorIsReported() throws Exception {
		ActivityDef def = new ActivityDef();
		def.setName("Echo");
		def.setAdaptorName("noSuchAdp");
		saveProject(def);
		try {
			ProjectAdaptorCache.getInstance().loadProject("demo");
			fail("unknown adaptor loaded");
		} catch (UnMarshallingException e) {
			// The failure carries an error type code and names the adaptor that could not be
			// found.
			assertEquals(-1203, e.getErrType());
			assertEquals("noSuchAdp", e.getDetail().getAdaptorName());
		}
		// For an unknown adaptor the cache returns null rather than throwing.
		assertNull(ProjectAdaptorCache.getInstance().loadAdaptor("noSuchAdp"));
	}

	/**
	 * Prefixes the core package onto a class name for the generated sources.
	 */
	private static String pkg(String cls) {
		return "com.unionpay.dc.uosp.auto.ec.core." + cls;
	}

	/**
	 * Builds an adaptor with one activity def, one resource def and one schema def. Its
	 * descriptions contain angle brackets so that the round trip must preserve markup characters.
	 */
	private static Adaptor demoAdaptor() throws Exception {
		Adaptor adp = new Adaptor();
		adp.setName("demoAdp");
		adp.setDesc("an <echo> adaptor");
		ActivityDef echo = new ActivityDef();
		echo.setName("Echo");
		echo.setImpClassName("demo.EchoActivity");
		echo.setConfigViewClassName("demo.EchoView");
		echo.setTip("echoes");
		echo.setDesc("says <it> back");
		adp.addActDef(echo);
		ResourceDef conn = new ResourceDef();
		conn.setName("Conn");
		conn.setImpClassName("demo.ConnImpl");
		adp.addResourceDef(conn);
		IEAISchemaDef msg = new IEAISchemaDef("demoAdp", "Msg", 1);
		msg.add(new SchemaLeafNodeDef(msg, "text", 2));
		adp.addSchemaDef(msg);
		adp.setVersion(new Version(1, 2, 3));
		return adp;
	}

	/**
	 * Writes a "demo" project with one workflow, "main", holding the activity Step1 with id 1 and
	 * the given def. The project's parent folder is created first, because a new home starts
	 * empty.
	 */
	private static void saveProject(ActivityDef def) throws Exception {
		ProjectFactory f = ProjectFactory.getInstance();
		Project p = f.createProject("demo");
		p.setVersion(new Version(1, 0, 0));
		Workflow w = f.createWorkflow("main");
		p.addComponent(w);
		ActivityElement act = new ActivityElement(1, "Step1", def, w.getID());
		act.setActID("Step1");
		w.getActivities().add(act);
		File prj = new File(Environment.getInstance().getProjectPath("demo"));
		prj.getParentFile().mkdirs();
		ProjectWriter.getInstance().write(prj.getPath(), p);
	}

	/**
	 * Skips the test through Assume when no system Java compiler is available. Otherwise it writes
	 * the source under a src folder beside outDir and compiles it with the core classes on the
	 * classpath so that the stubs can name core types; javac returns 0 on success.
	 */
	private static void compile(File outDir, String cls, String source) throws Exception {
		JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
		Assume.assumeNotNull(javac);
		File src = new File(outDir.getParentFile(), "src/" + cls.replace('.', '/') + ".java");
		src.getParentFile().mkdirs();
		outDir.mkdirs();
		try (Writer w = new OutputStreamWriter(new FileOutputStream(src), "UTF-8")) {
			w.write(source);
		}
		// The classpath is the location holding ActivityDef's code, whether that is a folder or a
		// jar.
		String cp = new File(ActivityDef.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		assertEquals(0, javac.run(null, null, null, "-nowarn", "-cp", cp, "-d", outDir.getPath(), src.getPath()));
	}
}
