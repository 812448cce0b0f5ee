/*
 * Holds shared constants for the studio: palette and graphic-suit node and attribute names,
 * punctuation marks, directory names, a version and a name-length limit. The private constructor
 * prevents instances, and IEAIContext is built once when the class is first initialized.
 */
package com.unionpay.dc.uosp.auto.ec.core;

import com.unionpay.dc.uosp.auto.ec.core.element.EnvVariant;
import com.unionpay.dc.uosp.auto.ec.ieai.core.version.Version;

public class StudioConstants {

    private StudioConstants() {

    }

    public static final Version VERSION = new Version(1, 0, 0);

    //GUI PCS constant
    public static final String PALETTE_CONTENT = "PaletteContent";//活动(父)节点名
    public static final String GRAPHIC_SUIT = "GraphicSuit";//风格包(子)节点名
    public static final String ACT_ITEM = "ActivityDef";//活动(子)节点名
    public static final String RES_ITEM = "ResourceDef";//Res(子)节点名
    public static final String Graphic_Suit_Name = "GraphicSuitName";
    public static final String ADAPTOR_NAME = "AdaptorName";
    public static final String NAME = "Name";
    public static final String IMP_CLASS_NAME = "ImpClassName";
    public static final String ICON_PATH = "IconPath";
    public static final String TIP = "Tip";
    public static final String COLON = ":";
    public static final String MARK_COMMA = ",";
    public static final String MARK_QUOTATION = "\"";
    public static final String MARK_LEFT_BRACKET = "[";
    public static final String MARK_RIGHT_BRACKET = "]";

    public static final String USERDEFINESCHEMA = "userDefineSchema";

    public static final String ProjectDirName = "projects";
    public static final String AdaptorDirName = "adaptors";
    public static final String GENERALACTSADPTOR = "General";

    public static final String SCHEMA_COMBOPARAM = "comboboxParam";//图元与EnvVariant当中使用字典选择param时使用

    /**
     * Created by CreateIEAIContext during class initialization, so a failure there stops
     * StudioConstants itself from loading.
     */
    public static final EnvVariant IEAIContext = CreateIEAIContext.getIEAIContext();

    /**
     * Declares a limit of 64; enforcing it is left to the code that reads this constant.
     */
    public static final int NAME_MAX_LENGTH = 64;

    public static final String HEIGHT = "Height";
    public static final String WIDTH = "Width";
    public static final String X = "X";
    public static final String Y = "Y";

}
