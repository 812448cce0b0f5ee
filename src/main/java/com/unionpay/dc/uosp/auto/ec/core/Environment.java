/*
 * Resolves installation paths and a few settings from system properties. The home directory comes
 * from ieai.home, or the working directory when that is unset, and the bin, lib, project and
 * adaptor paths are built beneath it. The one shared instance keeps no state, so every call
 * rereads the properties and a changed ieai.home takes effect on the next call. Methods that take
 * a name return null for a null name instead of building a path.
 */
package com.unionpay.dc.uosp.auto.ec.core;

import java.io.File;
import java.util.Arrays;

/**
 * 安装目录的布局。安装目录取自系统属性ieai.home，未设置时为当前工作目录：
 * <pre>
 * &lt;home&gt;/bin
 * &lt;home&gt;/lib
 * &lt;home&gt;/projects/&lt;prj&gt;/&lt;prj&gt;.prj   （及lib、classes）
 * &lt;home&gt;/projects/&lt;uuid&gt;/&lt;prj&gt;.prj  （按UUID保存的工程）
 * &lt;home&gt;/adaptors/&lt;adp&gt;/&lt;adp&gt;.adp   （及lib、classes、icon）
 * </pre>
 */
public class Environment {

    /** 安装目录的系统属性名 */
    public static final String HOME_PROPERTY = "ieai.home";

    /** 运行位置的系统属性名，值为IEAIRuntime.ENGINE、STUDIO或AGENT */
    public static final String LOCATION_PROPERTY = "ieai.location";

    /** Shell编码的系统属性名 */
    public static final String SHELL_ENCODING_PROPERTY = "ieai.shell.encoding";

    /** 工程文件的扩展名 */
    private static final String PROJECT_EXT = ".prj";

    /** Adaptor文件的扩展名 */
    private static final String ADAPTOR_EXT = ".adp";

    /** 路径分隔符 */
    public static final char fileSepChar = File.separatorChar;

    /**
     * Created eagerly when the class loads; the private constructor keeps it the only instance.
     */
    private static final Environment _instance = new Environment();

    private Environment() {
    }

    public static Environment getInstance() {
        return _instance;
    }

    /**
     * @return 安装目录：系统属性ieai.home，未设置时为当前工作目录
     */
    public String getIEAIHome() {
        // Read on each call, not cached; user.dir is the JVM's working directory.
        return System.getProperty(HOME_PROPERTY, System.getProperty("user.dir"));
    }

    /**
     * @return &lt;home&gt;/bin
     */
    public String getBinDir() {
        return new File(getIEAIHome(), "bin").getPath();
    }

    /**
     * @return &lt;home&gt;/lib
     */
    public String getLibDir() {
        return new File(getIEAIHome(), "lib").getPath();
    }

    /**
     * @param prjName 工程名
     * @return 工程目录 &lt;home&gt;/projects/&lt;prj&gt;，工程名为null时为null
     */
    public String getProjectBase(String prjName) {
        if (prjName == null) {
            return null;
        }
        // For the name "demo" this gives <home>/<StudioConstants.ProjectDirName>/demo.
        return new File(new File(getIEAIHome(), StudioConstants.ProjectDirName), prjName).getPath();
    }

    /**
     * @param prjName 工程名
     * @return 工程文件 &lt;home&gt;/projects/&lt;prj&gt;/&lt;prj&gt;.prj，工程名为null时为null
     */
    public String getProjectPath(String prjName) {
        if (prjName == null) {
            return null;
        }
        // The file inside the project directory repeats the project name, so "demo" gives
        // .../demo/demo.prj.
        return new File(getProjectBase(prjName), prjName + PROJECT_EXT).getPath();
    }

    /**
     * 按UUID保存的工程放在目录&lt;home&gt;/projects/&lt;uuid&gt;中（工程包解开于此），
     * 其中的.prj文件（有多个时取名字最小者）即工程文件。
     * 
     * @param prjUuid 工程的UUID
     * @return 工程文件路径，目录中没有.prj文件时为null
     */
    public String getProjectPathByPrjUuid(String prjUuid) {
        if (prjUuid == null) {
            return null;
        }
        // listFiles returns null when the directory is missing or cannot be read; that case is
        // handled next.
        File[] files = new File(getProjectBase(prjUuid)).listFiles();
        if (files == null) {
            return null;
        }
        // Sorting by pathname makes the choice repeatable: when both b.prj and a.prj are present,
        // a.prj is returned.
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            // Only regular files count, so a subdirectory named x.prj is skipped; the ".prj"
            // suffix is matched case-sensitively.
            if (files[i].isFile() && files[i].getName().endsWith(PROJECT_EXT)) {
                return files[i].getPath();
            }
        }
        return null;
    }

    /**
     * @param adpName Adaptor名
     * @return Adaptor目录 &lt;home&gt;/adaptors/&lt;adp&gt;，名字为null时为null
     */
    public String getAdaptorBase(String adpName) {
        if (adpName == null) {
            return null;
        }
        return new File(new File(getIEAIHome(), StudioConstants.AdaptorDirName), adpName).getPath();
    }

    /**
     * @param adpName Adaptor名
     * @return Adaptor文件 &lt;home&gt;/adaptors/&lt;adp&gt;/&lt;adp&gt;.adp，名字为null时为null
     */
    public String getAdaptorPath(String adpName) {
        if (adpName == null) {
            return null;
        }
        return new File(getAdaptorBase(adpName), adpName + ADAPTOR_EXT).getPath();
    }

    /**
     * @param defaultEncoding 默认编码
     * @return 系统属性ieai.shell.encoding，未设置时为默认编码
     */
    public String getShellEncoding(String defaultEncoding) {
        return System.getProperty(SHELL_ENCODING_PROPERTY, defaultEncoding);
    }

    /**
     * @param key 系统属性名
     * @param defaultValue 默认值
     * @return 系统属性的长整数值，未设置或不是整数时为默认值
     */
    public long getLongConfig(String key, long defaultValue) {
        String value = System.getProperty(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            // Surrounding spaces are trimmed first, so " 42 " gives 42, while "4x" or an empty
            // value falls back to the default.
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    /**
     * @return 运行位置：系统属性ieai.location，未设置或不是整数时为IEAIRuntime.ENGINE
     */
    public int getLocation() {
        // IEAIRuntime.ENGINE is the result when ieai.location is missing or is not an integer.
        return (int) getLongConfig(LOCATION_PROPERTY, IEAIRuntime.ENGINE);
    }
}
