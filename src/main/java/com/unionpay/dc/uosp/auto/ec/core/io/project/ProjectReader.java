/*
 * Loads a Project from an XML file or stream. The document is parsed with JDOM's SAXBuilder, with
 * external general and parameter entities turned off. Its root element is then handed to
 * ProjectUnM, either for the full project or for base information only. One synchronized, lazily
 * created instance is shared, and the same reference list is passed to every revert call made
 * through it.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**
 * 从文件读出Project对象的类。
 */
public class ProjectReader implements IProjectReader {

	/**
	 * 返回实例。
	 * 
	 * @return IProjectReader实例
	 */
	public synchronized static IProjectReader getInstance() {
		// Because getInstance is synchronized, only one instance is created even when several
		// threads call it first at the same time.
		if (_instance == null) {
			_instance = new ProjectReader();
		}
		return _instance;
	}

	/**
	 * 从XML中载入工程对象。
	 * 
	 * @param FileName
	 *            字串型，文件名，包括路径
	 * @return Project 工程对象
	 * @throws UnMarshallingException
	 *             回归工程文件异常
	 */
	public Project loadProject(String FileName) throws UnMarshallingException {
		Project project = null;
		// try-with-resources closes the file stream whether loading succeeds or fails. A missing
		// or unreadable file surfaces as an UnMarshallingException that wraps the IOException.
		try (FileInputStream fileIn = new FileInputStream(FileName)) {
			project = loadProject(fileIn);
		} catch (IOException ex) {
			throw new UnMarshallingException(ex);
		}
		return project;
	}

	/**
	 * 从流中载入工程对象。
	 * 
	 * @param In
	 *            输入流
	 * @return Project 工程对象
	 * @throws UnMarshallingException
	 *             回归异常
	 */
	public Project loadProject(InputStream In) throws UnMarshallingException {
		Project project = null;
		Element elRoot = null;
		// 转为文件对象
		try {
			SAXBuilder parser = new SAXBuilder();
			// 不解析外部实体
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document dom = parser.build(In);
			elRoot = dom.getRootElement();
		} catch (Exception ex) {
			throw new UnMarshallingException(ex);
		}
		// The root element goes to ProjectUnM without a name check here.
		project = (Project) ProjectUnM.getInstance().revert(elRoot, _tinyLst);
		return project;
	}

	/**
	 * 从流中载入工程对象的基本信息。
	 * 
	 * @param In
	 *            输入流
	 * @return Project 工程对象
	 * @throws UnMarshallingException
	 *             回归异常
	 */
	public Project loadProjectBaseInfo(InputStream In)
			throws UnMarshallingException {
		Project project = null;
		Element elRoot = null;
		// 转为文件对象
		try {
			SAXBuilder parser = new SAXBuilder();
			// 不解析外部实体
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			Document dom = parser.build(In);
			elRoot = dom.getRootElement();
		} catch (Exception ex) {
			throw new UnMarshallingException(ex);
		}
		// Parsing is the same as in loadProject, but only revertBaseInfo runs on the root element.
		project = ProjectUnM.getInstance().revertBaseInfo(elRoot, _tinyLst);
		return project;
	}

	/** 单子。 */
	private static IProjectReader _instance = null;
	/** 列表。 */
	protected List _tinyLst = new ArrayList();
}
