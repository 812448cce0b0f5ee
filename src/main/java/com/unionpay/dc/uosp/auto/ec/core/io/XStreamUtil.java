/*
 * Central point for XML conversion: a shared XStream turns objects into XML and back, and a shared
 * JDOM SAXBuilder and XMLOutputter convert between strings and Element trees. Each XStream built
 * here, whether shared or per call, gets the same alias table from getAliasMap and the same type
 * permissions, so short alias names mean the same classes everywhere. The static block configures
 * the shared instances when the class is initialised, before any method runs. The JDOM helpers are
 * synchronized because their builder and outputter are shared. The overload taking a class loader
 * and loadAdp let classes loaded by an adaptor's separate class loader be resolved.
 */
package com.unionpay.dc.uosp.auto.ec.core.io;

import com.thoughtworks.xstream.XStream;
import com.unionpay.dc.uosp.auto.ec.commons.MonitorActModel;
import com.unionpay.dc.uosp.auto.ec.commons.RoleInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserBasicInfo;
import com.unionpay.dc.uosp.auto.ec.commons.UserInfo;
import com.unionpay.dc.uosp.auto.ec.commons.externalfuc.ExtMethod;
import com.unionpay.dc.uosp.auto.ec.commons.shellcmd.ShellCmdOutput;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskModel;
import com.unionpay.dc.uosp.auto.ec.commons.task.TaskOperationInCore;
import com.unionpay.dc.uosp.auto.ec.commons.task.TimeLimitInCore;
import com.unionpay.dc.uosp.auto.ec.commons.task.WarningSetting;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityExeTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityScheduleConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.ActivityValidateTimeConfig;
import com.unionpay.dc.uosp.auto.ec.core.activity.DefaultConfig;
import com.unionpay.dc.uosp.auto.ec.core.basis.AdaptorNotFoundException;
import com.unionpay.dc.uosp.auto.ec.core.basis.DynamicClassLoader;
import com.unionpay.dc.uosp.auto.ec.core.basis.IEAIClassLoaderHelper;
import com.unionpay.dc.uosp.auto.ec.core.data.ArraySchemaTypeDef;
import com.unionpay.dc.uosp.auto.ec.core.data.ArrayType;
import com.unionpay.dc.uosp.auto.ec.core.data.BinaryType;
import com.unionpay.dc.uosp.auto.ec.core.data.BooleanType;
import com.unionpay.dc.uosp.auto.ec.core.data.DatetimeType;
import com.unionpay.dc.uosp.auto.ec.core.data.FloatType;
import com.unionpay.dc.uosp.auto.ec.core.data.IEAIObject;
import com.unionpay.dc.uosp.auto.ec.core.data.IntegerType;
import com.unionpay.dc.uosp.auto.ec.core.data.MapType;
import com.unionpay.dc.uosp.auto.ec.core.data.StringType;
import com.unionpay.dc.uosp.auto.ec.core.data.VoidType;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaDef;
import com.unionpay.dc.uosp.auto.ec.core.element.IEAISchemaRef;
import com.unionpay.dc.uosp.auto.ec.core.element.ParameterDef;
import com.unionpay.dc.uosp.auto.ec.core.element.SchemaLeafNodeDef;
import com.unionpay.dc.uosp.auto.ec.core.exceptionhandler.AbstractExceptionCfg;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * 文件：XStreamUtil.java<br>
 * 类：XStreamUtil<br>
 * 
 */
public class XStreamUtil {

    /** 生成xstream对象 */
    private static XStream _stream = new XStream();

    /**
     * This builder is shared by all strToElm calls, which are synchronized on the class, so only
     * one parse uses it at a time.
     */
    private static SAXBuilder _saxBuilder = new SAXBuilder();

    /**
     * This outputter is shared by elmToStr and is guarded by the same class lock.
     */
    private static XMLOutputter _xmloutput = new XMLOutputter();

    /** DefaultConfig */
    public static final String KEY_DefaultConfig = "DefaultConfig";
    /** ActivityValidateTimeConfig */
    public static final String KEY_ActivityValidateTimeConfig = "ActivityValidateTimeConfig";
    /** ActivityExeTimeConfig */
    public static final String KEY_ActivityExeTimeConfig = "ActivityExeTimeConfig";
    /** ActivityScheduleConfig */
    public static final String KEY_ActivityScheduleConfig = "ActivityScheduleConfig";
    /** AbstractExceptionCfg */
    public static final String KEY_AbstractExceptionCfg = "AbstractExceptionCfg";

