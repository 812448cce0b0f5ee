/*
 * Packages a numeric error code and a subject string for packing failures, and builds the message
 * text from the pair only when getMessage is called.
 */
package com.unionpay.dc.uosp.auto.ec.core.pack;

import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIException;

public class PackException  extends IEAIException{
	/**
	 * Error codes passed as the first constructor argument. getMessage switches on these values.
	 */
	public static final int PKGFILE_CANNOT_CREATE = 0;
	public static final int SRCFILE_NOT_FOUND = 1;
	public static final int ZIP_ERROR = 2;
	public static final int UNZIP_ERROR = 3;
	public static final int UNZIPDIR_NOT_FOUND = 4;
	public static final int INV_PKG_FORMAT = 5;
	
	private int _errCode;
	private String _errStr;
	
	public PackException(int ErrCode, String ErrStr) {
		_errCode = ErrCode;
		_errStr = ErrStr;
	}
	
	public int getErrorCode () {
		return _errCode;
	}
	
	public String getErrorString () {
		return _errStr;
	}
	
	@Override
	public String getMessage() {
		// Each case wraps the stored subject, e.g. code 2 with "out.zip" gives "Zip operation
		// failed on out.zip".
		switch (_errCode) {
		case PKGFILE_CANNOT_CREATE:
			return "Package " + _errStr + " cannot be created.";
		case SRCFILE_NOT_FOUND:
			return "File " + _errStr + " cannot not be found."; 
		case ZIP_ERROR:
			return "Zip operation failed on " + _errStr;
		case UNZIP_ERROR:
			return "Failed to unzip " + _errStr;
		case UNZIPDIR_NOT_FOUND:
			return "Cannot find output directory " + _errStr;
		case INV_PKG_FORMAT:
			return "Invalid package format: " + _errStr;
		default:
			break;
		}	
		
		// Any code outside 0 to 5 yields a null message, e.g. code 9.
		return null;
	}
}
