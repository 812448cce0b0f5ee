/*
 * A leaf in a schema tree that stands for another schema by its two-part "namespace.brief" type
 * name and finds that schema when asked. The public getSchema uses the current runtime's project
 * schemas when a runtime exists. The private getSchema then looks up non-project namespaces
 * through the adaptor cache, other projects in saved schema definitions, and the current project
 * in the given collection. expand puts the found schema in the parent in place of this reference,
 * under the same name. Node paths are built recursively through parents, either by index or by
 * name.
 */
package com.unionpay.dc.uosp.auto.ec.core.element;

import com.unionpay.dc.uosp.auto.ec.core.IEAIRuntime;
import com.unionpay.dc.uosp.auto.ec.core.ProjectAdaptorCache;
import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidNameException;
import com.unionpay.dc.uosp.auto.ec.core.basis.InvalidTypeException;
import com.unionpay.dc.uosp.auto.ec.core.basis.PrefixHelper;
import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.data.pathparser.NodePathParser;
import com.unionpay.dc.uosp.auto.ec.core.util.SchemaHelper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * reference node in schema definition. It is a leaf tree node as ISchemaNodeDef. It is
 * a leaf tree node as IDataType.
 */
public class IEAISchemaRef implements ISchemaNodeDef, IDataType, Cloneable {
	/**
	 * empty constructor
	 */
	public IEAISchemaRef() {
	}
	
	/**
	 * constructor 
	 * @param SchemaTypeName fully qualified name of schema
	 */
	public IEAISchemaRef(String SchemaTypeName) throws InvalidNameException {
		// setTypeName rejects the name unless it splits into exactly two dot-separated tokens, so
		// a reference built this way always has a namespace and a brief name.
		this.setTypeName(SchemaTypeName);
	}
	
	/**
	 * constructor 
	 * @param SchemaTypeName fully qualified name of schema
	 */
	public IEAISchemaRef(String SchemaTypeName,String Name) throws InvalidNameException {
		this.setTypeName(SchemaTypeName);
		this.setName(Name);
	}

	//---------------------------------------------------
	//------- Interface ISchemaNodeDef --------
	//---------------------------------------------------
	public void setName(String Name) throws InvalidNameException {
		// If the check fails, _name keeps its previous value, which starts as "".
		if (!NodePathParser.verifyNodeName(Name)) {
			throw new InvalidNameException(Name);
		} else {
			_name = Name;
		}
	}
	
	public String getName() {
		return _name;
	}

	public String getTypeName() {
		return _schemaTypeName;
	}
	
	public void setTypeName(String SchemaTypeName) throws InvalidNameException {
		// StringTokenizer drops empty tokens, so "ns.T" and "ns..T" both give two tokens, while
		// "a.b.c" and "T" are rejected.
		StringTokenizer strToken = new StringTokenizer(SchemaTypeName,".");
		if(2 != strToken.countTokens()) {
			throw new InvalidNameException(SchemaTypeName);
		}else {
			_schemaTypeName = SchemaTypeName;
		}
	}

	public int getType() {
		// The type code is fixed at 10, and setType ignores its argument.
		return 10;
	}
	public void setType(int Type) throws InvalidTypeException {
		//can't reset the type of the schema reference
	}
	
	public boolean isLeafNode() {
		return true;
	}

	public ISchemaNodeDef getParent() {
		return _parent;
	}
	public void setParent(ISchemaNodeDef Parent) {
		_parent = Parent;
	}

	/**
	 * get its clone object
	 * @return a clone
	 */
	public IEAISchemaRef getClone() {
		IEAISchemaRef ref = null;
		try {
			ref = (IEAISchemaRef)super.clone();
		} catch(CloneNotSupportedException ex) {
			_log.debug(ex.getMessage(), ex);
		}
		// The copy keeps the name and type name but has no parent, so the caller must attach it
		// with setParent.
		ref._parent = null;
		return ref;
	}
	
	public String toString() {
		return _name + " : " + getTypeName();
	}
	
	/**
	 * get the corresponding name space from a type name
	 * @param SchemaTypeName type name
	 * @return a name space
	 */
	public static String getNameSpaceOfSchema(String SchemaTypeName) {
		StringTokenizer strToken = new StringTokenizer(SchemaTypeName,".");
		// For example, "ns.Order" gives "ns" here and "Order" in getBriefNameOfSchema, while
		// "a.b.c" gives null in both.
		if(2 != strToken.countTokens()) {
			return null;
		}else{
			return strToken.nextToken();
		}
	}
	
	public static String getBriefNameOfSchema(String schemaTypeName){
		StringTokenizer strToken = new StringTokenizer(schemaTypeName,".");
		if(2 != strToken.countTokens()) {
			return null;
		}else{
			strToken.nextToken();
			return strToken.nextToken();
		}
	}
	//look up the referred IEAISchema in its adaptor
	private IEAISchema getSchemaFromAdaptor() {
		String nameSpace = getNameSpaceOfSchema(_schemaTypeName);
		// The adaptor name is the namespace with its prefix removed. The result is a new schema
		// created from the definition, or null when the adaptor or the definition is missing.
		String adpName = PrefixHelper.removePrefix(nameSpace);
		Adaptor adaptor = ProjectAdaptorCache.getInstance().loadAdaptor(adpName);
		if(adaptor == null){
			return null;
		}
		IEAISchemaDef def = adaptor.getSchemaDef(_schemaTypeName);
		return def == null? null : def.createSchema();
	}
	
	/**
	 * get its corresponding referred IEAISchema
	 * @return referred IEAISchema
	 */
	public IEAISchema getSchema() {
		// With no runtime, the null collection and project name send the lookup to the adaptor or
		// to the saved-project path.
		IEAIRuntime runtime = IEAIRuntime.current();
		if(runtime == null){
			return getSchema(null, null);
		}
		IEAISchema schema = getSchema(runtime.getCurPrjSchemas(),
				runtime.getProjectName());
		return schema;
	}
	
