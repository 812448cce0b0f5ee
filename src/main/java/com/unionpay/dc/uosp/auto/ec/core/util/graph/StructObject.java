/*
 * Serializable wrapper around one replaceable EntryActElement reference; serializing it also
 * serializes that entry, and toString always returns an empty string.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.element.workflow.EntryActElement;

import java.io.Serializable;

public class StructObject implements java.io.Serializable {
    private EntryActElement _entry;

    public StructObject(EntryActElement entry) {
        this._entry = entry;
    }

    public EntryActElement getEntry() {
        return this._entry;
    }

    public void setEntry(EntryActElement e) {
        this._entry = e;
    }

    public String toString() {
        return "";
    }
}
