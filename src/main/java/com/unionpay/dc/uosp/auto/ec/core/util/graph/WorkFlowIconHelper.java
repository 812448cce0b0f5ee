/*
 * Static helpers that find and load an adaptor's icon. getIconPath builds the adaptor base
 * directory from the Environment singleton, then the icon folder, then the file name, joined with
 * the platform separator. getIcon loads an ImageIcon from that path.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import com.unionpay.dc.uosp.auto.ec.core.Environment;

import java.io.File;

import javax.swing.Icon;
import javax.swing.ImageIcon;

public class WorkFlowIconHelper {
    private WorkFlowIconHelper() {
    }

    public static String getIconPath(String IconFileName, String AdaptorName) {
        Environment env = Environment.getInstance();
        // Example: a base of /opt/a and file run.gif gives /opt/a/icon/run.gif on a system whose
        // separator is a slash.
        String path = new StringBuilder(String.valueOf(env.getAdaptorBase(AdaptorName))).append(File.separator).append("icon").append(File.separator).append(IconFileName).toString();
        return path;
    }

    public static Icon getIcon(String IconFileName, String AdaptorName) {
        String path = getIconPath(IconFileName, AdaptorName);
        Icon icon = new ImageIcon(path);
        return icon;
    }
}
