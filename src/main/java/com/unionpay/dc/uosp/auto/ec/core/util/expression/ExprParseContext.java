package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchema;
import com.unionpay.dc.uosp.auto.ec.core.element.InvalidPathException;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.Project;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * <p>
 * Description: The environment context of express data model </p>
 */
public class ExprParseContext {
	/**
	 * ExprParseContext.
	 */
	public ExprParseContext() {
	}

	/**
	 * Construction
	 * 
	 * @param initialSchemas
	 *            {IEAISchema}, it must be not null
	 * @param initFuncDefs
	 *            initial function definitions
	 */
	public ExprParseContext(Map initialSchemas, List initFuncDefs) {
		// Both arguments are stored as given, so later addData and addFuncDef calls change the
		// caller's map and list. Passing null leads to a NullPointerException on first use.
		_dataMap = initialSchemas;
		_funcs = initFuncDefs;
	}

	/**
	 * addData. add a new data
	 * 
	 * @param name
	 *            name of data
	 * @param type
	 *            type of data
	 */
	public void addData(String name, IDataType type) {
		_dataMap.put(name, type);
	}

	/**
	 * addData. add data in a map
	 * 
	 * @param dataDef
	 *            data defined in map
	 */
	public void addData(Map dataDef) {
		Object key = null;
		Iterator i = dataDef.keySet().iterator();
		while (i.hasNext()) {
			key = i.next();
			// Entries with a null key, or with a value that is not an IDataType, are skipped
			// without notice.
			if (key != null && dataDef.get(key) instanceof IDataType) {
				_dataMap.put(key, dataDef.get(key));
			}
		}
	}

	/**
	 * addFuncDef. add function definition, replacing an existing one with the same signature
	 * 
	 * @param funcDef
	 *            function definition
	 */
	public void addFuncDef(IFunctionDef funcDef) {
		List typelist = new ArrayList();
		for (Iterator iter = funcDef.getParameterDefs().iterator(); iter
				.hasNext();) {
			ParameterDef element = (ParameterDef) iter.next();
			typelist.add(element.getIDataType());

		}
		// A name without '.' is qualified with the project name, so setPrj must come first;
		// otherwise IllegalStateException is thrown.
		int index = findFunctionIndex(local2fullname(funcDef.getName()),
				typelist);
		if (-1 != index) // find
		{
			// Replacing in place keeps the list position of the earlier definition.
			_funcs.set(index, funcDef);
		} else {
			_funcs.add(funcDef);
		}
	}

	/**
	 * addFuncDef. add function definitions
	 * 
	 * @param funcDefs
	 *            function definitions
	 */
	public void addFuncDef(List funcDefs) {
		for (int i = 0; i < funcDefs.size(); i++) {
			if (funcDefs.get(i) instanceof IFunctionDef) {
				this.addFuncDef((IFunctionDef) funcDefs.get(i));
			}
		}
	}

	/**
	 * getDataType. get a data type with a sequence of nodes
	 * 
	 * @param nodePath
	 *            e.g. "order.currency"
	 * @return the data type of this sequence, null if nothing found
	 */
	public IDataType getDataType(String nodePath) {
		if (_dataMap.containsKey(nodePath)) {
			IDataType type = (IDataType) _dataMap.get(nodePath);
			return type;
		}

		// may be a complex node
		StringTokenizer tok = new StringTokenizer(nodePath, PATH_SEPARATOR);
		// Example: "order.currency" is not a key and has 2 tokens where 3 are needed, so null is
		// returned; "$syscontext.x" needs only 2. StringTokenizer drops empty tokens, so "a..b.c"
		// counts as 3.
		if ((nodePath.startsWith(PRESYSCONTEXT + PATH_SEPARATOR) ? 2 : 3) > tok.countTokens()) {
			return null;
		}

		// build the schema name, two parts unless it is the system context
		StringBuffer sb = new StringBuffer();
		// "a.b.c.d" gives schema "a.b" and node path "c.d"; "$syscontext.x.y" gives schema
		// "$syscontext" and path "x.y".
		String schemaName = tok.nextToken();
		if (!PRESYSCONTEXT.equals(schemaName)) {
			schemaName = sb.append(schemaName).append(PATH_SEPARATOR)
					.append(tok.nextToken()).toString();
		}

		// build node name
		sb.setLength(0);
		while (tok.hasMoreTokens()) {
			String token = tok.nextToken();
			sb.append(token).append(PATH_SEPARATOR);
		}
		// remove the trailing separator
		if (-1 != sb.indexOf(PATH_SEPARATOR)) {
			// The token count check leaves at least one node token, so a trailing '.' is always
			// there, and only that one character is removed.
			sb.deleteCharAt(sb.lastIndexOf(PATH_SEPARATOR));
		}

		String path = sb.toString();
		IDataType ret = null;
		// A schema name missing from the map returns null through ret. An invalid node path is
		// only logged at debug level and also gives null.
		if (_dataMap.containsKey(schemaName)) {
			Object obj = _dataMap.get(schemaName);
			if (obj instanceof IEAISchema) {
				IEAISchema schema = (IEAISchema) obj;
				try {
					ret = schema.getNodeType(path);
				} catch (InvalidPathException ex) {
					_log.debug(ex.getMessage());
				}
			} else {
				return null;
			}
		}

		return ret;
	}

