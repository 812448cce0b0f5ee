/*
 * Holds five public settings passed with a schema to IDocumentBuilder.convert: a type-info flag,
 * three expansion counts for schema references, arrays and maps, and a root element name. clone
 * and the copy constructor both copy every field into a new instance, so a copy can be changed
 * alone.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.schema;

public class ConvertOptions {

	public ConvertOptions() {

	}


	/**
	 * Goes through clone, which builds the copy field by field instead of using Object.clone.
	 */
	public ConvertOptions getClone() {

		return (ConvertOptions) clone();
	}

	protected Object clone() {
		ConvertOptions options = new ConvertOptions();
		
		options.expendArrayElement = this.expendArrayElement;
		options.expendMapElement = this.expendMapElement;
		options.expendSchemaRefLayer = this.expendSchemaRefLayer;
		options.rootElement = this.rootElement;
		options.showTypeInfo = this.showTypeInfo;

		return options;
	}

	public ConvertOptions(ConvertOptions options){
		showTypeInfo = options.showTypeInfo;
		expendArrayElement = options.expendArrayElement;
		expendSchemaRefLayer = options.expendSchemaRefLayer;
		expendMapElement = options.expendMapElement;
		rootElement = options.rootElement;
	}

	public boolean showTypeInfo = true;

	public int expendSchemaRefLayer = 1;

	public int expendArrayElement = 3;

	public int expendMapElement = 2;

	public String rootElement = "";
}
