/*
 * Makes a default activity config, which works as a string-keyed map plus a workflow ID,
 * serializable as a flow ID and a list of name/value entries. On write, get__map turns each map
 * entry into a ConfigEntry. On read, addConfigEntry puts each entry back into the map one at a
 * time.
 */
package com.unionpay.dc.uosp.auto.ec.core.element.json;

import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonObject;
import com.telnolix.json.annotations.JsonProperty;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@JsonObject(path = "//Project/Workflows/Workflow/ActElements/ActivityElement/DefaultConfig")
public class DefaultConfigJ extends DefaultConfig {

	/**
	 * Passes 1 to the DefaultConfig constructor, the value this class uses for configs it creates
	 * empty.
	 */
	public DefaultConfigJ() {
		super(1);
	}

	/**
	 * Copies the workflow ID and every key/value pair, and relies on DefaultConfig's no-argument
	 * constructor instead of the one the empty constructor uses.
	 */
	public DefaultConfigJ(DefaultConfig defConfig) {
		this.setWorkflowId(defConfig.getWorkflowId());
		Iterator iter = defConfig.keySet().iterator();
		while (iter.hasNext()) {
			String key = iter.next().toString();
			super.put(key, defConfig.get(key));
		}
	}

	@JsonElement(name = "__flowId")
	public int get__flowId() {
		return super.getWorkflowId();
	}

	public void set__flowId(int flowId) {
		super.setWorkflowId(flowId);
	}

	@JsonElement(name = "__map")
	public List<ConfigEntry> get__map() {
		List<ConfigEntry> cfgEntries = new ArrayList<ConfigEntry>();
		Iterator itMaps = super.keySet().iterator();
		while (itMaps.hasNext()) {
			String key = itMaps.next().toString();
			ConfigEntry actElement = new ConfigEntry(key, super.get(key)
					.toString());
			cfgEntries.add(actElement);
		}
		return cfgEntries;
	}

	@JsonProperty(name = "__map")
	public void addConfigEntry(ConfigEntry cfgEntry) {
		if (cfgEntry != null) {
			super.put(cfgEntry.getName(), cfgEntry.getValue());
		}
	}
}
