/*
 * Evaluates expression operators on boxed runtime values. binaryOperation handles instance tests,
 * boolean short-circuits, equality and string concatenation first. It then rejects nulls, brings
 * both operands to one wrapper class through promotePrimitives and dispatches to a per-type
 * switch. unaryOperation follows the same promote-then-dispatch path for single operands, and
 * castObject and castPrimitive convert values between wrapper and primitive types. All methods are
 * static and keep no state, and every failure is reported as ExprEvalError.
 */
package com.unionpay.dc.uosp.auto.ec.core.expreval;

import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIExprParserConstants;
import com.unionpay.dc.uosp.auto.ec.core.exprparser.IEAIVoid;

public class DataHelper implements IEAIExprParserConstants {
  /**
   * The private constructor prevents instances; callers use only the static methods.
   */
  private DataHelper() {}

  /** OP is a parser token kind. */
  public static Object binaryOperation(Object obj1, Object obj2, int OP) throws ExprEvalError {
    // Is it an instance of test?
    if (OP == 35) {
      // Either side being null gives false rather than an error, so a null value is never an
      // instance of any type.
      if ((obj1 == null) || (obj2 == null)) return Boolean.FALSE;
      else {
        // The right operand must be a TypeDef, and getValueClass lets an ArrayTypeDef test against
        // the real array class, such as int[][] for dimension 2.
        return ((TypeDef) obj2).getValueClass().isInstance(obj1);
      }
    }

    // Shortcut operations for boolean types
    if ((OP == 98) || (OP == 99)) {
      // Return false if lhs operand is false
      if ((obj1 != null)
          && (obj1 instanceof Boolean)
          && !((Boolean) obj1).booleanValue()) return Boolean.FALSE;
    } else if ((OP == 96) || (OP == 97)) {
      // Return true if lhs operand is true
      if ((obj1 != null)
          && (obj1 instanceof Boolean)
          && ((Boolean) obj1).booleanValue()) return Boolean.TRUE;
    }

    // Do we have extended operations?
    if ((OP == 90) || (OP == 95)) {
      // == and != on objects use equals(), numbers and chars after promotion (Long 1 == Integer 1)
      Object[] operands = promotePrimitives(obj1, obj2);
      // Promotion makes Long 1 equal Integer 1, since both become Long 1, and makes Integer 1
      // equal Double 1.0. Two nulls count as equal, and non-numeric objects fall back to equals().
      boolean equal = (operands[0] == null) ? (operands[1] == null) : operands[0].equals(operands[1]);
      // For == the result is equal itself, and for != it is the negation.
      return (OP == 90) == equal;
    } else if (OP == 102) {
      // check for String + anything
      if ((obj1 instanceof String) || (obj2 instanceof String))
        return ("" + obj1 + obj2); // convert null to "null"
    }

    // do operations on numeric primitive wrappers
    if ((obj1 == null) || (obj2 == null))
      throw new ExprEvalError("Null value or 'null' literal in binary operation");

    // Both operands are promoted again for arithmetic, for example Byte 3 + Long 4 becomes Long 3
    // + Long 4 and yields Long 7.
    Object[] operands = promotePrimitives(obj1, obj2);
    Object lhs = operands[0];
    Object rhs = operands[1];
    // Classes that still differ after promotion, such as Boolean with Integer, cannot be combined,
    // and this check is what makes the rhs casts in binaryOperationImpl hold.
    if (lhs.getClass() != rhs.getClass())
      throw new ExprEvalError(
          "Type mismatch in operator.  "
              + lhs.getClass()
              + " cannot be used with "
              + rhs.getClass());

    // Only ArithmeticException is translated, which the long and int division and remainder cases
    // raise on a zero divisor.
    try {
      Object obj = binaryOperationImpl(lhs, rhs, OP);
      return obj;
    } catch (ArithmeticException e) {
      throw new ExprEvalError("Arithemetic Exception in binary op", e);
    }
  }

