/*
 * Round-trips a saved project through Package. packProject writes a one-project file with
 * ProjectWriter, then packs it under a chosen entry name together with an empty lib/ directory
 * entry. retrievePkgInfo must accept the package only when the .prj sits at the root and carries
 * the project's name; otherwise it fails with INV_PKG_FORMAT. Unpacking must restore both the
 * directory and a project that ProjectReader can load.
 */
package com.unionpay.dc.uosp.auto.ec.core.pack;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectReader;
import com.unionpay.dc.uosp.auto.ec.core.io.project.ProjectWriter;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PackageTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void packsInspectsAndUnpacksASavedProject() throws Exception {
		File pkg = packProject("demo.prj");
		IPackage pk = Package.getInstance();

		Package.PkgInfo info = pk.retrievePkgInfo(pkg);
		assertTrue(info.isPrj);
		assertEquals("demo", info.PrjAdpName);
		// getAllEntryName reports the directory with the platform separator, so the "lib/" given
		// to pack comes back as "lib" + File.separator.
		List names = pk.getAllEntryName(pkg.getPath());
		assertEquals(2, names.size());
		assertTrue(names.contains("demo.prj"));
		assertTrue(names.contains("lib" + File.separator));

		File dump = tmp.newFolder("dump");
		pk.unpack(pkg.getPath(), dump.getPath());
		assertTrue(new File(dump, "lib").isDirectory());
		Project back = ProjectReader.getInstance().loadProject(new File(dump, "demo.prj").getPath());
		assertEquals("demo", back.getName());
	}

	@Test
	public void packageWithoutRootProjectOrWithAnotherNameIsRefused() throws Exception {
		assertRefused(packProject("sub/demo.prj"), "Not found zip file entry .adp or .prj file!");
		assertRefused(packProject("other.prj"), "Project name not equals to .prj file name.");
	}

	/**
	 * Passes only if retrievePkgInfo throws PackException; its message must be the fixed "Invalid
	 * package format: " prefix followed by the specific reason.
	 */
	private void assertRefused(File pkg, String why) {
		try {
			Package.getInstance().retrievePkgInfo(pkg);
			fail("bad package accepted");
		} catch (PackException e) {
			assertEquals(PackException.INV_PKG_FORMAT, e.getErrorCode());
			assertEquals("Invalid package format: " + why, e.getMessage());
		}
	}

	private File packProject(String entry) throws Exception {
		Project p = ProjectFactory.getInstance().createProject("demo");
		p.setVersion(new Version(1, 0, 0));
		File prj = tmp.newFile();
		ProjectWriter.getInstance().write(prj.getPath(), p);
		// Keys are entry names and values are source file paths; the null value for "lib/" is what
		// yields a directory after unpacking.
		HashMap entries = new HashMap();
		entries.put(entry, prj.getPath());
		entries.put("lib/", null);
		// Slashes become underscores, so each entry gives its own file directly in the temporary
		// root, e.g. "sub/demo.prj" becomes sub_demo.prj.pkg.
		File pkg = new File(tmp.getRoot(), entry.replace('/', '_') + ".pkg");
		Package.getInstance().pack(pkg.getPath(), entries);
		return pkg;
	}
}