	/**
	 * findFunctionType. find return data type of function
	 * 
	 * @param name
	 *            function name
	 * @param paramDefs
	 *            list of IDataType of the input arguments
	 * @return null if not find, otherwise DataType of the invocated function return value
	 */
	public IDataType findFunctionType(String name, List paramDefs) {
		int index = findFunctionIndex(name, paramDefs);
		if (-1 != index) {
			return ((IFunctionDef) (_funcs.get(index))).getReturnType();
		} else {
			return null;
		}
	}

	/**
	 * findFunctionIndex. find index of the function, according to function name and input arguments
	 * 
	 * @param name
	 *            function name
	 * @param paramDefs
	 *            list of IDataType of the input arguments
	 * @return -1 if not find, otherwise index of function_list
	 */
	private int findFunctionIndex(String name, List paramDefs) {
		// A null argument list never matches, not even a function without parameters.
		if (paramDefs == null) {
			return -1;
		}

		String fullName = local2fullname(name);
		IFunctionDef func = null;
		outer: for (int i = 0; i < _funcs.size(); i++) {
			func = (IFunctionDef) _funcs.get(i);
			// The first definition wins if it has an equal full name and arity, and at each
			// position the same type name and IDataType class. A null entry in paramDefs rejects
			// the candidate.
			if (func.getName().equals(fullName)
					&& paramDefs.size() == func.getParameterDefs().size()) {
				for (int j = 0; j < paramDefs.size(); j++) {
					IDataType type = (IDataType) paramDefs.get(j);
					if (type != null
							&& type.getTypeName().equals(
									((ParameterDef) func.getParameterDefs().get(
											j)).getTypeName())
							&& isSameIDataType(((ParameterDef) func
									.getParameterDefs().get(j)).getType(), type)) {
						continue;
					} else {
						continue outer;
					}
				}

				// right, find
				return i;

			}
		}

		return -1;
	}

	private boolean isSameIDataType(IDataType one, IDataType two) {
		if (one != null && two != null) {
			if (one.getClass().equals(two.getClass())) {
				return true;
			}
			return false;
		}
		return false;
	}

	private String local2fullname(String localName) {
		String name = localName;
		// Only names without '.' are qualified, e.g. "fmt" in project "p" becomes "p.fmt". A null
		// localName throws NullPointerException.
		if (localName.indexOf(".") == -1) {
			if (_prj == null) {
				throw new IllegalStateException(
						"To set local project first");
			} else {
				name = this._prj.getName() + "." + localName;
			}
		}
		return name;
	}

	public void setPrj(Project prj) {
		_prj = prj;
	}

	public Project getPrj() {
		return _prj;
	}

	/** global data */
	private Map _dataMap = new HashMap();

	/** function list */
	private List _funcs = new ArrayList();
	/** local project definition **/
	private Project _prj = null;

	private static final Logger _log = Logger
			.getLogger(ExprParseContext.class);

	public static final String ACT_PREFIX = "$";
	public static final String PATH_SEPARATOR = ".";
	public static final String PRESYSCONTEXT = ACT_PREFIX + "syscontext";
	public static final String PREENV = ACT_PREFIX + "env";
	public static final String AMBIGUOUS_SUFFIX = "_";
	public static final String INPUT = ACT_PREFIX + "parameters";

}
