package com.unionpay.dc.uosp.auto.ec.core.exprparser;

import org.apache.log4j.Logger;

/**
 * Base of the expression tree nodes.
 * <p>
 * The parser sets {@link #firstToken} when it opens the node and {@link #lastToken} when it
 * closes it, so a node spans its whole text (a binary or ternary node starts with its first
 * operand).
 */
public class SimpleNode implements Node
{
	protected Node parent;

	protected Node[] children;

	protected int id;

	protected IEAIExprParser parser;

	/**
	 * First token of the node's text.
	 */
	public Token firstToken;

	/**
	 * Last token of the node's text.
	 */
	public Token lastToken;

	public SimpleNode(int i)
	{
		id = i;
	}

	public SimpleNode(IEAIExprParser p, int i)
	{
		this(i);
		parser = p;
	}

	public void jjtOpen()
	{
	}

	public void jjtClose()
	{
	}

	public void jjtSetParent(Node n)
	{
		parent = n;
	}

	public Node jjtGetParent()
	{
		return parent;
	}

	public void jjtAddChild(Node n, int i)
	{
		if (children == null)
		{
			children = new Node[i + 1];
		}
		else if (i >= children.length)
		{
			Node c[] = new Node[i + 1];
			System.arraycopy(children, 0, c, 0, children.length);
			children = c;
		}
		children[i] = n;
	}

	public Node jjtGetChild(int i)
	{
		return children[i];
	}

	public int jjtGetNumChildren()
	{
		return (children == null) ? 0 : children.length;
	}

	public int getId()
	{
		return id;
	}

	/**
	 * Accept the visitor.
	 */
	public Object jjtAccept(IEAIExprParserVisitor visitor, Object data)
	{
		return visitor.visit(this, data);
	}

	/**
	 * Accept the visitor on every child.
	 */
	public Object childrenAccept(IEAIExprParserVisitor visitor, Object data)
	{
		if (children != null)
		{
			for (int i = 0; i < children.length; ++i)
			{
				children[i].jjtAccept(visitor, data);
			}
		}
		return data;
	}

	/**
	 * The source text of the node, from its first to its last token. Blanks between tokens are
	 * kept as spaces and line breaks; comments inside the node are kept when the parser retains
	 * comments, else they become blanks.
	 */
	public String getText()
	{
		if (firstToken == null || lastToken == null)
		{
			return "";
		}
		boolean comments = parser != null && parser.retainComments;
		StringBuffer text = new StringBuffer();
		int[] pos = new int[] { firstToken.beginLine, firstToken.beginColumn };
		for (Token t = firstToken; t != null; t = t.next)
		{
			if (comments && t != firstToken && t.specialToken != null)
			{
				Token s = t.specialToken;
				while (s.specialToken != null)
				{
					s = s.specialToken;
				}
				for (; s != null; s = s.next)
				{
					append(text, pos, s);
				}
			}
			append(text, pos, t);
			if (t == lastToken)
			{
				break;
			}
		}
		return text.toString();
	}

	/**
	 * Append a token at its place: pos holds the line and column after the text so far.
	 */
	private static void append(StringBuffer text, int[] pos, Token t)
	{
		if (t.beginLine > pos[0])
		{
			for (int i = pos[0]; i < t.beginLine; i++)
			{
				text.append('\n');
			}
			pos[0] = t.beginLine;
			pos[1] = 1;
		}
		for (int i = pos[1]; i < t.beginColumn; i++)
		{
			text.append(' ');
		}
		text.append(t.image);
		if (t.image.endsWith("\n") || t.image.endsWith("\r"))
		{
			pos[0] = t.endLine + 1;
			pos[1] = 1;
		}
		else
		{
			pos[0] = t.endLine;
			pos[1] = t.endColumn + 1;
		}
	}

	/**
	 * Line of the node's first token (1-based).
	 */
	public int getLineNumber()
	{
		return firstToken == null ? 0 : firstToken.beginLine;
	}

	/**
	 * Column of the node's first character (1-based).
	 */
	public int getColumnNumber()
	{
		return firstToken == null ? 0 : firstToken.beginColumn;
	}

	/**
	 * Column of the node's last character (1-based, inclusive).
	 */
	public int getEndColumnNumber()
	{
		return lastToken == null ? 0 : lastToken.endColumn;
	}

	public String toString()
	{
		return IEAIExprParserTreeConstants.jjtNodeName[id];
	}

	public String toString(String prefix)
	{
		return prefix + toString();
	}

	/**
	 * Write the tree, one node a line, to the debug log.
	 */
	public void dump(String prefix)
	{
		if (!_log.isDebugEnabled())
		{
			return;
		}
		_log.debug(toString(prefix));
		if (children != null)
		{
			for (int i = 0; i < children.length; ++i)
			{
				SimpleNode n = (SimpleNode) children[i];
				if (n != null)
				{
					n.dump(prefix + " ");
				}
			}
		}
	}

	private static final Logger _log = Logger.getLogger(SimpleNode.class);
}
