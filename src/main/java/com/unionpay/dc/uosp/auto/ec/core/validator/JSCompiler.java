/*
 * Checks JavaScript source for syntax problems with Rhino and collects the messages as formatted
 * strings. Each compile method enters a Rhino Context, installs a reporter, and wraps the code in
 * a function. It then compiles the code without running it and exits the Context. The inner
 * reporter writes into _warningList and _errorList on this instance. getWarning and getError
 * return and then clear those lists, so messages accumulate across compiles until they are read.
 */
package com.unionpay.dc.uosp.auto.ec.core.validator;

import com.unionpay.dc.uosp.auto.ec.core.element.InternalFunction;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.CompilerRes;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

/**用于检查InternalFunction和Activity里面的Js代码
 * 
 *
 */
public class JSCompiler {

	public JSCompiler() {
	}
	

	/**
	 * Compiles an InternalFunction body as a named function; does nothing when the body is null.
	 */
	public void compileJSFunction(InternalFunction jsInternalFunc) {
		Context cx = Context.enter();
		cx.setErrorReporter(new JSFuncAndActErrReporter());

		String code = jsInternalFunc.getImplSrcCode();
		if(null == code) {
			// The Context was already entered, so it must be exited even on this early return.
			Context.exit();
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("function ");
		sb.append(jsInternalFunc.getName()); // 设置函数名
		sb.append("(){\n");
		sb.append(code);
		sb.append("\n;}"); // after a syntax error Rhino skips to the end of the line and eats the next token: a spare ";", not the "}"

		// Snapshot of the error count, used to tell whether the reporter already recorded this
		// failure.
		int errorCount = _errorList.size();
		try {
			cx.compileReader(
					new StringReader(sb.toString()),
					CompilerRes.getString("compiler.func") + jsInternalFunc.getName(),
					1,
					null);
		} catch (EvaluatorException ex) {
			// the syntax errors are already reported through the ErrorReporter, others not
			if (_errorList.size() == errorCount)
				Context.reportError(ex.details(), ex.sourceName(), ex.lineNumber(), ex.lineSource(), ex.columnNumber());
		} catch (Exception ex) {
			// With a Context still current, reportError goes to the installed reporter, so the
			// message is added to _errorList.
			Context.reportError("Compile Error ,msg:" + ex.getMessage());
		} finally {
			Context.exit();
		}
	}

	/**
	 * Same check as compileJSFunction, but wraps the code in an anonymous function and uses the
	 * plain resource name as the source name.
	 */
	public void compileJSFunctionCode(String Code) {
		Context cx = Context.enter();
		cx.setErrorReporter(new JSFuncAndActErrReporter());

		String code = Code;
		if(null == code) {
			Context.exit();
			return;
		}

		StringBuffer sb = new StringBuffer();
		sb.append("function(){\n");
		sb.append(code);
		sb.append("\n;}"); // after a syntax error Rhino skips to the end of the line and eats the next token: a spare ";", not the "}"

		int errorCount = _errorList.size();
		try {
			cx.compileReader(
					new StringReader(sb.toString()),
					CompilerRes.getString("compiler.func"),
					1,
					null);
		} catch (EvaluatorException ex) {
			// the syntax errors are already reported through the ErrorReporter, others not
			if (_errorList.size() == errorCount)
				Context.reportError(ex.details(), ex.sourceName(), ex.lineNumber(), ex.lineSource(), ex.columnNumber());
		} catch (Exception ex) {
			Context.reportError("Compile Error ,msg:" + ex.getMessage());
		} finally {
			Context.exit();
		}
	}


	/**
	 * 获得Warning
	 * @return
	 */
	public String[] getWarning() {
		// Copies the warnings into an array and clears the list; returns an empty array rather
		// than null when there are none.
		String[] strArray = null;
		if (_warningList.size() > 0) {
			strArray = new String[_warningList.size()];
			for (int i = 0; i < strArray.length; i++) {
				strArray[i] = (String) _warningList.get(i);
			}
			_warningList.clear();
			
			return strArray;
		}
		return new String[0];
	}


	/**
	 * 获得所有的错误
	 * @return
	 */
	public String[] getError() {
		// Same drain-and-clear behaviour as getWarning, applied to errors.
		String[] strArray = null;
		if (_errorList.size() > 0) {
			strArray = new String[_errorList.size()];
			for (int i = 0; i < strArray.length; i++) {
				strArray[i] = (String) _errorList.get(i);
			}
			_errorList.clear();
			return strArray;
		}
		return new String[0];
	}

	List _warningList = new ArrayList();
	List _errorList = new ArrayList();


	/**
	 * Non-static inner class, so every reporter created by the compile methods writes into this
	 * instance's lists.
	 */
	private class JSFuncAndActErrReporter implements ErrorReporter {
		public void warning(
			String message,
			String sourceName,
			int line,
			String lineSource,
			int lineOffset) {
			_warningList.add(
				buildString(message, sourceName, line, lineSource, lineOffset));
		}

		public void error(
			String message,
			String sourceName,
			int line,
			String lineSource,
			int lineOffset) {
			_errorList.add(
				buildString(message, sourceName, line, lineSource, lineOffset));
		}

		public EvaluatorException runtimeError(
			String message,
			String sourceName,
			int line,
			String lineSource,
			int lineOffset) {
			// Runtime errors are not recorded; the exception is returned to Rhino, which throws
			// it.
			return new EvaluatorException(message, sourceName, line, lineSource, lineOffset);
		}

	
		private String buildString(
			String message,
			String sourceName,
			int line,
			String lineSource,
			int lineOffset) {
			StringBuffer strBuf = new StringBuffer();

			String str =
				CompilerRes.getString(
					"compiler.message",
					Integer.toString((line - 1)),
					message);
			strBuf.append(str);
			strBuf.append("\r\n");
			strBuf.append(lineSource);
			strBuf.append("\r\n");
			strBuf.append(buildIndicator(lineOffset));
			return strBuf.toString();
		}

		/**
		 * Builds a caret under the offending column, preceded by offset minus one dots. For
		 * example, offset 4 gives "...^", and an offset of 1 or less gives just "^".
		 */
		private String buildIndicator(int offset) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < (offset - 1); i++) {
				sb.append(".");
			}
			sb.append("^");
			return sb.toString();
		}
	}


}
