/*
 * Names of the elements and attributes shared by the adaptor marshallers and unmarshallers, so a
 * document written by one side is read back under the same names by the other.
 */
package com.unionpay.dc.uosp.auto.ec.core.io.adaptor;

public interface AdaptorConstants {
    /**
     * Used as the name attribute on both the Adaptor and the ActivityInfo elements.
     */
    public static final String NAME= "Name";
    public static final String ACTNAME= "ActName";
    public static final String ACTIVITYINFO= "ActivityInfo";
    public static final String ACTIVITYINFOS= "ActivityInfos";
    public static final String ICON_PATH= "IconPath";
    public static final String TIP="Tip";
    public static final String IMP_CLASS_NAME= "ImpClassName";
    public static final String CONFIG_VIEW_CLASS_NAME= "ConfigViewClassName";
    public static final String ADAPTOR_NAME= "AdaptorName";
    public static final String INFO= "Info";
    public static final String RESOURCEINFO= "ResourceInfo";
    public static final String RESOURCEINFOS= "ResourceInfos";
    public static final String ADAPTOR="Adaptor";
    public static final String DESC= "Description";
    public static final String CONIFG_CLASS_NAME= "ConfigClassName";
}
