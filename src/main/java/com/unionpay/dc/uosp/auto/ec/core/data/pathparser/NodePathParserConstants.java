/*
 * Token kind numbers and the lexical state constant for the node path parser. tokenImage is
 * indexed by token kind to give a printable name for each token, and its last two entries, "[" and
 * "]", have no named constant here.
 */
package com.unionpay.dc.uosp.auto.ec.core.data.pathparser;

public interface NodePathParserConstants
{
  public static final int EOF = 0;
  public static final int S = 1;
  public static final int DELIM = 2;
  public static final int INTEGER_LITERAL = 3;
  public static final int STRING_LITERAL = 4;
  public static final int Letter = 5;
  public static final int BaseChar = 6;
  public static final int Ideographic = 7;
  public static final int CombiningChar = 8;
  public static final int UnicodeDigit = 9;
  public static final int Extender = 10;
  public static final int NCName = 11;
  
  public static final int DEFAULT = 0;
  
  public static final String[] tokenImage = {"<EOF>", "<S>", "\".\"", "<INTEGER_LITERAL>", "<STRING_LITERAL>", "<Letter>", "<BaseChar>", "<Ideographic>", "<CombiningChar>", "<UnicodeDigit>", "<Extender>", "<NCName>", "\"[\"", "\"]\""};
}
