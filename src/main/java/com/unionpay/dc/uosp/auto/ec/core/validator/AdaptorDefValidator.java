package com.unionpay.dc.uosp.auto.ec.core.validator;

import com.unionpay.dc.uosp.auto.ec.core.adaptor.Adaptor;

/**适配器的定义校验器
 * 
 *
 */
public class AdaptorDefValidator {

	/**
	 * 对适配器定义进行校验
	 * @param AdpDef
	 * @param StatusListener
	 * @return
	 */
	public boolean validate(Adaptor AdpDef, IValidationStatusListener StatusListener) {
		
		//本类不做校验,始终返回true
		
		return true;
	}

}
