package com.unionpay.dc.uosp.auto.ec.commons.actprogressinfo;

import java.io.Serializable;

/**
 * 
 * 活动进度信息项（一个 key value 对），由 ActProgressInfoGroup 持有，
 * 由 IEAIRuntime 按信息项ID取得和更新
 * 
 */
public class ActProgressInfoItem implements Serializable {
	private static final long serialVersionUID = 1L;
}
