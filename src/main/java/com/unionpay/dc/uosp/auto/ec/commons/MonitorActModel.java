/*
 * Holds one monitored activity: project, flow and activity names, an activity id, flags for task
 * activities and current-flow origin, how a flow instance is picked (a type code, a name or id,
 * and whether the name is an expression), a state string and a rule list. Accessors set and read
 * fields with no checks, so unset fields keep Java's zero, false or null. toString builds the
 * display name from the name fields and the current-flow flag, so set those before reading it.
 */
package com.unionpay.dc.uosp.auto.ec.commons;

import java.io.Serializable;
import java.util.List;

public class MonitorActModel implements Serializable {
    public static final int INS_CUR = 0;
    public static final int INS_PRE = 1;
    public static final int INS_SPE = 2;
    public static final int INS_SPE_ID = 3;
    public static final int NOT_SPE_ACT_ID = -1;
    
    private boolean isActFromCur;
    private String prjName;
    private String flwName;
    private String actName;
    private String actNameId;
    private int actId;
    private boolean isTaskAct;
    
    private int flwInsType;
    private String insSpeName;
    private boolean isInstSepNameExpress;
    private int insSpeFlwId;

    private String state;
    private List rules;
    
    /**
     * Placed between the project, flow and activity names in the long form that toString builds.
     */
    public static final String MARK_SEP = ".";
    
    public int getFlwInsType() {
        return flwInsType;
    }

    public void setFlwInsType(int instanceStyle) {
        this.flwInsType = instanceStyle;
    }

	public int getInsSpeFlwId() {
		return insSpeFlwId;
	}

	public void setInsSpeFlwId(int insSpeFlwId) {
		this.insSpeFlwId = insSpeFlwId;
	}

	public String getInsSpeName() {
        return insSpeName;
    }

    public void setInsSpeName(String instanceSpeName) {
        this.insSpeName = instanceSpeName;
    }

    public boolean isActFromCur() {
        return isActFromCur;
    }
    
    public void setActFromCur(boolean isFromCur) {
        this.isActFromCur = isFromCur;
    }
    
    public List getRules() {
        return rules;
    }
    
    /**
     * Keeps the caller's list itself, so later changes to that list show through getRules.
     */
    public void setRules(List rules) {
        this.rules = rules;
    }
    
    public String getState() {
        return state;
    }


    public void setState(String state) {
        this.state = state;
    }

    /**
     * A null or empty activity name gives "" whatever the other fields hold. Otherwise the
     * current-flow flag picks the form: with project "P", flow "F" and activity "A", it gives "A"
     * when true and "P.F.A" when false. A null project or flow prints as "null" in the long form.
     */
    public String toString() {
        if (getActName() == null || "".equals(getActName())) {
            return "";
        }
        
        if (isActFromCur()) {
            return getActName();
        } else {
            return getPrjName() + MARK_SEP + getFlwName() 
            + MARK_SEP + getActName();
        }
    }

	/**
	 * Delegates to toString, so both return the same text.
	 */
	public String getActFullName(){
		return toString();
	}
	public int getActId() {
		return actId;
	}

	public void setActId(int actId) {
		this.actId = actId;
	}

	public boolean isInstSepNameExpress() {
		return isInstSepNameExpress;
	}

	public void setInstSepNameExpress(boolean isInstSepNameExpress) {
		this.isInstSepNameExpress = isInstSepNameExpress;
	}

	public String getActName() {
		return actName;
	}

	public void setActName(String actName) {
		this.actName = actName;
	}

	public String getFlwName() {
		return flwName;
	}

	public void setFlwName(String flwName) {
		this.flwName = flwName;
	}

	public String getPrjName() {
		return prjName;
	}

	public void setPrjName(String prjName) {
		this.prjName = prjName;
	}
	
	public String getActNameId() {
		return actNameId;
	}

	public void setActNameId(String actNameId) {
		this.actNameId = actNameId;
	}

	public boolean isTaskAct() {
		return isTaskAct;
	}

	public void setTaskAct(boolean isTaskAct) {
		this.isTaskAct = isTaskAct;
	}
}
