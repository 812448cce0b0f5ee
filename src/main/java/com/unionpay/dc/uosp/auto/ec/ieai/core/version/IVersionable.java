package com.unionpay.dc.uosp.auto.ec.ieai.core.version;

/**定义可以进行版本管理的接口
 * 
 *
 */
public interface IVersionable {

	/**
	 * 是否满足版本兼容性要求
	 * @param Ver
	 * @return
	 */
	public boolean isVersionCompatible(Version Ver);
}
