package com.unionpay.dc.uosp.auto.ec.core.basis;

/**
 * Indicates a requested Adaptor is not found in IEAI.
 * 
 */
public class AdaptorNotFoundException extends IEAIException {
    
	private static final long serialVersionUID = 2185653999135666613L;

	/**
     * Constructs a new adaptor not found exception with the specified adaptor name.
     */
    public  AdaptorNotFoundException(String adpName) {
        super(-1203);
        _adpName = adpName;
    }

    public String getAdpName() {
        return _adpName;
    }
    
    // fields
    
    private String _adpName;
    
}
