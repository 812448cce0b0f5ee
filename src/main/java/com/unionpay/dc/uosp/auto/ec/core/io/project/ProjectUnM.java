/*
 * Rebuilds a Project object from its JDOM "Project" element. revert lets ElementUnM create the
 * project through createElement, which asks ProjectFactory. It then attaches the version and, in a
 * fixed order, imported projects, schema definitions, internal and external functions, resources,
 * environment variants and workflows, each parsed by its own singleton unmarshaller. Schema
 * definitions go into a local list before environment variants are read, so that schema-typed
 * variants can resolve against them. revertBaseInfo is a lighter pass that keeps only the version
 * and builds workflows from their attributes, assignees and assignee groups. The instance list
 * _tinyLst, returned by getTinyError, is passed to most canRevert checks.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidIDException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeException;
import com.unionpay.dc.uosp.auto.ec.core.data.DataTypeFactory;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.Function;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ImpProject;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;
import com.unionpay.dc.uosp.auto.ec.core.element.ProjectFactory;
import com.unionpay.dc.uosp.auto.ec.core.element.Resource;
import com.unionpay.dc.uosp.auto.ec.core.element.Workflow;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingHelper;
import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.ElementUnM;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.IElementCreatable;
import com.unionpay.dc.uosp.auto.ec.core.io.basis.VersionUnM;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.jdom.Element;

public class ProjectUnM implements XMLUnMarshaller, IElementCreatable{
  
  private static ProjectUnM _instance = null;
  
  /**
   * Lazily creates the shared instance on the first call and returns that same object afterwards,
   * so every caller shares one _tinyLst.
   */
  public static ProjectUnM getInstance(){
    if( _instance == null ){
      _instance = new ProjectUnM();
    }
    return _instance;
  }

  /**
   * Throws -9002 when the element is not named Project or when ElementUnM does not yield a
   * Project; TinyLst is handed down to every child unmarshaller.
   */
  public Object revert( final org.jdom.Element TheElement, final List TinyLst ) throws UnMarshallingException{
    if( !"Project".equals(TheElement.getName()) ) throw (new UnMarshallingException( -9002 ));
    
    // This object is passed as the IElementCreatable, so the project comes from createElement
    // below, which wraps any ProjectFactory failure in an UnMarshallingException.
    final Object obj = ElementUnM.getInstance().revert( TheElement, this );
    if( obj instanceof Project ){
      final Project project = (Project)obj;
      
      Element elVersion = TheElement.getChild("Version");
      // setVersion is called only when canRevert accepts the Version child; otherwise the project
      // keeps the version it was created with.
      if(UnMarshallingHelper.canRevert(elVersion, TheElement, TinyLst)){
        project.setVersion((Version)VersionUnM.getInstance().revert(elVersion, TinyLst));
      }
      
      //Imported project unmarshalling
      Element elImpPrj = TheElement.getChild("ImportPrjs");
      if(UnMarshallingHelper.canRevert(elImpPrj, TheElement, _tinyLst))
      {
        if ( !elImpPrj.getChildren("ImportPrj").isEmpty())
        {
          Iterator itImpPrjs = elImpPrj.getChildren("ImportPrj").iterator();
          while( itImpPrjs.hasNext() ){
            ImpProject imprj = null;
            // Imported projects are the only section here checked for null before being added as
            // components.
            imprj = (ImpProject)ImpPrjUnM.getInstance().revert( (org.jdom.Element)itImpPrjs.next(), TinyLst );
            if( imprj != null ){
              project.addComponent( imprj );
            }
          }
        }
      }
      //Schema unmarshalling
      List schemaDefList = new ArrayList();
      // schemaDefList collects each parsed definition and is the only source later used to resolve
      // schema-typed environment variants, so this section must run before the EnvVariants
      // section.
      Element elIEAISchemaDefs = TheElement.getChild("IEAISchemaDefs");
      if (UnMarshallingHelper.canRevert(elIEAISchemaDefs, TheElement, _tinyLst))
      {
        if ( !elIEAISchemaDefs.getChildren("IEAISchemaDef").isEmpty())
        {
          Iterator itIEAISchemaDefs = elIEAISchemaDefs.getChildren("IEAISchemaDef").iterator();
          while ( itIEAISchemaDefs.hasNext())
          {
            IEAISchemaDef def = (IEAISchemaDef)IEAISchemaDefUnM.getInstance()
              .revert((org.jdom.Element)itIEAISchemaDefs.next(),TinyLst);
            project.addComponent(def);
            schemaDefList.add(def);
          }
        }
      }
      //InternalFunction unmarshalling
      Element elFunctions = TheElement.getChild("Functions");
      // Internal and external functions share one Functions element; because all InternalFunction
      // children are read before any ExternalFunction, the component order groups internal
      // functions first whatever their order in the XML.
      if (UnMarshallingHelper.canRevert(elFunctions, TheElement, _tinyLst))
      {
        if ( !elFunctions.getChildren("InternalFunction").isEmpty())
        {
          Iterator itFunction = elFunctions.getChildren("InternalFunction").iterator();
          while ( itFunction.hasNext() ) {
            project.addComponent( (Function) InternalFunctionUnM.getInstance().revert( (org.jdom.Element)itFunction.next(),TinyLst) );
          }
        }
      }
      //ExternalFunction unmarshalling
      if (UnMarshallingHelper.canRevert(elFunctions, TheElement, _tinyLst)){
        if ( !elFunctions.getChildren("ExternalFunction").isEmpty())
        {
          Iterator itFunction = elFunctions.getChildren("ExternalFunction").iterator();
          while ( itFunction.hasNext() ) {
            project.addComponent( (Function) ExternalFunctionUnM.getInstance().revert( (org.jdom.Element)itFunction.next(),TinyLst) );
          }
        }
      }
      //Resource unmarshalling
      Element resElm = TheElement.getChild("Resources");
      if( UnMarshallingHelper.canRevert( resElm, TheElement, _tinyLst ) )
      {
        if ( !resElm.getChildren("Resource").isEmpty())
        {
          Iterator it = resElm.getChildren("Resource").iterator();
          while ( it.hasNext() )
          {
            Resource res = (Resource) ResourceUnM.getInstance().revert( (org.jdom.Element)it.next(),TinyLst );
            project.addComponent( res );
          }
        }
      }
      //EnvVariant unmarshalling
      Element elEnvVariants = TheElement.getChild("EnvVariants");
      if( UnMarshallingHelper.canRevert(elEnvVariants, TheElement, _tinyLst) ){
        if ( !elEnvVariants.getChildren("EnvVariant").isEmpty() ){
          Iterator itEnvVariant = elEnvVariants.getChildren("EnvVariant").iterator();
          while (itEnvVariant.hasNext()) {
            Object objEnvVariant = itEnvVariant.next();
            // getChildren can only hold elements here; the instanceof test just guards the cast.
            if( objEnvVariant instanceof org.jdom.Element ){
              EnvVariant envVar = (EnvVariant)EnvVariantUnM.getInstance().revert( (org.jdom.Element)objEnvVariant, TinyLst );
              IDataType type = envVar.getDataTypeIO();
              if (type instanceof IEAISchemaRef) {
                // Looks up the referenced schema among this project's own definitions, keyed by
                // the project name.
                IEAISchema schema = ((IEAISchemaRef)(type)).getSchemaIO(schemaDefList, project.getName());
                // When the reference cannot be resolved, the variant is turned into an Integer
                // holding 0L. If the factory throws, neither setter runs and the variant keeps its
                // unresolved reference type.
                if (schema == null) {
                  try {
                    envVar.setDataType(DataTypeFactory.getInstance().getDataTypeInstance("Integer"));
                    envVar.setValueIO(new Long(0));
                  } catch (DataTypeException e) {
                  }
                } else
                  envVar.checkSchemaValueIO(schema);
              }//End of IEAISchema type checking
              // The variant is added whether or not its schema was found.
              project.addComponent( envVar );
            }//End of jdom Element instance check
          }//End of iteration
        }//End of empty xml check
      }//End of XML can revert check

      //Workflow unmarshalling
      Element elWorkflows = TheElement.getChild("Workflows");
      if( UnMarshallingHelper.canRevert(elWorkflows, TheElement, _tinyLst) ){
        if ( !elWorkflows.getChildren("Workflow").isEmpty() ){
          Iterator itWorkflow = elWorkflows.getChildren("Workflow").iterator();
          while( itWorkflow.hasNext() ){
            Object objWorkflow = itWorkflow.next();
            if( objWorkflow instanceof org.jdom.Element ){
              // Full workflow parsing goes through the overridable revertWorkflow hook.
              Workflow wf = revertWorkflow((org.jdom.Element)objWorkflow, TinyLst);
              project.addComponent( wf );
            }
          }
        }
      }
      return project;
    }
    else{
      throw (new UnMarshallingException( -9002 ));
    }
  }
  
  /**
   * Uses the same name check and project creation as revert, but reads only Version and Workflows.
   * Workflows are built here from their own attributes and Assignees and AssigneeGroups children,
   * not through WorkflowUnM.
   */
  public Project revertBaseInfo( final org.jdom.Element TheElement, final List TinyLst ) throws UnMarshallingException{
    if( !"Project".equals(TheElement.getName()) ) throw (new UnMarshallingException( -9002 ));
    
    final Object obj = ElementUnM.getInstance().revert( TheElement, this );
    if( obj instanceof Project ){
      final Project project = (Project)obj;
      
      Element elVersion = TheElement.getChild("Version");
      if(UnMarshallingHelper.canRevert(elVersion, TheElement, TinyLst)){
        project.setVersion((Version)VersionUnM.getInstance().revert(elVersion, TinyLst));
      }
      
      Element elWorkflows = TheElement.getChild("Workflows");
      if(UnMarshallingHelper.canRevert(elWorkflows, TheElement, _tinyLst))
      {
        if ( !elWorkflows.getChildren("Workflow").isEmpty())
        {
          // One anonymous creatable is made per call and reused for every workflow; it creates
          // each Workflow through ProjectFactory and maps InvalidIDException to -9003.
          IElementCreatable creatable = new IElementCreatable(){
            
            public Object createElement(int ID, String Name) throws UnMarshallingException {
              Workflow wf = null;
              try {
                wf = ProjectFactory.getInstance().createWorkflow( Name, ID );
                return wf;
              } catch (InvalidIDException ex) {
                throw (new UnMarshallingException( -9003 ));
              }
            }
          };
          Iterator itWorkflow = elWorkflows.getChildren("Workflow").iterator();
          while ( itWorkflow.hasNext() ) {
            Object objWorkflow = itWorkflow.next();
            if( objWorkflow instanceof org.jdom.Element ){
              final org.jdom.Element ElEMENT = (org.jdom.Element)objWorkflow;
              
              if( !"Workflow".equals(ElEMENT.getName()) ) throw (new UnMarshallingException( -9002 ));
              final Object object = ElementUnM.getInstance().revert( ElEMENT, creatable);
              if( object instanceof Workflow ){
                Workflow workflow = (Workflow)object;
                String strUseCalendar = ElEMENT.getAttributeValue("UseCalendar");
                // Boolean.valueOf(String) is true only for "true", ignoring case, so a missing or
                // other value gives false; IsSafeFirst follows the same rule.
                workflow.setUseCalendar(Boolean.valueOf(strUseCalendar));
                workflow.setCalendarName(ElEMENT.getAttributeValue("CalendarName"));
                String isSafeFirst = ElEMENT.getAttributeValue("IsSafeFirst");
                workflow.setSafeFirst(Boolean.valueOf(isSafeFirst));
                Element elAssigness = ElEMENT.getChild("Assignees");
                if(elAssigness != null){
                  List assingessLst = elAssigness.getChildren("Assign");
                  Iterator itAssingess = assingessLst.iterator();
                  List assignessLst = new ArrayList();
                  while(itAssingess.hasNext()){
                    Element elAssignes = (Element) itAssingess.next();
                    String ID = elAssignes.getAttributeValue("ID");
                    // Long.valueOf throws an unchecked NumberFormatException for a missing or
                    // non-numeric ID, which propagates instead of an UnMarshallingException.
                    Long id = Long.valueOf(ID);
                    String name = elAssignes.getAttributeValue("Name");
                    String state =  elAssignes.getAttributeValue("state");
                    UserInfo assignee=new UserInfo(id,name);
                    // The state attribute is inverted into the lock flag: state="true" gives
                    // unlocked, state="false" gives locked, and an absent or empty state leaves
                    // UserInfo's default.
                    if(state!=null&&!state.equals(""))
                    	assignee.setLocked(!Boolean.valueOf(state));
                    assignessLst.add(assignee);
                  }
                  // setAssignees is called only when an Assignees element exists; an empty one
                  // sets an empty list.
                  workflow.setAssignees(assignessLst);
                }
                
                Element elAssingeGroups=ElEMENT.getChild("AssigneeGroups");
                if(elAssingeGroups!=null){
                	List assigneGroupsLst = elAssingeGroups.getChildren("AssigneeGroup");
                	Iterator itAssigneGroupsLst=assigneGroupsLst.iterator();
                	List assigneGroup =new ArrayList();
                	while(itAssigneGroupsLst.hasNext()){
                		Element elAssigneGroup=(Element)itAssigneGroupsLst.next();
                		String ID = elAssigneGroup.getAttributeValue("ID");
                		// Group IDs are parsed with the same Long.valueOf rule as assignee IDs.
                		Long id=Long.valueOf(ID);
                		String roleName=elAssigneGroup.getAttributeValue("Name");
                		RoleInfo role=new RoleInfo(id,roleName);
                		assigneGroup.add(role);
                	}
                	workflow.setAssigneeGroups(assigneGroup);
                	
                	
                }
                
                project.addComponent( workflow );
              }
            }
          }
        }
      }

      return project;
    }
    else{
      throw (new UnMarshallingException( -9002 ));
    }
  }

  /**
   * Protected hook that delegates a single workflow to WorkflowUnM, so a subclass can change how
   * revert parses workflows.
   */
  protected Workflow revertWorkflow(final org.jdom.Element objWorkflow, final List TinyLst) throws UnMarshallingException {
    final Workflow wf = (Workflow)WorkflowUnM.getInstance().revert((org.jdom.Element)objWorkflow, TinyLst);
    return (wf);
  }

  /**
   * Callback used by ElementUnM with the ID and name it read; any exception from ProjectFactory is
   * wrapped unchanged in an UnMarshallingException.
   */
  public Object createElement( int ID, String Name ) throws UnMarshallingException{
    try {
      final Project project = ProjectFactory.getInstance().createProject( Name, ID );
      return project;
    } catch (Exception ex) {
      throw (new UnMarshallingException(ex));
    }
  }
  
  /**
   * Returns the live list, not a copy.
   */
  public List getTinyError(){
    return _tinyLst;
  }

  /**
   * Passed to the canRevert checks after Version and never cleared in this class, so it lasts as
   * long as the shared instance.
   */
  private List _tinyLst = new ArrayList();
}
