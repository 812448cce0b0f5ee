/*
 * Makes recoloured copies of icons by swapping each pixel's red and blue channels. One result is
 * cached per original icon.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageProducer;
import java.awt.image.RGBImageFilter;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.ImageIcon;

public class RedFilter extends RGBImageFilter {

    public int filterRGB(int x, int y, int rgb) {
        // Alpha and green stay in place while red and blue trade places; for example, 0xFF112233
        // becomes 0xFF332211.
        return rgb & 0xff00ff00 | (rgb & 0xff0000) >> 16 | (rgb & 0xff) << 16;
    }

    private static Image createBrightenImage(Image image) {
        RedFilter filter = new RedFilter();
        ImageProducer prod = new FilteredImageSource(image.getSource(), filter);
        Image grayImage = Toolkit.getDefaultToolkit().createImage(prod);
        return grayImage;
    }

    /**
     * Hashtable synchronizes access. Entries are never removed, and a null icon as the key makes
     * get throw.
     */
    private static Map _grayedIcons = new Hashtable();

    public static ImageIcon getBrightenIcon(ImageIcon OrigIcon) {
        ImageIcon icon = (ImageIcon) _grayedIcons.get(OrigIcon);
        if (icon == null) {
            icon = new ImageIcon(createBrightenImage(OrigIcon.getImage()));
            _grayedIcons.put(OrigIcon, icon);
        }
        return icon;
    }
}
