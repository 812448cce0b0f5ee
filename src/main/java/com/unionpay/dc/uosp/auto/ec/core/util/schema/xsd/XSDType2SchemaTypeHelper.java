/*
 * An empty class with no members or behaviour of its own.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd;

public class XSDType2SchemaTypeHelper {
}