    static {
        // 为默认的xstream对象设置别名
        initXStreamAlias(_stream);
        // The same alias and permission setup is applied to each XStream this class builds.
        initXStreamPermission(_stream);
        // 禁止解析外部实体
        _saxBuilder.setFeature(
                "http://xml.org/sax/features/external-general-entities", false);
        // With both SAX features turned off, the builder does not load external general or
        // parameter entities declared in a document's DTD.
        _saxBuilder.setFeature(
                "http://xml.org/sax/features/external-parameter-entities", false);
    }

    /**
     * Constructor
     */
    private XStreamUtil() {
    }

    /**
     * 将对象转换为可被XML表示的字符串
     * 
     * @param obj 待变换的对象
     * @return 字符串
     */
    public static String javaToXml(Object obj) {
        // Classes covered by getAliasMap are written under their short aliases; for example, a
        // TaskModel becomes a TaskModel element instead of an element named by its fully qualified
        // class name.
        return _stream.toXML(obj);
    }

    /**
     * 将XML字符串转化为对应的Java对象
     * 
     * @param xmlString 字符串
     * @return 对象
     */
    public static Object xmlToJava(String xmlString) {
        // Classes are resolved through the shared instance's class loader, so classes known only
        // to an adaptor loader need the overload below. XStream rejects types outside the
        // permitted set.
        return _stream.fromXML(xmlString);
    }

    /**
     * 采用指定的ClassLoader的XStreaml 反序列化对象 可适应Adaptor
     * 
     * @param xmlString xml
     * @param classLoader classLoader
     * @return 转换的对象
     */
    public static Object xmlToJava(String xmlString, ClassLoader classLoader) {
        // A new XStream is built on every call, so aliases and permissions are applied again each
        // time; no instance is cached per loader.
        XStream xStream = new XStream();
        xStream.setClassLoader(classLoader);
        initXStreamAlias(xStream);
        initXStreamPermission(xStream);
        return xStream.fromXML(xmlString);
    }

    /**
     * 给Adaptor生成对应于每个ClassLoader实例的XStream对象实例
     * 
     * @param adpClassLoader 基类加载器
     */
    public static void addAdaptorClassLoaderXStream(
            DynamicClassLoader adpClassLoader) {
        XStream xStream = new XStream();
        initXStreamAlias(xStream);
        initXStreamPermission(xStream);
        xStream.setClassLoader(adpClassLoader);
    }

    /**
     * 在当前线程中，加载一个Adaptor
     * 
     * @param adpName Adp
     * @throws AdaptorNotFoundException
     *             异常
     */
    public static void loadAdp(String adpName) throws AdaptorNotFoundException {
        // The helper is consulted by adaptor name, and a null result is turned into
        // AdaptorNotFoundException.
        ClassLoader classLoader = IEAIClassLoaderHelper.getInstance()
                .getAdaptorClassLoader(adpName);
        if (classLoader == null) {
            throw new AdaptorNotFoundException(adpName);
        }
        // The context class loader stays set on this thread after the method returns, until
        // something else replaces it.
        Thread.currentThread().setContextClassLoader(classLoader);
    }

    /**
     * 将字符串转换为Element结构
     * 
     * @param inputString 字符串
     * @return Element Element实例
     */
    public static synchronized Element strToElm(String inputString) {
        Element element;
        StringReader sreader = new StringReader(inputString);
        try {
            Document doc = _saxBuilder.build(sreader);
            // Detaching gives the root element without its Document, so it can be placed under
            // another parent. Any parse failure, including malformed XML, returns null instead of
            // throwing.
            element = doc.detachRootElement();
            doc = null;
        } catch (Exception e) {
            element = null;
        }
        return element;
    }

    /**
     * 将Element结构转换为字符串
     * 
     * @param element Element
     * @return String
     */
    public static synchronized String elmToStr(Element element) {
        // The output uses XMLOutputter's default format.
        return _xmloutput.outputString(element);
    }