  /**
   * Promote both operands to a common type: bytes, shorts and chars become integers, and the
   * narrower numeric operand is widened to long, float or double to match the other. This allows
   * us to reduce our number of cases in binaryOperationImpl.
   */
  static Object[] promotePrimitives(Object lhs, Object rhs) {

    // handle promotion of small types to integer
    lhs = promoteToInteger(lhs);
    rhs = promoteToInteger(rhs);

    // if both are numbers, widen the narrower one
    if ((lhs instanceof Number) && (rhs instanceof Number)) {
      // Widening ranks Double above Float above Long. Only the narrower side is replaced, so
      // Integer 2 with Float 1.5 turns lhs into Float 2.0, while two Integers pass through
      // unchanged.
      Number lnum = (Number) lhs;
      Number rnum = (Number) rhs;
      boolean b;
      // b records whether the left side already holds the wider type, which tells which side to
      // convert.
      if ((b = lnum instanceof Double) || (rnum instanceof Double)) {
        if (b) rhs = new Double(rnum.doubleValue());
        else lhs = new Double(lnum.doubleValue());
      } else if ((b = lnum instanceof Float) || (rnum instanceof Float)) {
        if (b) rhs = new Float(rnum.floatValue());
        else lhs = new Float(lnum.floatValue());
      } else if ((b = lnum instanceof Long) || (rnum instanceof Long)) {
        if (b) rhs = new Long(rnum.longValue());
        else lhs = new Long(lnum.longValue());
      }
    }
    // If only one side is a Number, for example Integer with Boolean, both are returned as they
    // are and the caller's class check rejects the pair.
    return new Object[] {lhs, rhs};
  } // end of method promotePrimitives

  /**
   * Promote LHS / RHS to Integer if either of them are Character, Byte, Short
   *
   * @param primitive The object to promote
   * @return The object promoted to Integer, or the object unchanged
   */
  static Object promoteToInteger(Object primitive) {
    // A Character becomes its code value, so 'A' becomes Integer 65.
    if (primitive instanceof Character) {
      return new Integer(((Character) primitive).charValue());
    }

    // Byte and Short become Integer, matching Java's promotion of small integral types before
    // arithmetic.
    if ((primitive instanceof Byte) || (primitive instanceof Short)) {
      return new Integer(((Number) primitive).intValue());
    }

    // All other values, including null, Strings and wider numbers, come back untouched.
    return primitive;
  }

  /**
   * Perform a unary operation (!, ~, +, -) on the operand and return the result wrapped in the
   * operand's type, e.g. Integer, Long, Float, Double.
   *
   * @param val The operand on which to perform unary operation
   * @param OP The parser token kind of the operator
   * @return The result of the operation
   * @throws ExprEvalError
   */
  public static Object unaryOperation(Object val, int OP) throws ExprEvalError {
    // Null has no type to operate on, so it is rejected before any dispatch.
    if (val == null)
      throw new ExprEvalError("illegal use of null object or 'null' literal");

    // check types and promote Byte, Short, Char
    Object operand = DataHelper.promoteToInteger(val);
    // Boolean operands reach only booleanUnaryOperation, so they accept just the ! token.
    if (operand instanceof Boolean) return booleanUnaryOperation((Boolean) operand, OP);

    if (operand instanceof Integer) {
      // Small types have already become Integer here, so -'A' yields Integer -65.
      int result = intUnaryOperation((Integer) operand, OP);
      return new Integer(result);
    }
    if (operand instanceof Long) return longUnaryOperation((Long) operand, OP);

    if (operand instanceof Float) return floatUnaryOperation((Float) operand, OP);

    if (operand instanceof Double) return doubleUnaryOperation((Double) operand, OP);

    // Reached for any type without a unary handler, such as a String.
    throw new ExprEvalError("An error occurred.  Please call technical support.");
  }

  static Boolean booleanUnaryOperation(Boolean B, int kind) throws ExprEvalError {
    boolean operand = B.booleanValue();
    switch (kind) {
      case 86: // !
        return !operand;
      default:
        throw new ExprEvalError("Operator inappropriate for boolean");
    }
  }

