package com.unionpay.dc.uosp.auto.ec.commons;

import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.io.MarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.io.UnMarshallingException;
import com.unionpay.dc.uosp.auto.ec.core.util.IDataMarshallerHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * A named parameter whose value is kept as an encoded string. Equality and hash use readOnly,
 * desc, name and type, never the encoded value.
 */
public class ParamEnvValue implements Serializable, Cloneable {
    private int type;

    private String name;

    private String desc;

    private String encodeValue;

    private boolean readOnly;


    public ParamEnvValue() {

    }

    /**
     * create a envelop value by constructor arguments.
     *
     * @param name_
     *            the name of value
     * @param type_
     *            value type
     * @param desc_
     *            value desc
     * @param value_
     *            the real value
     * @param readOnly_
     *            is read only. if true ,value constrain is not allow modify
     * @throws MarshallingException
     */
    public ParamEnvValue(String name_, int type_, String desc_, Object value_,
            boolean readOnly_) throws MarshallingException {
        name = name_;
        type = type_;
        desc = desc_;
        // The value is encoded once, here; decodeValue reverts it. An encoding failure surfaces as
        // MarshallingException from every constructor.
        encodeValue = IDataMarshallerHelper.translateValue(value_);
        readOnly = readOnly_;
    }

    /**
     * create a envelop value by a param def
     *
     * @param def_
     * @param value_
     * @throws MarshallingException
     */
    public ParamEnvValue(ParameterDef def_, Object value_) throws MarshallingException {
        // def_ and its getType() must be non-null.
        this(def_.getName(), def_.getType().getType(), def_.getDescription(),
                value_, def_.isReadOnly());
    }

    public ParamEnvValue(String name_, Object value_) throws MarshallingException {
        // -1 marks an unknown type; desc stays null.
        this(name_, -1, null, value_, false);
    }

    public ParamEnvValue(String name_, int type_, String desc_, Object value_)
            throws MarshallingException {
        this(name_, type_, desc_, value_, false);
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @return the name
     */
    public String getName() {
        return name;
    }

    /**
     * @return the readOnly
     */
    public boolean isReadOnly() {
        return readOnly;
    }

    /**
     * @return the type
     */
    public int getType() {
        return type;
    }

    /**
     * @param value_
     *            the encode value to set
     */
    public void setEncodeValue(String value_) {
        encodeValue = value_;
    }

    /**
     * @param desc_
     *            the desc to set
     */
    public void setDesc(String desc_) {
        desc = desc_;
    }

    /**
     * @param name_
     *            the name to set
     */
    public void setName(String name_) {
        name = name_;
    }

    /**
     * @param readOnly_
     *            the readOnly to set
     */
    public void setReadOnly(boolean readOnly_) {
        readOnly = readOnly_;
    }

    /**
     * @param type_
     *            the type to set
     */
    public void setType(int type_) {
        type = type_;
    }

    /**
     * get the encode value.
     *
     * @return
     */
    public String getEncodeValue() {
        return encodeValue;
    }

    /**
     * decode the encode value into origin object.
     *
     * @return
     * @throws UnMarshallingException
     */
    public Object decodeValue() throws UnMarshallingException {
        return IDataMarshallerHelper.revertValue(encodeValue);
    }

    /**
     * The copy is shallow, but every field is a primitive or a String, so the clone shares nothing
     * mutable. This class implements Cloneable, so the null branch is not reached.
     */
    public Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException ex) {
            return null;
        }
    }

    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("Ptype:").append(type).append(" PName:").append(name)
                .append(" PDesc:").append(desc).append(" PValue:")
                .append(encodeValue).append(" ReadOnly:").append(readOnly);
        return builder.toString();
    }

    /**
     * The first entry with a matching name wins. A null return means a null list, no match, or a
     * stored value that decodes to null. Entries must be ParamEnvValue and need non-null names, or
     * this throws.
     */
    public static Object getValueFromPEVList(String name_, List list_)
            throws UnMarshallingException {
        if (list_ == null) {
            return null;
        }
        ParamEnvValue pev;
        for (int i = 0; i < list_.size(); i++) {
            pev = (ParamEnvValue) list_.get(i);
            if (pev.getName().equals(name_)) {
                return pev.decodeValue();
            }
        }
        return null;
    }

    /**
     * Returns null for a null list and an empty map for an empty list. With duplicate names, the
     * later entry overwrites the earlier one.
     */
    public static Map listToMap(List list_) throws UnMarshallingException {
        if (list_ == null) {
            return null;
        }

        Map ret = new HashMap();
        ParamEnvValue pev;
        for (int i = 0; i < list_.size(); i++) {
            pev = (ParamEnvValue) list_.get(i);
            ret.put(pev.getName(), pev.decodeValue());
        }

        return ret;
    }

    /*
     * (non-Javadoc)
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj_) {
        if (!(obj_ instanceof ParamEnvValue)) {
            return false;
        }
        ParamEnvValue that = (ParamEnvValue) obj_;
        // The encoded value is excluded, so two parameters with equal metadata but different
        // values are equal. hashCode below uses the same four fields.
        return new EqualsBuilder().append(isReadOnly(), that.isReadOnly())
                .append(getDesc(), that.getDesc()).append(getName(),
                        that.getName()).append(getType(), that.getType())
                .isEquals();
    }

    public int hashCode() {
        return new HashCodeBuilder().append(isReadOnly()).append(getDesc())
                .append(getName()).append(getType()).toHashCode();
    }
}