    /**
     * getAliasMap
     * 
     * @return Map
     */
    public static Map getAliasMap() {
        // A new map is built on each call, with 30 entries in all. Keys are the short alias names
        // and values are the fully qualified class names. Some keys equal the KEY_ constants
        // above, such as "AbstractExceptionCfg", which UnMarshallingHelper also uses as a child
        // element name.
        Map map = new HashMap();
        map.put("ArraySchemaTypeDef", ArraySchemaTypeDef.class.getName());
        map.put("ArrayType", ArrayType.class.getName());
        map.put("BinaryType", BinaryType.class.getName());
        map.put("BooleanType", BooleanType.class.getName());
        map.put("DatetimeType", DatetimeType.class.getName());
        map.put("FloatType", FloatType.class.getName());
        map.put("IntegerType", IntegerType.class.getName());
        map.put("MapType", MapType.class.getName());
        map.put("StringType", StringType.class.getName());
        map.put("VoidType", VoidType.class.getName());
        map.put("IEAIObject", IEAIObject.class.getName());

        map.put("AbstractExceptionCfg", AbstractExceptionCfg.class.getName());

        map.put("IEAISchemaDef", IEAISchemaDef.class.getName());
        map.put("SchemaLeafNodeDef", SchemaLeafNodeDef.class.getName());
        map.put("IEAISchemaRef", IEAISchemaRef.class.getName());
        map.put("ParameterDef", ParameterDef.class.getName());

        map.put("MonitorActModel", MonitorActModel.class.getName());
        map.put("TaskModel", TaskModel.class.getName());
        map.put("TaskOperationInCore", TaskOperationInCore.class.getName());
        map.put("TimeLimitInCore", TimeLimitInCore.class.getName());
        map.put("WarningSetting", WarningSetting.class.getName());

        map.put("ActivityValidateTimeConfig",
                ActivityValidateTimeConfig.class.getName());
        map.put("DefaultConfig", DefaultConfig.class.getName());
        map.put("ActivityExeTimeConfig",
                ActivityExeTimeConfig.class.getName());
        map.put("ActivityScheduleConfig",
                ActivityScheduleConfig.class.getName());

        // 用户账户,便于Java解析
        map.put("RoleInfo", RoleInfo.class.getName());
        map.put("UserInfo", UserInfo.class.getName());
        map.put("UserBasicInfo", UserBasicInfo.class.getName());
        // ExtMethod
        map.put("ExtMethod", ExtMethod.class.getName());
        map.put("ShellCmdOutput", ShellCmdOutput.class.getName());
        return map;
    }

    /**
     * init XStream Alias ,
     * 
     * @param xStream
     *            the XStream object
     */
    private static void initXStreamAlias(XStream xStream) {
        // Each class is loaded with Class.forName from this class's own loader, not from the
        // XStream's class loader. So whether setClassLoader is called before or after alias setup
        // does not change which classes get aliased.
        Map map = getAliasMap();
        Iterator itKey = map.keySet().iterator();
        while (itKey.hasNext()) {
            Object key = itKey.next();
            Object value = map.get(key);

            try {

                xStream.alias((String) key, Class.forName(((String) value)));

            } catch (ClassNotFoundException e) {

                // A class that cannot be found is reported to standard error and skipped, so the
                // remaining aliases are still registered.
                e.printStackTrace();
            }

        }

    }

    /**
     * 限定XStream可反序列化的类型
     * 
     * @param xStream
     *            the XStream object
     */
    private static void initXStreamPermission(XStream xStream) {
        // setupDefaultSecurity limits reading to XStream's default permitted types. The "**"
        // wildcard then also admits every class in the named package and all of its subpackages.
        XStream.setupDefaultSecurity(xStream);
        xStream.allowTypesByWildcard(new String[] {
                "com.unionpay.dc.uosp.auto.ec.**" });
    }

    /**
     * 输出别名映射的XML
     * 
     * @param argvs argvs
     * @throws IllegalAccessException IllegalAccessException
     */
    public static void main(String[] argvs) throws IllegalAccessException {
        // XStream 测试
        XStream x = new XStream();
        XStreamUtil.initXStreamAlias(x);
        for (int i = 0; i < 100; i++) {
            // This prints the XML form of the alias map itself, a HashMap of strings, to standard
            // output a hundred times.
            String s = x.toXML(XStreamUtil.getAliasMap());
            System.out.println(s);
        }
    }
}
