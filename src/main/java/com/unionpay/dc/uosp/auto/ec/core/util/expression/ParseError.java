/*
 * An Error raised for expression parse failures. Its message joins an error code, the start and
 * end columns and a text picked from ErrorI18N by the numeric error type. Further messages can be
 * appended afterwards and read back as a list.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: ParseError</p>
 *
 */

public class ParseError extends Error {
    public ParseError(String ErrorCode, int ErrorStart, int ErrorEnd,
                      int ErrorType) {
        // getErrorType has to be static because it runs inside the super call, before the instance
        // exists.
        super("Error code is: " + ErrorCode + ",  StartColumn: " + ErrorStart +
              ",  EndColumn: " + ErrorEnd + ", Error type: "
              + getErrorType(ErrorType));

        _errorCode = ErrorCode;

        // The columns appear only in the message text; no field keeps them.
        _errorType = ErrorType;
    }

    /**
     * Leaves _errorType at 0 and _errorCode null, so getMsg appends the NO_ERROR text.
     */
    public ParseError(String errMsg) {
        super(errMsg);
    }

    public void AddMessage(String Msg) {
        _errorList.add(Msg);
    }

    public String getMsg(){
    	// For the four-argument constructor the type text ends up twice, since the base message
    	// already closes with it.
    	return super.getMessage() + getErrorType(_errorType);
    }

    public List getAdditionalMsg() {
        return _errorList;
    }

    /**
     * Types 11 to 15, and any other unlisted number, fall to default and give an empty string.
     */
    private static String getErrorType(int ErrorType) {
        String type = "";
        switch (ErrorType) {
        case NO_ERR:
            type = ErrorI18N.NO_ERROR;
            break;
        case INV_NAME:
            type = ErrorI18N.INV_NAME;
            break;
        case INCOMP_OP:
            type = ErrorI18N.INCOMP_OP;
            break;
        case INV_STRC:
            type = ErrorI18N.INV_STRC;
            break;
        case INV_DIM:
            type = ErrorI18N.INV_DIM;
            break;
        case INCOM_TYPE:
            type = ErrorI18N.INCOM_TYPE;
            break;
        case INV_CLSNAME:
            type = ErrorI18N.INV_CLSNAME;
            break;
        case UNEXPECTION:
            type = ErrorI18N.UNEXPECTION;
            break;
        case UNEXP_TYPE:
            type = ErrorI18N.UNEXP_TYPE;
            break;
        case INV_FUNC:
            type = ErrorI18N.INV_FUNC;
            break;
        case INV_PROPERTY:
            type = ErrorI18N.INV_PROPERTY;
            break;
        default:break;
        }

        return type;
    }

    //////////////////////////////////
    //internal data
    //////////////////////////////////
    List _errorList = new ArrayList();
    String _errorCode;
    int _errorType = 0;
    static final int NO_ERR = 0;
    static final int INV_NAME = 1;
    static final int INCOMP_OP = 2;
    static final int INV_STRC = 3;
    static final int INV_DIM = 4;
    static final int INCOM_TYPE = 5;
    static final int INV_CLSNAME = 6;
    static final int UNEXPECTION = 7;
    static final int UNEXP_TYPE = 8;
    static final int INV_FUNC = 9;
    static final int INV_PROPERTY = 10;
    static final int DOT_CLASS_ERR = 11;
    static final int DOT_INDEX_OR_PROPERTY_ERR = 12;
    static final int INV_PREFIX_ERR = 13;
    static final int ACCESS_FIELD_ERR = 14;
    static final int NULL_ERR = 15;

}
