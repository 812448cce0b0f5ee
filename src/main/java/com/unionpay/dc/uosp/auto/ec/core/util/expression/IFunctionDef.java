/*
 * Describes a function by its dotted full name, its parameter definition list and its return data
 * type, and rejects at construction any name that lacks a dot.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.expression;

import com.unionpay.dc.uosp.auto.ec.core.data.IDataType;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Title: IFunctionDef</p>
 *
 */

public class IFunctionDef {

    public IFunctionDef(String Name, List Params, IDataType Type) {
        // A single dot anywhere passes, so "proj.fn" and ".fn" are both accepted; a null name
        // fails here with NullPointerException instead.
        if(Name.indexOf(".") == -1){
          throw new IllegalArgumentException("only full name can be accepted here,such ad [projectname].[functionname]");
        }
        _name = Name;
        _params = Params;
        _type = Type;
    }

    public String getName() {
        return _name;
    }

    public List getParameterDefs() {
        return _params;
    }

    public IDataType getReturnType(){
    	return _type;
    }

    ////////////////////////////////////////////////////
    //internal data
    ////////////////////////////////////////////////////
    private String _name = "";
    private List _params = new ArrayList();
    private IDataType _type;

}
