/*
 * Adds no methods; it only names a subtype of XMLUnMarshaller.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.project;

import com.unionpay.dc.uosp.auto.ec.core.io.XMLUnMarshaller;

public interface IActDefUnM extends XMLUnMarshaller {
}
