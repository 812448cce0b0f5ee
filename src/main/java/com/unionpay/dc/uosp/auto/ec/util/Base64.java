package com.unionpay.dc.uosp.auto.ec.util;

/**
 * Base64 encoding of binary data (e.g. flow icons stored as CDATA).
 */
public class Base64 {

    private Base64() {
    }

    /**
     * Encodes the bytes as a Base64 string without line breaks.
     */
    public static String encodeToString(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }

    /**
     * Decodes a Base64 string; line breaks and other non-Base64 characters
     * are ignored.
     */
    public static byte[] decode(String str) {
        return java.util.Base64.getMimeDecoder().decode(str);
    }
}
