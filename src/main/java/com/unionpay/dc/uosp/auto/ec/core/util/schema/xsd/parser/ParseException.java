/*
 * Checked exception raised when XSD parsing or reference resolution fails.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema.xsd.parser;

public class ParseException extends Exception {
    public ParseException() {
    }
    public ParseException(String msg) {
        super(msg);
    }
}
