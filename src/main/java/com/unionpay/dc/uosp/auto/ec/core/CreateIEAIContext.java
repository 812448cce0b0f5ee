/*
 * Builds an environment variable named IEAIContext whose data type is a schema tree and whose
 * value is an object created from that tree. The single static method assembles child schemas for
 * server, service node, project, workflow and workflow instance information, each made of leaf
 * definitions with a name and a type code or array type. It then appends the last-error schema
 * supplied by ActExceptionData. Any exception during the build is logged at debug level and the
 * variable is still returned, possibly without a type or value.
 */
package com.unionpay.dc.uosp.auto.ec.core;

import com.unionpay.dc.uosp.auto.ec.core.activity.exception.ActExceptionData;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;

import org.apache.log4j.Logger;

/**
 * 创建IEAIContext变量
 */
class CreateIEAIContext {

	/**
	 * Used only in the catch block, to log a build failure at debug level.
	 */
	private static final Logger _log = Logger.getLogger(CreateIEAIContext.class);

	/**
	 * Private because the class is used only through its static method.
	 */
	private CreateIEAIContext() {
	}
	
	/**
	 * Package-private and never returns null: the variable is created before the try block and
	 * returned whether or not the schema build succeeds.
	 */
	static EnvVariant getIEAIContext() {
		// Created outside the try so that a failure anywhere below still leaves a named variable
		// to return.
		EnvVariant variant = new EnvVariant("IEAIContext", -1);
		try {
			// Root of the tree; the five info schemas and the last-error schema are attached to it
			// further down.
			IEAISchema schemaContext = new IEAISchema(null, "IEAIContext");
			
			// the license schema is built but not attached to the context
			IEAISchema schemaLicense = new IEAISchema(null, "ServerLicense");
			SchemaLeafNodeDef defUserName = new SchemaLeafNodeDef(null, "UserName", 2);
			SchemaLeafNodeDef defCompanyName = new SchemaLeafNodeDef(null, "CompanyName", 2);
			SchemaLeafNodeDef defAdress = new SchemaLeafNodeDef(null, "Address", 2);
			SchemaLeafNodeDef defEmail = new SchemaLeafNodeDef(null, "Email", 2);
			SchemaLeafNodeDef defPhoneNumber = new SchemaLeafNodeDef(null, "PhoneNumber", 2);
			SchemaLeafNodeDef defLicenceType = new SchemaLeafNodeDef(null, "LicenceType", 0);
			SchemaLeafNodeDef defTargetIP = new SchemaLeafNodeDef(null, "TargetIP", 2);
			SchemaLeafNodeDef defExpirationDate = new SchemaLeafNodeDef(null, "ExpirationDate", 4);
			SchemaLeafNodeDef defMaxFlows = new SchemaLeafNodeDef(null, "MaxFlows", 0);
			SchemaLeafNodeDef defMaxNodes = new SchemaLeafNodeDef(null, "MaxNodes", 0);
			SchemaLeafNodeDef defSupportCluster = new SchemaLeafNodeDef(null, "SupportCluster", 3);
			schemaLicense.addChild(defUserName);
			schemaLicense.addChild(defCompanyName);
			schemaLicense.addChild(defAdress);
			schemaLicense.addChild(defEmail);
			schemaLicense.addChild(defPhoneNumber);
			schemaLicense.addChild(defLicenceType);
			schemaLicense.addChild(defTargetIP);
			schemaLicense.addChild(defExpirationDate);
			schemaLicense.addChild(defMaxFlows);
			schemaLicense.addChild(defMaxNodes);
			schemaLicense.addChild(defSupportCluster);
			
			// Each leaf is a new SchemaLeafNodeDef whose third argument is the type code handed to
			// that constructor; all leaves of one schema are attached right after being created.
			IEAISchema schemaServerInfo = new IEAISchema(null, "ServerInfo");
			SchemaLeafNodeDef defDomainName = new SchemaLeafNodeDef(null, "DomainName", 2);
			SchemaLeafNodeDef defDcHost = new SchemaLeafNodeDef(null, "DomainControllerHost", 2);
			SchemaLeafNodeDef defDcIP = new SchemaLeafNodeDef(null, "DomainContorllerIP", 2);
			SchemaLeafNodeDef defDcPort = new SchemaLeafNodeDef(null, "DomainContollerPort", 0);
			SchemaLeafNodeDef defSvrUptime = new SchemaLeafNodeDef(null, "Uptime", 0);
			SchemaLeafNodeDef defSvrNumFlows = new SchemaLeafNodeDef(null, "NumFlows", 0);
			schemaServerInfo.addChild(defDomainName);
			schemaServerInfo.addChild(defDcHost);
			schemaServerInfo.addChild(defDcIP);
			schemaServerInfo.addChild(defDcPort);
			schemaServerInfo.addChild(defSvrUptime);
			schemaServerInfo.addChild(defSvrNumFlows);
			
			IEAISchema schemaNodeInfo = new IEAISchema(null, "ServiceNodeInfo");
			SchemaLeafNodeDef defNodeHost = new SchemaLeafNodeDef(null, "ServiceNodeHost", 2);
			SchemaLeafNodeDef defNodeIP = new SchemaLeafNodeDef(null, "ServiceNodeIP", 2);
			SchemaLeafNodeDef defNodePort = new SchemaLeafNodeDef(null, "ServiceNodePort", 0);
			// Uptime and NumFlows also appear under ServerInfo, but separate definitions are
			// created here because each definition is added to only one parent schema.
			SchemaLeafNodeDef defNodeUptime = new SchemaLeafNodeDef(null, "Uptime", 0);
			SchemaLeafNodeDef defNodeLoad = new SchemaLeafNodeDef(null, "Load", 1);
			SchemaLeafNodeDef defNodeNumflows = new SchemaLeafNodeDef(null, "NumFlows", 0);
			schemaNodeInfo.addChild(defNodeHost);
			schemaNodeInfo.addChild(defNodeIP);
			schemaNodeInfo.addChild(defNodePort);
			schemaNodeInfo.addChild(defNodeUptime);
			schemaNodeInfo.addChild(defNodeLoad);
			schemaNodeInfo.addChild(defNodeNumflows);
			
			IEAISchema schemaProjectInfo = new IEAISchema(null, "ProjectInfo");
			SchemaLeafNodeDef defProjectName = new SchemaLeafNodeDef(null, "ProjName", 2);
			SchemaLeafNodeDef defProjectPath = new SchemaLeafNodeDef(null, "ProjPath", 2);
			SchemaLeafNodeDef defProjectMajVer = new SchemaLeafNodeDef(null, "MajorVer", 0);
			SchemaLeafNodeDef defProjectMinVer = new SchemaLeafNodeDef(null, "MinorVer", 0);
			SchemaLeafNodeDef defSchemaNames = new SchemaLeafNodeDef(null, "SchemaNames");
			// Unlike the scalar leaves, SchemaNames uses the two-argument constructor and then
			// gets an array type parsed from "String[]"; Parameters under WorkflowInfo is built
			// the same way.
			defSchemaNames.setType(ArrayType.parseArrayType("String[]"));
			schemaProjectInfo.addChild(defProjectName);
			schemaProjectInfo.addChild(defProjectPath);
			schemaProjectInfo.addChild(defProjectMajVer);
			schemaProjectInfo.addChild(defProjectMinVer);
			schemaProjectInfo.addChild(defSchemaNames);
			
			IEAISchema schemaWorkflowInfo = new IEAISchema(null, "WorkflowInfo");
			SchemaLeafNodeDef defWorkFlowName = new SchemaLeafNodeDef(null, "WorkflowName", 2);
			SchemaLeafNodeDef defParameters = new SchemaLeafNodeDef(null, "Parameters");
			defParameters.setType(ArrayType.parseArrayType("String[]"));
			schemaWorkflowInfo.addChild(defWorkFlowName);
			schemaWorkflowInfo.addChild(defParameters);
			
			IEAISchema schemaWorkflowInstance = new IEAISchema(null, "WorkflowInstance");
			SchemaLeafNodeDef defInstanceName = new SchemaLeafNodeDef(null, "InstanceName", 2);
			SchemaLeafNodeDef defAutoStart = new SchemaLeafNodeDef(null, "AutoStart", 3);
			SchemaLeafNodeDef defDescription = new SchemaLeafNodeDef(null, "Description", 2);
			SchemaLeafNodeDef defId = new SchemaLeafNodeDef(null, "Id", 0);
			SchemaLeafNodeDef defName = new SchemaLeafNodeDef(null, "Name", 2);
			SchemaLeafNodeDef defSafeFirst = new SchemaLeafNodeDef(null, "SafeFirst", 3);
			SchemaLeafNodeDef defStartTime = new SchemaLeafNodeDef(null, "StartTime", 4);
			SchemaLeafNodeDef defStartUserFullName = new SchemaLeafNodeDef(null, "StartUserFullName", 2);
			SchemaLeafNodeDef defStartUserId = new SchemaLeafNodeDef(null, "StartUserId", 0);
			
			// Children are added in the order they are declared above.
			schemaWorkflowInstance.addChild(defInstanceName);
			schemaWorkflowInstance.addChild(defAutoStart);
			schemaWorkflowInstance.addChild(defDescription);
			schemaWorkflowInstance.addChild(defId);
			schemaWorkflowInstance.addChild(defName);
			schemaWorkflowInstance.addChild(defSafeFirst);
			schemaWorkflowInstance.addChild(defStartTime);
			schemaWorkflowInstance.addChild(defStartUserFullName);
			schemaWorkflowInstance.addChild(defStartUserId);
			
			// Attaches the five info schemas in this order; the last-error schema follows as the
			// sixth and final child.
			schemaContext.addChild(schemaServerInfo);
			schemaContext.addChild(schemaNodeInfo);
			schemaContext.addChild(schemaProjectInfo);
			schemaContext.addChild(schemaWorkflowInfo);
			schemaContext.addChild(schemaWorkflowInstance);
			
			// Obtained from ActExceptionData instead of being built here, so its fields are
			// defined by that class.
			IEAISchema schemaLastError = ActExceptionData.getLastErrorSchema();
			schemaContext.addChild(schemaLastError);
			
			// Set only after every addChild call, so the data type is the complete tree.
			variant.setDataType(schemaContext);
			// The value is created from the finished schema, so it reflects every child attached
			// above.
			variant.setValue(schemaContext.createIEAIObject());
		} catch (Exception e) {
			// The exception is logged and not rethrown; for example, if an addChild call throws,
			// neither the data type nor the value is set and the caller receives the bare
			// variable.
			_log.debug(e.getMessage(), e);
		}
		// Reached on both success and failure, so callers must not assume the type or value was
		// set.
		return variant;
	}
}