  static int intUnaryOperation(Integer I, int kind) {
    int operand = I.intValue();
    switch (kind) {
      case 102: // +
        return operand;
      case 103: // -
        // Negation follows Java int overflow, so the minimum int negates to itself.
        return -operand;
      case 87: // ~
        return ~operand;
      default:
        throw new ExprEvalError("bad integer unaryOperation");
    }
  }

  static Long longUnaryOperation(Long L, int kind) {
    long operand = L.longValue();
    switch (kind) {
      case 102: // +
        return new Long(operand);
      case 103: // -
        return new Long(-operand);
      case 87: // ~
        return new Long(~operand);
      default:
        throw new ExprEvalError("bad long unaryOperation");
    }
  }

  /**
   * Floats and doubles have no ~ case and fall to the error.
   */
  static Float floatUnaryOperation(Float F, int kind) {
    float operand = F.floatValue();
    switch (kind) {
      case 102: // +
        return new Float(operand);
      case 103: // -
        return new Float(-operand);
      default:
        throw new ExprEvalError("bad float unaryOperation");
    }
  }

  static Double doubleUnaryOperation(Double D, int kind) {
    double operand = D.doubleValue();
    switch (kind) {
      case 102: // +
        return new Double(operand);
      case 103: // -
        return new Double(-operand);
      default:
        throw new ExprEvalError("bad double unaryOperation");
    }
  }

  /**
   * A null value casts to null for every target, primitive ones included.
   */
  public static Object castObject(Object fromValue, Class toType)
      throws ExprEvalError {
    if (fromValue == null) {
      return null;
    }

    Class fromType = fromValue.getClass();

    Object result = null;

    // Numbers and characters always go through castPrimitive, so they convert only to numeric or
    // character types, and any other target ends in castError.
    if (toType.isPrimitive()) {
      result = DataHelper.castPrimitive(fromValue, toType);
    } else if ((fromValue instanceof Number) || (fromValue instanceof Character)) {
      result = DataHelper.castPrimitive(fromValue, toType);
    } else if (toType.isInstance(fromValue)) {
      // if assignable without cast (e.g. fromValue instanceof String)
      result = fromValue;
    } else {
      // castError always throws, so the null result is never returned from this branch.
      DataHelper.castError(fromType, toType);
    }

    return result;
  }

  public static void castError(Class from, Class to) throws ExprEvalError {
    castError(from.getName(), to.getName());
  }

  public static void castError(String from, String to) throws ExprEvalError {
    // The ClassCastException travels as the cause of the ExprEvalError.
    Exception cce = new ClassCastException("Illegal cast. Cannot cast " + from + " to " + to);
    throw new ExprEvalError(cce);
  }

  public static Object castPrimitive(Object Value, Class toType) throws ExprEvalError {

    // The void marker is compared by identity and can never be cast.
    if (Value == IEAIVoid.VOID)
      castError("void value", toType.getName());

    if (Value == null) return null;

    Class fromType = Value.getClass();

    // A Boolean converts only to Boolean or boolean, and the value itself is returned.
    if (fromType == Boolean.class) {
      if (toType == Boolean.class || toType == Boolean.TYPE) return Value;
      else castError(fromType, toType);
    }

    // treat chars like a number
    if (Value instanceof Character) Value = new Integer(((Character) Value).charValue());

    if (Value instanceof Number) {
      Number number = (Number) Value;

      // Narrowing follows Java cast rules: Integer 300 becomes Byte 44, Double 3.9 becomes Integer
      // 3, and Integer 65 becomes the character 'A'.
      if (toType.equals(Byte.class) || toType.equals(Byte.TYPE)) return new Byte(number.byteValue());
      if (toType.equals(Short.class) || toType.equals(Short.TYPE)) return new Short(number.shortValue());
      if (toType.equals(Character.class) || toType.equals(Character.TYPE)) return new Character((char) number.intValue());
      if (toType.equals(Integer.class) || toType.equals(Integer.TYPE)) return new Integer(number.intValue());
      if (toType.equals(Long.class) || toType.equals(Long.TYPE)) return new Long(number.longValue());
      if (toType.equals(Float.class) || toType.equals(Float.TYPE)) return new Float(number.floatValue());
      if (toType.equals(Double.class) || toType.equals(Double.TYPE)) return new Double(number.doubleValue());

      // A numeric value with a non-numeric target, such as String, throws here.
      DataHelper.castError(fromType, toType);
    }

    // Reached for values that are neither Boolean nor numeric, such as a String.
    throw new ExprEvalError("unknown type in cast");
  }

