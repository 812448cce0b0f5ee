/*
 * Loads custom schema type definitions (IEAISchemaDef) for a project and builds the list of type
 * names the project can use. loadSchemaDefs parses the project's XML file and hands its root to
 * revertIEAISchemaDefs, which unmarshals each IEAISchemaDef child. Errors from that parsing go
 * into one static list shared by every call, which getErrorList returns. loadAllSchemaDefs merges
 * the project's own definitions with those of its imported projects and of the adaptors found by
 * loadSchemaDefFromAdps. getAllTypeNames puts seven built-in names before the full names of that
 * merged list.
 */
package com.unionpay.dc.uosp.auto.ec.core.util;

import com.unionpay.dc.uosp.auto.ec.core.Environment;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.element.workflow.ActivityElement;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.project.IEAISchemaDefUnM;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;

/**  Schema工具类
 *   提供基础类型和自定义类型加载功能
 * 
 */
public class SchemaHelper {
    
    /**
     * Private so the class is used only through its static methods.
     */
    private SchemaHelper() {
    }
    
    /** load owned schema
     * <FONT color="red">仅用于本工程所拥有的Schema</FONT> 
     * @param prjName
     * @return
     * @throws FileNotFoundException 
     * @throws UnMarshallingException
     */
    public static List loadSchemaDefs(String prjName)
            throws FileNotFoundException, UnMarshallingException {
             List ret = null;
            // The path comes from the Environment singleton; if the file is missing,
            // FileNotFoundException is thrown here, before any parsing starts.
            File filePrj = new File(Environment.getInstance().getProjectPath(prjName)); 
           
             FileInputStream streamIn;
            streamIn = new FileInputStream(filePrj);
           
             // 对XML文件生成document
             Element elRoot = null;
             try {
                 SAXBuilder parser=new SAXBuilder();
                 // Both features stop the parser from loading external general and parameter
                 // entities that the document declares.
                 parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
                 parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                 Document dom=parser.build(streamIn);
                 elRoot=dom.getRootElement();
             } catch (Exception ex) {
                 throw new UnMarshallingException(ex);
                
             } finally {
                 // The stream is closed whether parsing succeeded or failed, and an error while
                 // closing is ignored.
                 try {
                     streamIn.close();
                 } catch (IOException ignore) {
                 }
             }
          
             // Errors found while unmarshalling are appended to the shared static list, so entries
             // from earlier calls remain unless a caller clears the list returned by getErrorList.
             ret = revertIEAISchemaDefs(elRoot, _errorList);
            return ret;
    }
    
    
    /**
     * 获取自定义类型
     * @param TheElement 根元素 --项目
     * @param TinyLst 为元素解析 而存储Error列表
     * @return 返回自定义类型List
     * @throws UnMarshallingException 抛出解析异常
     */
    private static List  revertIEAISchemaDefs(final Element TheElement,
            List TinyLst)
            throws UnMarshallingException {
          // Callers always get a list: it is empty when canRevert rejects the IEAISchemaDefs
          // element or when that element has no IEAISchemaDef children.
          List ret = new ArrayList(); 
           //根元素必须是项目元素
          if (!"Project".equals(TheElement.getName())) {
             // A root with any other name is rejected before any child is read.
             throw new UnMarshallingException(-9002);
         }
          //获取SchemaDefs元素
          Element elIEAISchemaDefs =  TheElement.getChild("IEAISchemaDefs");
          //判定是否可以解析IEAISchemaDefs
          if (UnMarshallingHelper.canRevert(elIEAISchemaDefs, TheElement, TinyLst)) {
                 //获取IEAISchemaDef元素
            List list = elIEAISchemaDefs.getChildren("IEAISchemaDef");
                 if (!list.isEmpty()) {
                   Iterator itIEAISchemaDefs = list.iterator();
                        // Children are reverted in document order by the IEAISchemaDefIM
                        // singleton, so the result keeps the order of the file.
                        while (itIEAISchemaDefs.hasNext()) {
                    //解析IEAISchemaDef元素
                   IEAISchemaDef def = 
                          (IEAISchemaDef) IEAISchemaDefUnM.getInstance().revert((Element) itIEAISchemaDefs.next(), TinyLst);
                            ret.add(def);
                        }
                        return ret;
                  }
          }
            return ret;
    }
    