	public IEAISchema getSchemaIO(List curPrjSchemaDefs, String prjName){
		// Creates one schema for each definition in the list and then resolves among them as the
		// current project. The list must not be null.
		List schemas = new ArrayList();
		IEAISchemaDef def;
		int size = curPrjSchemaDefs.size();
		for (int i = 0; i < size; i++) {
			def = (IEAISchemaDef) curPrjSchemaDefs.get(i);
			schemas.add(def.createSchema());
		}
		return getSchema(schemas, prjName);
	}
	//private getSchema
	private IEAISchema getSchema(Collection colSchemas, String prjName) {
		String nameSpace = getNameSpaceOfSchema(_schemaTypeName);
		// A namespace without a project prefix is resolved through the adaptor.
		if(!PrefixHelper.isPrjPrefix(nameSpace)){
			return getSchemaFromAdaptor();
		}
		nameSpace = PrefixHelper.removePrefix(nameSpace);
		// The in-memory collection is searched only when the namespace, with its prefix removed,
		// equals prjName. Any other project is loaded from its saved definitions.
		if(colSchemas == null ||prjName == null || !nameSpace.equals(prjName)){
			return findSchemaInSavedPrj(nameSpace,_schemaTypeName);
		}
		
		Iterator iter = colSchemas.iterator();
		String typeName;
		IEAISchema schema;
		// Linear scan that returns the collection's own instance for the first exact full-name
		// match, or null if nothing matches.
		while(iter.hasNext()){
			schema = (IEAISchema)iter.next();
			typeName = schema.getTypeName();
			if(typeName.equals(_schemaTypeName)){
				return schema;
			}
		}
		return null;
	}
	/*
	 * look for a schema in a specific project
	 */
	private IEAISchema findSchemaInSavedPrj(String nameSpace,String fullName) {
		List list;
		try {
			// Any exception while loading or scanning gives null, so the caller cannot tell a
			// missing schema from a load failure.
			list = SchemaHelper.loadSchemaDefs(nameSpace);
			IEAISchemaDef def;
			IEAISchema ret;
			int size = list.size();
			for(int i=0;i<size;i++){
				def = (IEAISchemaDef)list.get(i);
				if(fullName.equals(def.getFullName())){
					ret = def.createSchema();
					return ret;
				}
			}
			return null;
		} catch (Exception ex) {
			return null;
		}
	}

	/**
	 * expand this schema reference to a hard IEAISchema
	 * @return the new IEAISchema. null if exception occurs
	 */
	public IEAISchema expand() {
		// The parent must be an IEAISchema. The found schema takes this reference's name and goes
		// in at the same child index. If any step throws, null is returned.
		IEAISchema parent = (IEAISchema)getParent();
		IEAISchema child = getSchema();
		if(child == null){
			return null;
		}
		try{
			child.setName(getName());
			int index = parent.getChildIndex(this);
			parent.removeChild(index);
			parent.insertChild(index,child);
			return child;
		}catch(Exception ex){
			return null;
		}
	}

	public boolean verify(Object TheObj) {
		// Any IEAIObject passes. Its content is not checked against the referred schema.
		return (TheObj instanceof IEAIObject);
	}
	
	
	public String getNodePath() {
		return getNodePath(this);
	}

	/**
	 * 结点的下标路径，如"[0].[1]"；IEAISchemaRef与SchemaLeafNodeDef共用
	 */
	static String getNodePath(ISchemaNodeDef node) {
		// A root returns "", so its child gets "[2]" with no leading dot. A node at index 1 under
		// a child at index 0 gets "[0].[1]".
		ISchemaNodeDef parent = node.getParent();
		if (parent == null){
			return "";
		}
		String parentPath = parent.getNodePath() ;
		int index = parent.getIndex(node);
		StringBuffer strBuf = new StringBuffer();
		if(!"".equals(parentPath)) {
			strBuf.append(parentPath);
			strBuf.append('.');
		}
		strBuf.append('[');
		strBuf.append(index);
		strBuf.append(']');
		return strBuf.toString();
	}
	
	public String getNameNodePath() {
		return getNameNodePath(this);
	}

	/**
	 * 结点的名字路径，如"a.b"；IEAISchemaRef与SchemaLeafNodeDef共用
	 */
	static String getNameNodePath(ISchemaNodeDef node) {
		// Works like getNodePath but uses names. With a root, then child "a", then grandchild "b",
		// the grandchild's path is "a.b".
		ISchemaNodeDef parent = node.getParent();
		if (parent == null){
			return "";
		}
		String parentPath = parent.getNameNodePath() ;
	
		StringBuffer strBuf = new StringBuffer();
		if(!"".equals(parentPath)) {
			strBuf.append(parentPath);
			strBuf.append('.');
		}
		strBuf.append(node.getName());
		return strBuf.toString();
	}

	@Override
	public int getIndex(ISchemaNodeDef child) {
		// A reference is a leaf and has no children to index.
		throw new UnsupportedOperationException();
	}

	//Name
	private String _name="";
	//fully qualified name of schema
	private String _schemaTypeName;
	//parent node
	private ISchemaNodeDef _parent;
	private static final Logger _log = 
		Logger.getLogger(IEAISchemaRef.class);



	// ---------------------------------------------------
	// ----------------- Interface ISchemaNodeDef --------
	// ----------------------------------------------------
	public Object accept(ISchemaNodeVisitor visitor, Object context)
			throws Exception {
		// The referred schema is looked up again on every visit and is null if it cannot be found.
		return visitor.visit(this, this.getSchema(), context);
	}

}