  static Object binaryOperationImpl(Object lhs, Object rhs, int OP) throws ExprEvalError {

    // The class check in binaryOperation guarantees that rhs has the same class as lhs, so only
    // lhs picks the switch.
    if (lhs instanceof Boolean) return booleanBinaryOperation((Boolean) lhs, (Boolean) rhs, OP);
    else if (lhs instanceof Integer) return intBinaryOperation((Integer) lhs, (Integer) rhs, OP);
    else if (lhs instanceof Long) return longBinaryOperation((Long) lhs, (Long) rhs, OP);
    else if (lhs instanceof Float) return floatBinaryOperation((Float) lhs, (Float) rhs, OP);
    else if (lhs instanceof Double) return doubleBinaryOperation((Double) lhs, (Double) rhs, OP);
    else throw new ExprEvalError("Invalid types in binary operator");
  }

  static Boolean booleanBinaryOperation(Boolean B1, Boolean B2, int kind) throws ExprEvalError {
    boolean lhs = B1.booleanValue();
    boolean rhs = B2.booleanValue();
    switch (kind) {
      case 90: // ==
        return lhs == rhs;

      case 95: // !=
        // For booleans, exclusive or gives the same result as inequality.
        return lhs ^ rhs;

      case 96: // logical or
      // Both token kinds map to the same operation.
      case 97:
        return lhs || rhs;

      case 98: // logical and
      case 99:
        return lhs && rhs;

      default:
        throw new ExprEvalError("unimplemented boolean binary operator:" + kind);
    }
  }

  static Object longBinaryOperation(Long L1, Long L2, int kind) {
    long lhs = L1.longValue();
    long rhs = L2.longValue();
    switch (kind) {
      case 104: // *
        return new Long(lhs * rhs);

      case 105: // /
        // A zero divisor throws ArithmeticException, which binaryOperation wraps.
        return new Long(lhs / rhs);

      case 111: // %
        return new Long(lhs % rhs);

      case 102: // +
        return new Long(lhs + rhs);

      case 103: // -
        return new Long(lhs - rhs);

      case 112: // <<
      case 113:
        // The shift count is narrowed to int, and Java uses only its low six bits for a long, so
        // 1L << 65 gives 2.
        return new Long(lhs << (int) rhs);

      case 114: // >>
      case 115:
        return new Long(lhs >> (int) rhs);

      case 116: // >>>
      case 117:
        return new Long(lhs >>> (int) rhs);

      case 84: // <
      case 85:
        // Comparisons return autoboxed Boolean values rather than Long.
        return lhs < rhs;

      case 91: // <=
      case 92:
        return lhs <= rhs;

      case 82: // >
      case 83:
        return lhs > rhs;

      case 93: // >=
      case 94:
        return lhs >= rhs;

      case 90: // ==
        return lhs == rhs;

      case 95: // !=
        return lhs != rhs;

      case 106: // &
      case 107:
        return new Long(lhs & rhs);

      case 110: // ^
        return new Long(lhs ^ rhs);

      case 108: // |
      case 109:
        return new Long(lhs | rhs);

      default:
        throw new ExprEvalError("unimplemented long binary operator:" + kind);
    }
  }