    /**
     * 加载所有与项目相关的自定义类型 包括本项目和依赖项目和项目引用的适配器中自定义类型
     * 
     * @param prj 当前要加载自定义类型的项目
     * @return
     */
    public static List loadAllSchemaDefs(Project prj) {
        // The result holds the current project's definitions first, then each imported project's
        // in turn, then the adaptors'; duplicates are not removed.
        List list = new ArrayList();
        //当前项目
        Collection curPrjCol = prj.getSchemaDefs();
        Iterator curPrjIter = curPrjCol.iterator();
        while (curPrjIter.hasNext()) {
            IEAISchemaDef curPrjItem = (IEAISchemaDef)curPrjIter.next();
            
            list.add(curPrjItem);
        }
        //依赖项目
            Collection impPrjCol = prj.getImpProjects();
            Iterator impPrjIter = impPrjCol.iterator();
            while (impPrjIter.hasNext()) {
                ImpProject impPrjItem = (ImpProject)impPrjIter.next();
                List schemaList = null;
                try {
                    schemaList = impPrjItem.getSchemaDefs();
                } catch (FileNotFoundException ex1) {
                    // An imported project whose schema file cannot be found is skipped and adds
                    // nothing, while the remaining imports are still read.
                    continue;
                }
                int size = schemaList.size();
                for (int i = 0; i < size; i++) {
                   IEAISchemaDef listItem =
                        (IEAISchemaDef)schemaList.get(i);
                   list.add(listItem);
                }
            }        
        
            // Adaptor definitions are added last, after those of every project.
            list.addAll(loadSchemaDefFromAdps(prj));
        
        return list;
    }
    
    /** 
     * 从项目中引用的适配器中获取自定义类型
     * @param Prj
     * @return
     */
    public static List loadSchemaDefFromAdps(Project Prj) {
        // A HashSet holds each adaptor name once, even when several resources or activities use
        // the same adaptor, so each adaptor is loaded only once; the set's iteration order is not
        // fixed.
        Collection adpNames = new HashSet();
        Iterator iter = Prj.getResources().iterator();
        while (iter.hasNext()) {
            Resource res = (Resource)iter.next();
            adpNames.add(res.getResourceInfo().getAdaptorName());
        }
        Iterator iterFlow = Prj.getWorkflows().iterator();
        while (iterFlow.hasNext()) {
            Workflow flow = (Workflow)iterFlow.next();
            Iterator iterAct = flow.getActivities().iterator();
            while (iterAct.hasNext()) {
                Object item = iterAct.next();
                // Only ActivityElement items that have an activity definition add an adaptor name;
                // any other activity item is skipped.
                if (item instanceof ActivityElement) {
                    ActivityElement act = (ActivityElement)item;
                    if (act.getActDef() != null) {
                        adpNames.add(act.getActDef().getAdaptorName());
                    }
                }
            }
        }
        List ret = new ArrayList();
        Iterator iter1 = adpNames.iterator();
        while (iter1.hasNext()) {
            String adpName = (String)iter1.next();
            Adaptor adp = ProjectAdaptorCache.getInstance().loadAdaptor(adpName);
            // A name the adaptor cache cannot load is skipped, so it adds no definitions.
            if (adp == null) {
                continue;
            }
            ret.addAll(adp.getAllSchemaDef());
        }
        return ret;
    }
    
    /** 获取该项目所有的类型名称
     *   包括基础数据类型和自定义类型
     * 
     * @param Prj
     * @return
     */
    public static List getAllTypeNames(Project Prj) {
        // The seven built-in names always come first; for example, a project with two custom types
        // in total yields a list of nine names.
        List typeLst = new ArrayList();
        //加入基础数据类型
        typeLst.add("Boolean");
        typeLst.add("String");
        typeLst.add("Map");
        typeLst.add("Integer");
        typeLst.add("Float");
        typeLst.add("Datetime");
        typeLst.add("Binary");
        
        List schemaLst = loadAllSchemaDefs(Prj);
        //加入自定义类型
        int size = schemaLst.size();
        for (int i = 0; i < size; i++) {
            typeLst.add(((IEAISchemaDef)schemaLst.get(i)).getFullName());   
        }
        return typeLst;
    }
    /**  得到解析Schema的错误列表
     *   包含此次解析错误信息
     * @return
     */
    public static List getErrorList() {
        // This returns the static list itself, not a copy, so changes by the caller affect every
        // later parse.
        return _errorList;
    }
    
    private static List _errorList = new ArrayList();

}
