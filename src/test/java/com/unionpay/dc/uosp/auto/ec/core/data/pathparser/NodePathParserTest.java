/*
 * Checks that NodePathParser.parseNodePath splits a path into a list of names (String) and indexes
 * (Integer), whether the parts are dotted, bracketed or mixed. It also checks that malformed
 * input, including the empty string and null, raises InvalidPathException.
 */
package com.unionpay.dc.uosp.auto.ec.core.data.pathparser;

import static org.junit.Assert.*;

import com.unionpay.dc.uosp.auto.ec.core.element.InvalidPathException;

import java.util.Arrays;

import org.junit.Test;

public class NodePathParserTest {

	@Test
	public void parsesGoodPaths() throws Exception {
		assertEquals(Arrays.asList("a", "b", 1, "c"), NodePathParser.parseNodePath("a.b[1].c"));
		assertEquals(Arrays.asList(0, 1), NodePathParser.parseNodePath("[0].[1]"));
		assertEquals(Arrays.asList(0, 1), NodePathParser.parseNodePath("[0][1]"));
		assertEquals(Arrays.asList("a", "b", 2), NodePathParser.parseNodePath("a.b.[2]"));
		// A quoted name inside brackets keeps its space and becomes a String, not an index.
		assertEquals(Arrays.asList("a", "x y", "b"), NodePathParser.parseNodePath("a[\"x y\"].b"));
		// Negative indexes are accepted and returned as is.
		assertEquals(Arrays.asList("a", "b", -1), NodePathParser.parseNodePath("a.b[-1]"));
		// Leading and trailing spaces are trimmed, and letters outside ASCII, underscores and
		// hyphens count as name characters.
		assertEquals(Arrays.asList("a", "b"), NodePathParser.parseNodePath(" a.b "));
		assertEquals(Arrays.asList("中文", "_x-1"), NodePathParser.parseNodePath("中文._x-1"));
	}

	@Test
	public void refusesBadPaths() {
		// Each bad path must throw, and fail(p) names the one that was wrongly accepted.
		String[] bad = {"a..b", "$a.b", "1a", "a.b[x]", "", "a.", "a[1", null};
		for (String p : bad) {
			try {
				NodePathParser.parseNodePath(p);
				fail(p);
			} catch (InvalidPathException expected) {
			}
		}
	}
}
