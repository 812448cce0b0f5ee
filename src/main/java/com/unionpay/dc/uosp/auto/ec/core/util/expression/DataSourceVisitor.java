/*
 * Walks a parsed expression tree and gathers the data names it refers to into one list, which
 * every visit method returns. Each name is checked against the ExprParseContext: getValidName
 * drops trailing dot segments until the context reports a data type. A primary expression that
 * starts with a name extends that resolved name with field suffixes through doSuffix, until one
 * suffix ends the path. Other composite nodes just forward to their children, so the list fills as
 * a side effect and is never cleared, so one instance keeps collecting across walks.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIAllocationExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIAmbiguousName;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIArguments;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIArrayDimensions;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIArrayInitializer;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIBinaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAICastExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParserVisitor;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAILiteral;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIMethodInvocation;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIPrimaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIPrimarySuffix;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIPrimitiveType;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAITernaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIType;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIUnaryExpression;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.SimpleNode;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * Description: This visitor visit the expression node, collecting the field name in the node.
 * </p>
 */
public class DataSourceVisitor implements IEAIExprParserVisitor
{
    /**
     * Source of data types for name resolution; set only by the one-argument constructor.
     */
    private ExprParseContext _context;

    public DataSourceVisitor()
    {
    }

    public DataSourceVisitor(ExprParseContext context)
    {
        _context = context;
    }

    /**
     * visit node.
     */
    @Override
	public Object visit(SimpleNode node, Object data)
    {
        // Generic nodes are not descended into and add nothing; the incoming data is handed back
        // unchanged.
        return data;
    }

    /**
     * visit IEAIArrayInitializer node.
     */
    @Override
	public Object visit(IEAIArrayInitializer node, Object data)
    {
        // Children get null as data and their return values are ignored, because every name lands
        // in the shared _dataList.
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIType node.
     */
    @Override
	public Object visit(IEAIType node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIPrimitiveType node.
     */
    @Override
	public Object visit(IEAIPrimitiveType node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIAmbiguousName node.
     */
    @Override
	public Object visit(IEAIAmbiguousName node, Object data)
    {
        // The full dotted text, e.g. "order.amount.value"; if the context knows "order.amount" but
        // not the full path, getValidName yields "order.amount" and that is what gets recorded.
        String validName = node.text;

        validName = getValidName(validName);

        // Empty means no prefix of the name has a known data type, so nothing is recorded.
        if (!"".equals(validName))
        {
            _dataList.add(validName);
        }

        return _dataList;
    }

    /**
     * 获取类节点路径.
     */
    private String getValidName(String name)
    {
        boolean flag = true;

        // Tries the whole name, then cuts one trailing segment per pass: "a.b.c", then "a.b", then
        // "a". With no dot left (or only one at index 0) the loop stops and "" is returned.
        while (flag)
        {
            if (null != _context.getDataType(name))
            {
                return name;
            }
            else
            {
                int idx = name.lastIndexOf(".");

                if (idx > 0)
                {
                    name = name.substring(0, idx);
                }
                else
                {
                    flag = false;
                }
            }
        }

        return "";
    }

    /**
     * visit IEAITernaryExpression node.
     */
    @Override
	public Object visit(IEAITernaryExpression node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIBinaryExpression node.
     */
    @Override
	public Object visit(IEAIBinaryExpression node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIUnaryExpression node.
     */
    @Override
	public Object visit(IEAIUnaryExpression node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAICastExpression node.
     */
    @Override
	public Object visit(IEAICastExpression node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIPrimaryExpression node.
     */
    @Override
	public Object visit(IEAIPrimaryExpression node, Object data)
    {
        // Only a primary expression whose first child is a name is treated as a data path;
        // otherwise each child is visited with the caller's data so names nested inside are still
        // found.
        if (node.jjtGetChild(0) instanceof IEAIAmbiguousName)
        {
            String prefix = ((IEAIAmbiguousName)node.jjtGetChild(0)).text;

            String validName = getValidName(prefix);

            // Unknown prefix: the suffixes are skipped entirely, so names inside their arguments
            // are not collected either.
            if ("".equals(validName))
            {
                return _dataList;
            }

            StringBuffer name = new StringBuffer();

            String suff;

            name.append(validName);

            // Suffixes are applied in order from child 1; e.g. prefix "order" with a plain field
            // suffix "id" gives "order.id". The first suffix for which doSuffix returns null ends
            // the path and later ones are ignored. The extended name is added without a further
            // check against the context.
            for (int i = 1; i < node.jjtGetNumChildren(); i++)
            {
                // Every child after the first is cast to IEAIPrimarySuffix; any other node type
                // there raises ClassCastException.
                IEAIPrimarySuffix child = (IEAIPrimarySuffix)node.jjtGetChild(i);

                suff = doSuffix(validName, child, data);

                if (null == suff)
                {
                    break;
                }
                else
                {
                    name.append(suff);
                }
            }

            _dataList.add(name.toString());
        }
        else
        {
            for (int i = 0; i < node.jjtGetNumChildren(); i++)
            {
                node.jjtGetChild(i).jjtAccept(this, data);
            }
        }

        return _dataList;
    }

    /**
     * visit IEAIMethodInvocation node.
     */
    @Override
	public Object visit(IEAIMethodInvocation node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIPrimarySuffix node.
     */
    @Override
	public Object visit(IEAIPrimarySuffix node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAILiteral node.
     */
    @Override
	public Object visit(IEAILiteral node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIArguments node.
     */
    @Override
	public Object visit(IEAIArguments node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * visit IEAIAllocationExpression node.
     */
    @Override
	public Object visit(IEAIAllocationExpression node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /**
     * vist IEAIArrayDimensions node.
     */
    @Override
	public Object visit(IEAIArrayDimensions node, Object data)
    {
        node.childrenAccept(this, null);
        return _dataList;
    }

    /*
     * returns the path part a suffix adds to the name, or null when the path ends before this suffix
     */
    String doSuffix(Object prefixVal, IEAIPrimarySuffix suffix, Object data)
    {
        // "" means the suffix adds nothing yet lets the path continue; null ends it.
        String rt = "";

        switch (suffix.operation)
        {
            // Operation 0 ends the path.
            case 0:
                rt = null;
                break;

            // Operations 1 and 3 add no text but let later suffixes continue.
            case 1:
            case 3:
                break;

            case 2:
                // A "length" field on an array-valued prefix ends the path; prefixVal is the
                // resolved name passed from the primary-expression visit.
                if ((suffix.field.equals("length")) && (prefixVal.getClass().isArray()))
                {
                    rt = null;
                }
                else
                if (suffix.jjtGetNumChildren() == 0)
                {
                    // A bare field access with no children extends the path, e.g. field "id" gives
                    // ".id".
                    rt = new StringBuilder(".").append(suffix.field).toString();
                }
                else
                // not empty : Call
                {
                    rt = null;
                }
                break;
            // Unknown operation codes behave like 1 and 3.
            default:
                rt = "";
        }
        return rt;

    }

    /**
     * Shared result list of name strings; each visit adds to it and returns it, and a name seen
     * twice is added twice.
     */
    private List _dataList = new ArrayList();
}