  static Object intBinaryOperation(Integer I1, Integer I2, int kind) {
    int lhs = I1.intValue();
    int rhs = I2.intValue();
    switch (kind) {
      case 104: // *
        // Results wrap on overflow in int arithmetic without an error.
        return new Integer(lhs * rhs);

      case 105: // /
        return new Integer(lhs / rhs);

      case 111: // %
        return new Integer(lhs % rhs);

      case 102: // +
        return new Integer(lhs + rhs);

      case 103: // -
        return new Integer(lhs - rhs);

      case 112: // <<
      case 113:
        // Java uses only the low five bits of an int shift count, so 1 << 33 gives 2.
        return new Integer(lhs << rhs);

      case 114: // >>
      case 115:
        return new Integer(lhs >> rhs);

      case 116: // >>>
      case 117:
        return new Integer(lhs >>> rhs);

      case 84: // <
      case 85:
        return lhs < rhs;

      case 91: // <=
      case 92:
        return lhs <= rhs;

      case 82: // >
      case 83:
        return lhs > rhs;

      case 93: // >=
      case 94:
        return lhs >= rhs;

      case 90: // ==
        return lhs == rhs;

      case 95: // !=
        return lhs != rhs;

      case 106: // &
      case 107:
        return new Integer(lhs & rhs);

      case 110: // ^
        return new Integer(lhs ^ rhs);

      case 108: // |
      case 109:
        return new Integer(lhs | rhs);

      default:
        throw new ExprEvalError("unimplemented integer binary operator:" + kind);
    }
  }

  static Object doubleBinaryOperation(Double D1, Double D2, int kind) throws ExprEvalError {
    double lhs = D1.doubleValue();
    double rhs = D2.doubleValue();
    switch (kind) {
      case 104: // *
        return new Double(lhs * rhs);

      case 105: // /
        // Floating division by zero gives Infinity or NaN under IEEE rules, so no
        // ArithmeticException occurs here.
        return new Double(lhs / rhs);

      case 111: // %
        return new Double(lhs % rhs);

      case 102: // +
        return new Double(lhs + rhs);

      case 103: // -
        return new Double(lhs - rhs);

      // Every shift kind is rejected for floating-point operands.
      case 112: // shifts
      case 113:
      case 114:
      case 115:
      case 116:
      case 117:
        throw new ExprEvalError("Can't shift doubles");

      case 84: // <
      case 85:
        return lhs < rhs;

      case 91: // <=
      case 92:
        return lhs <= rhs;

      case 82: // >
      case 83:
        return lhs > rhs;

      case 93: // >=
      case 94:
        return lhs >= rhs;

      case 90: // ==
        return lhs == rhs;

      case 95: // !=
        return lhs != rhs;

      default:
        throw new ExprEvalError("unimplemented double binary operator:" + kind);
    }
  }

  static Object floatBinaryOperation(Float F1, Float F2, int kind) throws ExprEvalError {
    float lhs = F1.floatValue();
    float rhs = F2.floatValue();
    switch (kind) {
      case 104: // *
        // Float arithmetic stays in float precision because both operands were widened only to
        // Float.
        return new Float(lhs * rhs);

      case 105: // /
        return new Float(lhs / rhs);

      case 111: // %
        return new Float(lhs % rhs);

      case 102: // +
        return new Float(lhs + rhs);

      case 103: // -
        return new Float(lhs - rhs);

      case 112: // shifts
      case 113:
      case 114:
      case 115:
      case 116:
      case 117:
        throw new ExprEvalError("Can't shift floats ");

      case 84: // <
      case 85:
        return lhs < rhs;

      case 91: // <=
      case 92:
        return lhs <= rhs;

      case 82: // >
      case 83:
        return lhs > rhs;

      case 90: // ==
        return lhs == rhs;

      case 95: // !=
        return lhs != rhs;

      case 93: // >=
      case 94:
        return lhs >= rhs;

      default:
        throw new ExprEvalError("unimplemented float binary operator:" + kind);
    }
  }
}
