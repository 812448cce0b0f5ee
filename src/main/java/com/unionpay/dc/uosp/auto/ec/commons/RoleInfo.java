/*
 * Describes a role by id, name, description and calendar id, and bases identity on the id alone:
 * equals and hashCode read only the role id, so roles with the same id but different names are
 * equal, and so are two roles whose ids are both null. clone copies the object and turns a null
 * description into an empty string. The static getRoleIds helper maps a list of roles to a list of
 * their ids.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

public class RoleInfo
  implements Cloneable, Serializable
{
  public Long _roleId;
  public String _roleName;
  /**
   * Every constructor leaves this at -1; only setCalendarId changes it.
   */
  public long _calendarId = -1L;

  public String _description;

  public RoleInfo()
  {
    // Delegates to the name/description constructor, so a default role has an empty name and
    // description and a null id.
    this("", "");
  }

  public RoleInfo(Long id, String name) {
    this._roleId = id;
    this._roleName = name;
  }

  public RoleInfo(String roleName, String desp) {
    this._roleName = roleName;
    this._description = desp;
    init();
  }

  private void init()
  {
  }

  public String getRoleName()
  {
    return this._roleName;
  }

  public Long getRoleId()
  {
    return this._roleId;
  }

  public void setRoleId(Long roleId) {
    this._roleId = roleId;
  }

  public void setRoleName(String roleName) {
    this._roleName = roleName;
  }

  public String getDescription()
  {
    return this._description;
  }

  public void setDescription(String description) {
    this._description = description;
  }
  public long getCalendarId() {
    return this._calendarId;
  }

  public void setCalendarId(long calendarId) {
    this._calendarId = calendarId;
  }

  public Object clone() {
    try {
      // super.clone already copies every field shallowly, including _calendarId; of the
      // assignments below, only the description line changes anything, replacing null.
      RoleInfo obj = (RoleInfo)super.clone();
      obj._description = (this._description == null ? "" : this._description);
      obj._roleName = this._roleName;
      obj._roleId = this._roleId;
      return obj;
    } catch (CloneNotSupportedException e) {
    }
    return null;
  }

  public static List getRoleIds(List roles) {
    // A null list gives null; otherwise null entries and roles without an id are skipped, so [role
    // 1, null, role with null id, role 3] gives [1, 3]. An element that is not a RoleInfo throws
    // ClassCastException.
    if (roles == null) return null;
    List result = new ArrayList(roles.size());
    Iterator iter = roles.iterator();
    while (iter.hasNext()) {
      RoleInfo role = (RoleInfo)iter.next();
      if ((role == null) || (role.getRoleId() == null))
      {
        continue;
      }result.add(role.getRoleId());
    }

    return result;
  }

  public boolean equals(Object obj)
  {
    if (this == obj) return true;

    if (!(obj instanceof RoleInfo)) return false;

    RoleInfo that = (RoleInfo)obj;
    return new EqualsBuilder().append(getRoleId(), that.getRoleId()).isEquals();
  }

  public int hashCode()
  {
    // Uses the same single field as equals, so equal roles share a hash; HashCodeBuilder requires
    // both seeds to be odd, which 7 and 11 are.
    return new HashCodeBuilder(7, 11).append(getRoleId()).toHashCode();
  }

  public String toString() {
    return "the role Name is: " + this._roleName + "\n the description is: " + 
      this._description;
  }
}
