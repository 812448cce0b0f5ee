/*
 * Checked exception that carries an integer error code alongside the message and cause;
 * constructors taking no code use UNKNOWN_ERR (-1), and getErrType returns the code.
 */
package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 *IEAIException is a wrap of Exception, used in IEAI. 
 * 
 */
public class IEAIException extends Exception {
   
	private static final long serialVersionUID = 3980135792675681313L;

	/**
	 * The no-argument form keeps the field initializer's UNKNOWN_ERR.
	 */
	public IEAIException() {
        super();
    }

    public IEAIException(int errCode) {
        this(errCode, null, null);
    }

    public IEAIException(int errCode, String errMsg) {
        this(errCode, errMsg, null);
    }

    public IEAIException(int errCode, String errMsg, Throwable cause) {
        super(errMsg, cause);
        _errCode = errCode;
    }

    public IEAIException(int errCode, Throwable cause) {
        // Passes a null message to Exception, so getMessage returns null rather than text taken
        // from the cause.
        super(null, cause);
        _errCode = errCode;
    }

    public IEAIException(String errMsg) {
        this(UNKNOWN_ERR, errMsg, null);
    }

    public IEAIException(Throwable cause) {
        this(UNKNOWN_ERR, null, cause);
    }

    public int getErrType() {
        return _errCode;
    }

    protected int _errCode = UNKNOWN_ERR;
    
    public static final int UNKNOWN_ERR = -1;

	public static final int CAN_NOT_FIND_CLASS = 1;
	
	
}
