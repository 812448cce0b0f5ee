/*
 * Holds one named, versioned adaptor as three maps: activity definitions and resource definitions
 * keyed by their name, and schema definitions keyed by their full name. The bulk getters return
 * values from a fresh HashMap copy, so a caller looping over them does not see later adds or
 * removes, though the definition objects themselves are shared. setVersion stamps the version onto
 * the activity and resource definitions held at that moment. Definitions added afterwards keep
 * whatever version they already carry. The display name falls back to the name when unset.
 */
package com.unionpay.dc.uosp.auto.ec.core.adaptor;

import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityDef;
import com.unionpay.dc.uosp.auto.ec.core.activity.DynamicAdaptorElement;
import com.unionpay.dc.uosp.auto.ec.core.activity.ResourceDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.IVersionable;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class Adaptor implements IVersionable {

    /**
     * Swaps the empty field default for the default name, so a new adaptor's name and display name
     * both read as that constant.
     */
    public Adaptor() {
        super();
        _name = _DEFAULT_NAME;
    }

    public String getName() {
        return _name;
    }

    public void setName(String TheName) {
        _name = TheName;
    }

    public void setDisplayName(String TheDisplayName) {
        _displayName = TheDisplayName;
    }

    public String getDisplayName() {
        // A null or empty display name yields the name. For example, with name "A" and display
        // name "", the method returns "A".
        if (_displayName == null || "".equals(_displayName)) {
            return _name;
        }
        return _displayName;
    }

    public String getDesc() {
        return _desc;
    }

    public void setDesc(String TheDesc) {
        _desc = TheDesc;
    }

    public Collection getAllActDefs() {
        // The copy detaches the returned collection from _actDefs. Adding or removing definitions
        // later does not change a collection already handed out.
        return new HashMap(_actDefs).values();
    }

    public void addActDef(ActivityDef TheActDef) {
        // Keyed by the definition's current name, so adding a second definition with the same name
        // replaces the first.
        _actDefs.put(TheActDef.getName(), TheActDef);
    }

    /**
     * The old key is removed first so a renamed definition is not left under its previous name. If
     * the new name matches another definition, that one is overwritten. If the name is unchanged,
     * the entry is simply replaced.
     */
    public void updateActDef(ActivityDef TheDef, String oldName) {
        _actDefs.remove(oldName);
        _actDefs.put(TheDef.getName(), TheDef);
    }

    public void removeActDef(ActivityDef TheDef) {
        _actDefs.remove(TheDef.getName());
    }

    public void removeActDef(String name) {
        _actDefs.remove(name);
    }

    public ActivityDef getActDef(String name) {
        return (ActivityDef) _actDefs.get(name);
    }

    public Collection getAllResourceDefs() {
        return new HashMap(_resDefs).values();
    }

    public void addResourceDef(ResourceDef TheDef) {
        _resDefs.put(TheDef.getName(), TheDef);
    }

    /**
     * Same rename handling as updateActDef, applied to the resource map.
     */
    public void updateResourceDef(ResourceDef TheDef, String oldName) {
        _resDefs.remove(oldName);
        _resDefs.put(TheDef.getName(), TheDef);
    }

    public void removeResourceDef(ResourceDef TheDef) {
        _resDefs.remove(TheDef.getName());
    }

    public void removeResourceDef(String name) {
        _resDefs.remove(name);
    }

    public ResourceDef getResourceDef(String name) {
        return (ResourceDef) _resDefs.get(name);
    }

    public boolean isActDefExist(String name) {
        return _actDefs.containsKey(name);
    }

    public boolean isResourceDefExist(String name) {
        return _resDefs.containsKey(name);
    }

    /**
     * The supplied application version decides compatibility against this adaptor's version. That
     * version is null until setVersion is called.
     */
    public boolean isVersionCompatible(Version AppVersion) {
        return AppVersion.isCompatible(_version);
    }

    public Version getVersion() {
        return _version;
    }

    /**
     * Each stored activity and resource definition is cast to DynamicAdaptorElement. Any entry of
     * another type makes this throw ClassCastException after _version has already been assigned.
     */
    public void setVersion(Version version) {
        _version = version;

        Collection actCollection = _actDefs.values();
        Collection resCollection = _resDefs.values();

        Iterator iter = actCollection.iterator();
        while (iter.hasNext()) {
            DynamicAdaptorElement item = (DynamicAdaptorElement) iter.next();
            item.setVersion(version);
        }

        Iterator iter1 = resCollection.iterator();
        while (iter1.hasNext()) {
            DynamicAdaptorElement item = (DynamicAdaptorElement) iter1.next();
            item.setVersion(version);
        }
    }

    @SuppressWarnings("unchecked")
	public void addSchemaDef(IEAISchemaDef TheDef) {
        _schemaMap.put(TheDef.getFullName(), TheDef);
    }

    /**
     * Behaves exactly like addSchemaDef. The entry is stored under the definition's current full
     * name, so an entry under a previous full name stays until removeSchemaDef is called for it.
     */
    public void updateSchemaDef(IEAISchemaDef TheDef) {
        _schemaMap.put(TheDef.getFullName(), TheDef);
    }

    public void removeSchemaDef(String DefFullName) {
        _schemaMap.remove(DefFullName);
    }

    public IEAISchemaDef getSchemaDef(String DefFullName) {
        // Returns null both for an unknown full name and for a stored value that is not an
        // IEAISchemaDef, such as a null value.
        if (_schemaMap.containsKey(DefFullName)
                && _schemaMap.get(DefFullName) instanceof IEAISchemaDef)
            return (IEAISchemaDef) _schemaMap.get(DefFullName);
        else
            return null;
    }

    public Collection getAllSchemaDef() {
        return new HashMap(_schemaMap).values();
    }

    public boolean containSchemaDef(String fullName) {
        return _schemaMap.containsKey(fullName);
    }

    /**
     * Uses the internal name, not the display name.
     */
    public String toString() {
        return _name;
    }

    private Map _schemaMap = new HashMap();
    private Version _version = null;
    private String _name = "";
    private String _displayName = "";
    private String _desc = "";
    private Map _actDefs = new HashMap();
    private Map _resDefs = new HashMap();
    private static String _DEFAULT_NAME = "Unititled";
}
