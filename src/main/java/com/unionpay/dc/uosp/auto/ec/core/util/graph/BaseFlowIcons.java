/*
 * Static holder of the flow and state icons, each loaded once from the classpath folder
 * resource/images/flow when the class initialises. It also caches grayed copies of icons and can
 * read a file from the same folder as a plain Image.
 */
package com.unionpay.dc.uosp.auto.ec.core.util.graph;

import java.awt.Image;
import java.io.IOException;
import java.net.URL;
import java.util.Hashtable;
import java.util.Map;

import javax.imageio.ImageIO;
import javax.swing.GrayFilter;
import javax.swing.ImageIcon;

/**
 * <p>Title: BaseFlowIcons</p>
 *
 */

public class BaseFlowIcons {
  public static ImageIcon ICON_STATR = loadImageIcon("startact.gif");
  public static ImageIcon ICON_LOOP = loadImageIcon("loop.gif");
  public static ImageIcon ICON_SYN = loadImageIcon("parallel.gif");
  public static ImageIcon ICON_SYN_EXIT = loadImageIcon("parallel_over.gif");

  public static ImageIcon ICON_SEQUENCEION = loadImageIcon("replyall.gif");
  public static ImageIcon ICON_SUBFLOW = loadImageIcon("callflow.gif");
  public static ImageIcon ICON_END = loadImageIcon("endact.gif");
  public static ImageIcon ICON_EXCEPTION = loadImageIcon("exception.gif");

  /**
   * Several state icons below are the status pictures that the ActRuntimeIcon factories place
   * beside an activity icon.
   */
  public static ImageIcon ICON_STATE_RUNNING =
      loadImageIcon("running.png");
  public static ImageIcon ICON_STATE_FINISHED =
      loadImageIcon("finished.png");
  public static ImageIcon ICON_STATE_ERROR = loadImageIcon("error.png");
  public static ImageIcon ICON_STATE_TIMEOUT =
      loadImageIcon("timeout.gif");

  public static ImageIcon ICON_SKIPPED = loadImageIcon("skipped.gif");
  public static ImageIcon ICON_STATE_READY = loadImageIcon("ready.gif");

  public static ImageIcon ICON_WAITING = loadImageIcon("waiting.gif");

  public static ImageIcon ICON_MANUALRUNNING = loadImageIcon("handling.gif");
  public static ImageIcon ICON_MANUALFINISH = loadImageIcon("handled.gif");

  public static ImageIcon ICON_STATE_ERROR_IN_USER_PROCESS =
      loadImageIcon("err_in_user_process.png");
  public static ImageIcon ICON_STATE_ERROR_USER_PROCESS_FINSIHED =
      loadImageIcon("err_user_process_finished.png");

  public static ImageIcon ICON_CONTINUE = loadImageIcon("timeoutRun.gif");
  public static ImageIcon ICON_ERR_RETRY = loadImageIcon("errorRetry.gif");
  public static ImageIcon ICON_ERR_SUCCESS = loadImageIcon("errorSuc.gif");

  //自动化脚本
  public static ImageIcon ICON_USHELL_AUTO = loadImageIcon("u_shell.gif");
  //手工任务
  public static ImageIcon ICON_USHELL_MANUAL = loadImageIcon("u_usertask.gif");
  //半自动化脚本
  public static ImageIcon ICON_USHELL_MA = loadImageIcon("u_usertask_shell.gif");
  
  /**
   * getResource yields null for a missing file; every field above loads through here during class
   * initialisation, so a missing image shows up as soon as the class is first used.
   */
  public static ImageIcon loadImageIcon(String name) {

    URL fileLoc = BaseFlowIcons.class.getClassLoader().getResource("resource/images/flow/"+name);
    ImageIcon ret = new ImageIcon(fileLoc);
    return ret;
  }

  /**
   * Keyed by the original icon object; Hashtable rejects null keys, so getGrayedIcon needs a
   * non-null icon.
   */
  private static Map _grayedIcons = new Hashtable();

  public static ImageIcon getGrayedIcon(ImageIcon OrigIcon){
    ImageIcon icon = (ImageIcon)_grayedIcons.get(OrigIcon);
    // The first request for an icon builds the gray copy with GrayFilter.createDisabledImage and
    // caches it; later requests return that same instance.
    if (icon == null){
      icon = new ImageIcon(GrayFilter.createDisabledImage(OrigIcon.getImage()));
      _grayedIcons.put(OrigIcon, icon );
    }
    return icon;
  }

  public static Image loadImage(String name){
    URL fileLoc = BaseFlowIcons.class.getClassLoader().getResource("resource/images/flow/"+name);
    Image src = null;
    // Returns null if reading fails; the IOException is only printed, so callers must handle a
    // null image.
    try {
      src = ImageIO.read(fileLoc);
    }
    catch (IOException ex) {
      ex.printStackTrace();
    }
    return src;
  }

}
