/*
 * Parses an expression with IEAIExprParser, pops the root node and walks it with
 * FindActivityNameVisitor, whose callback receives each "$"-prefixed name with its column span.
 * One method counts names equal to "$" plus the given ID. The other collects the spans of those
 * names and splices the new ID into the original text between them. Parsing runs before popNode,
 * so the visitor walks the tree just built.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParser;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;

// 在编辑器中给活动改名时，需要也同时修改参考到此活动的表达式
public class ActivityChangeNameHelper {

  // 判断活动ID是否出现在表达式中
  public static boolean isActIDUsedInExpr(String strExpr, String theActID) throws ExprEvalError {
    try {
      IEAIExprParser parser = new IEAIExprParser(new StringReader(strExpr));
      parser.IEAIExpression();
      final String actIDInExpr = "$" + theActID;
      // A one-element array lets the anonymous callback increment a counter, because captured
      // locals must be effectively final.
      final int[] count = {0};
      IFindActivityName visitor =
          new IFindActivityName() {
            @Override
            public void findActivityName(
                String expression, String actIDStartWith$, int startCol, int endCol) {
              if (actIDInExpr.equals(actIDStartWith$)) count[0]++;
            }
          };

      FindActivityNameVisitor logic = new FindActivityNameVisitor(visitor, strExpr);
      parser.popNode().jjtAccept(logic, null);

      if (count[0] > 0) return true;
    } catch (Throwable ex) {
      ex.printStackTrace();
      _log.debug("Invalid expression: " + strExpr, ex);
      return false;
    }
    return false;
  }

  // 重命名表达式中的活动ID
  public static String replaceActNameInExpr(String strExpr, String oldActID, String newActID)
      throws ExprEvalError {
    try {
      final String oldActIDInExpr = "$" + oldActID;
      final String newActIDInExpr = "$" + newActID;

      IEAIExprParser parser = new IEAIExprParser(new StringReader(strExpr));
      parser.IEAIExpression();
      final List<Integer> positions = new ArrayList<Integer>();
      IFindActivityName visitor =
          new IFindActivityName() {
            @Override
            public void findActivityName(
                String expression, String actIDStartWith$, int startCol, int endCol) {
              if (oldActIDInExpr.equals(actIDStartWith$)) {
                // Both columns are shifted down by one to become 0-based string indices, and the
                // end is treated as the last character of the match rather than one past it.
                positions.add(startCol - 1);
                positions.add(endCol - 1);
              }
            }
          };

      FindActivityNameVisitor logic = new FindActivityNameVisitor(visitor, strExpr);
      parser.popNode().jjtAccept(logic, null);

      if (positions.size() > 0) {
        // Sorting keeps start/end pairs together because matches do not overlap. Example: "$A+$A"
        // with spans 0-1 and 3-4, renamed to B, builds "" + "$B" + "+" + "$B" + "" = "$B+$B".
        Collections.sort(positions);
        int preEndCol = -1;
        String ret = "";
        for (int i = 0; i < positions.size() / 2; i++) {
          int startColIndex = positions.get(2 * i);
          int endColIndex = positions.get(2 * i + 1);
          ret += strExpr.substring(preEndCol + 1, startColIndex);
          ret += newActIDInExpr;
          preEndCol = endColIndex;
        }
        // Appends whatever text follows the last replaced span.
        ret += strExpr.substring(preEndCol + 1, strExpr.length());
        return ret;
      } else return strExpr;
    } catch (Throwable ex) {
      _log.debug("Invalid expression: " + strExpr, ex);
      // Unlike the check method, a parse failure here reaches the caller as ExprEvalError.
      throw new ExprEvalError("Invalid expression", ex);
    }
  }

  public static void main(String[] argvs) {
    System.out.println(isActIDUsedInExpr("$$XX.ddd.asdfsd$XX+$XX", "XX"));
    System.out.println(replaceActNameInExpr("$$XX.ddd.asdfsd$XX+$XX", "XX", "fff"));
  }

  private static final Logger _log = Logger.getLogger(ActivityChangeNameHelper.class);
}
