package com.unionpay.dc.uosp.auto.ec.core.element;

/**
*It is an internal function of IEAI Script that is created and compiled
*in on-site programing.
*/
public class InternalFunction extends Function {
	
	/**
	 * constructor
	 */
	InternalFunction(int TheID) {
		super(TheID);
	}
	
	/**
	 * constructor
	 * @param TheName The name of function to be created
	 * @param TheID The ID of this instance 
	 */
	public InternalFunction(String TheName,int TheID) {
		super(TheName,TheID);
	}

	/**
	 * constructor
	 * @param TheName The name of function to be created
	 * @param TheID The ID of this instance 
	 */
	public InternalFunction(String NameSpace, String TheName,int TheID) {
		super(NameSpace, TheName,TheID);
	}	

	/**
	 * constructor
	 * @param Another original element 
	 */	
	public InternalFunction(AbstractElement Another) {
		super(Another);
	}
	
	/**
	 * set source code of function implementation
	 * @param implSrcCode The source code of function implementation
	 */
	public void setImplSrcCode(String implSrcCode) {
		
	   this.implSrcCode=implSrcCode;
		
	}
	
	/**
	 * get source code of function implementation
	 * @return The source code of function implementation
	 */
	public String getImplSrcCode() {
		
		return implSrcCode;
	}
	
	private String implSrcCode="";
}
