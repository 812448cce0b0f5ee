package com.telnolix.json;

import com.telnolix.json.annotations.JsonElement;
import com.telnolix.json.annotations.JsonProperty;
import com.telnolix.json.org.JSONArray;
import com.telnolix.json.org.JSONException;
import com.telnolix.json.org.JSONObject;
import com.telnolix.json.org.JSONString;
import com.telnolix.json.org.JSONTokener;
import com.telnolix.json.parser.JsonClassScanner;
import com.telnolix.json.parser.JsonParseException;
import com.telnolix.json.parser.Stack;
import com.telnolix.json.parser.UnderflowException;
import com.telnolix.json.utils.ClassHelper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.lang.ClassUtils;
import org.apache.commons.lang.StringUtils;

/**
 * The Class JsonReader.
 */
public class JsonReader {
  /** Represents error stop. */
  public static int ERROR_STOP = 0x01;
  /** Represents default. */
  public static int DEFAULT = 0x00;
  /** The json string. */
  private String jsonString = "";
  /** The stop on error. */
  private boolean stopOnError = false;

  /** The stack. */
  private Stack stack = new Stack();


  /** The root object. */
  private Object rootObject = null;

  /** The root class. */
  private Class<?> rootClass = null;

  /** The scanner. */
  private JsonClassScanner scanner = new JsonClassScanner();

  /** The tokener. */
  private JSONTokener tokener = null;
  
/**
 * Convert a json string to a json object.
 * 
 * @param jsonString
 *            The json string to convert to a json object
 * 
 * @return An object containing the json string, or null.
 * 
 * @throws JsonParseException
 *             the json parse exception
 */
public static Object toJsonObject(String jsonString)
    throws JsonParseException {
  JsonReader reader = new JsonReader();
  return reader.toObject(jsonString);
}


/**
 * To json object.
 * 
 * @param clazz the clazz
 * @param jsonString the json string
 * @return the object
 * @throws JsonParseException the json parse exception
 */
public static Object toJsonObject(Class<?> clazz, String jsonString)
    throws JsonParseException {
  JsonReader reader = new JsonReader(clazz, jsonString);
  return reader.toObject();
}
  
  /**
   * Instantiates a new json reader.
   */
  public JsonReader() {
  }


  /**
   * Instantiates a new json reader.
   * 
   * @param jsonString
   *            The jsonString to convert to a json object.
   */
  public JsonReader(String jsonString) {
    this.jsonString = jsonString;
  }

  /**
   * Instantiates a new json reader.
   * 
   * @param clazz
   *            The class of the root object.
   * @param jsonString
   *            The json string to read
   */
  public JsonReader(Class<?> clazz, String jsonString) {
    this.jsonString = jsonString;
    this.rootClass = clazz;
  }


  /**
   * Instantiates a new json reader.
   * 
   * @param scanner
   *            The scanner used to map json string to classes and then an
   *            object.
   * @param jsonString
   *            - the json string that will be injected into the object
   */
  public JsonReader(JsonClassScanner scanner, String jsonString) {
    this.jsonString = jsonString;
    this.rootObject = null;
    this.scanner = scanner;
  }

  /**
   * Instantiates a new json reader.
   * 
   * @param scanner
   *            The scanner used to map json string to classes and then an
   *            object.
   * @param rootObject
   *            An instantiated object that will be injected with the json
   *            string.
   * @param jsonString
   *            The json string that will be injected into the object.
   */
  public JsonReader(JsonClassScanner scanner, Object rootObject,
      String jsonString) {
    this.jsonString = jsonString;
    this.rootObject = rootObject;
    this.scanner = scanner;
  }

  /**
   * Instantiates a new json reader.
   * 
   * @param scanner
   *            The scanner
   * @param rootClass
   *            The object class of the root object.
   * @param jsonString
   *            The json string to read
   */
  public JsonReader(JsonClassScanner scanner, Class<?> rootClass,
      String jsonString) {
    this.jsonString = jsonString;
    this.rootObject = null;
    this.rootClass = rootClass;
    this.scanner = scanner;
  }

  /**
   * @param rootObject
   *            An object to use as the root object. The object to use as th root for all other objects.
   * @param jsonString
   *            The json string to read.
   */
  public JsonReader(Object rootObject, String jsonString) {
    this.jsonString = jsonString;
    this.rootObject = rootObject;
  }

  /**
   * To object.
   * 
   * @return A converstion of a json string to an object.
   * @throws JsonParseException
   *             the json parse exception
   */
  public Object toObject() throws JsonParseException {
    return toObject(DEFAULT);
  }

  /**
   * To object.
   * 
   * @param fields
   *            The fields that defines the conversion. 
   *            E.g. ERROR_STOP        
   * @return the object
   * @throws JsonParseException
   *             the json parse exception
   */
  public Object toObject(int fields) throws JsonParseException {
    return toObject(jsonString,fields);
  }

  /**
   * To object.
   * 
   * @param jsonString the string representing the json object
   * @return the object
   * @throws JsonParseException
   *             the json parse exception
   */
  public Object toObject(String jsonString) throws JsonParseException {
    return toObject(jsonString, DEFAULT);
  }

  /**
   * To object.
   * 
   * @param fields
   *            The fields to add to the conversion. 
   *             fields = ERROR_STOP        
   * @param jsonString the jsonString to convert
   * @return the object
   * @throws JsonParseException
   *             the json parse exception
   */
  public Object toObject(String jsonString, int fields)
      throws JsonParseException {
    // True only when the ERROR_STOP bit is set in fields, whatever other bits are present. It is
    // evaluated before the null checks, so even a call that returns early updates stopOnError.
    stopOnError = ((fields | ERROR_STOP) == fields);

    // Null, empty and whitespace-only input all return null without touching the stack or the root
    // object.
    if (jsonString == null)
      return null;

    if (StringUtils.isEmpty(jsonString))
      return null;

    if (StringUtils.isEmpty(jsonString.trim()))
      return null;

    try {
      // A reader can be reused, so frames left over from a previous call are cleared first.
      stack.reset();

      if (rootClass != null) {
        // When a root class is set, each call builds a fresh instance and replaces any root
        // object. The class needs an accessible no-argument constructor.
        rootObject = rootClass.newInstance();
      }

      tokener = new JSONTokener(jsonString);

      Object rootJsonObject = null;
      Object result = null;

      if (tokener.more()) {
        // The root sits at the bottom of the stack, so top-level properties are injected into it
        // by peeking, never by popping.
        stack.push(rootObject);
        rootJsonObject = tokener.nextValue();
        select("/", rootJsonObject);
        
        // Every push in the mapping methods is matched by a pop, so only the root should remain
        // here and it becomes the result.
        if (stack.isEmpty() == true)
          result = rootJsonObject;
        else
          result = stack.pop();
        
        // Anything still on the stack means a mapped object was pushed but never injected into its
        // parent.
        if (stack.isEmpty() == false)
          throw new JsonParseException("Unexpected end of process: stack size = " + stack.size());
      }

      return result;
    } catch (UnderflowException e) {
      throw new JsonParseException("Unexpected end of process: stack underflow");
    } catch (Exception e) { 
      throw new JsonParseException(e);
    }
  }

  /**
   * Select.
   * 
   * @param current
   *            indicates where we are in the mapping process
   * @param jsonObject
   *            From the json string converted to an Object.
   * 
   * @throws JsonParseException
   *             the json parse exception
   */
  private void select(String current, Object jsonObject)
      throws JsonParseException {
    try {
      // A plain value (number, boolean, string, list) is injected into the object on top of the
      // stack. With no stack frame it is ignored.
      if (jsonObject instanceof JSONString) {
        jsonToJavaStringMapper((JSONString) jsonObject, current);
      } else if (jsonObject instanceof JSONObject) {
        jsonToJavaMapper((JSONObject) jsonObject, current);
      } else if (jsonObject instanceof JSONArray) {
        jsonToJavaArrayMapper((JSONArray) jsonObject, current);
      } else if (stack.isEmpty() == false){
        injectProperty(current, jsonObject);
      }
    } catch (Exception ex) {
      
      // A failure while handling a JSON null is swallowed, so the target property keeps its
      // current value.
      if (jsonObject.equals(null)) // null is a valid value
      {
        return; 
      } else {
        throw new JsonParseException(ex.getMessage());
      }
    }
  }

  /**
   * JSON object maps to an java object.
   * Convert leaf json objects into java objects.
   * 
   * So a json object might contain many json objects or json values.  
   * A json object might contain  many json objects so it is ok to
   * create a new object but if it contains a list of values then
   * should not create a new object.
   * 
   * @param jsonObject
   *            The jsonObject converted from the json string
   * @param current
   *            The current position in the mapping pross
   * @throws Exception
   *             the json parse exception
   */
  private void jsonToJavaMapper(JSONObject jsonObject, String current)
      throws Exception {
    boolean bSel = false;
    
    try {
      // Paths grow by "/" plus the key from a root of "/". A key "user" under the root gives
      // "//user", and a nested "name" gives "//user/name". Scanner keys must use this form.
      bSel = selectObjectToMap(current);

      for (Iterator<?> keys = jsonObject.keys(); keys.hasNext();) {
        String name = keys.next().toString();
        Object value = jsonObject.get(name);
        select(current + "/" + name, value);
      }
    } catch (Exception ex) {
      throw new JsonParseException(ex.getMessage());
    }
    finally {
      // Runs even when a child failed, so a pushed instance is always popped and injected,
      // possibly half filled. The size guard stops the root frame from being popped.
      if (bSel)
        if (stack.size() > 1)
          {
            // we have a current mapper so must add it
            // the mapper is class with @JsonElement
          injectProperty(current, stack.pop());
          }
    }
  }


  /**
   * Json to java array mapper.
   * 
   * @param jsonArray
   *            The json array from convertion
   * @param current
   *            the current position of the process
   * @throws UnderflowException
   *             the underflow exception
   * @throws JsonParseException
   *             the json parse exception
   */
  private void jsonToJavaArrayMapper(JSONArray jsonArray, String current)
      throws UnderflowException, JsonParseException {

    // An array holding no JSON objects is passed on whole as one list. Any object element sends
    // the entire array to per-element mapping.
    if (jsonArrayToMappedArray(jsonArray, current))
      return;

    josnArrayToMapping(jsonArray, current);
  }


  /**
   * Json array to mapped array.
   * 
   * @param jsonArray
   *            The json array from the json conversion
   * @param current
   *            the current location in the procss
   * 
   * @return true, if values are not json object and therefore their is no need
   *         to map it to a class outside of itself
   * 
   * @throws JsonParseException
   *             the json parse exception
   */
  private boolean jsonArrayToMappedArray(JSONArray jsonArray, String current)
      throws JsonParseException {
    ArrayList<Object> value = new ArrayList<Object>();
    Object object = null;
    for (int index = 0; index < jsonArray.length(); index++) {
      try {
        object = jsonArray.get(index);
        if (object instanceof JSONObject) {
          // The scan stops at the first JSON object, and values collected so far are discarded.
          return false;
        }
        
        value.add(object);
      } catch (JSONException e) {
        throw new JsonParseException(e.getMessage());
      } 
    }

    // An ArrayList is not a JSONArray, so select injects it as one property value. An empty JSON
    // array injects an empty list.
    select(current, value);
    return true;
  }


  /**
   * Josn array to mapping.
   * Map an json object array to an java object.
   * Need to create a new java object.
   * 
   * json - [{x:y},{a:b}]
   * java - {[{x:y},{a:b}](1)[{y:a}](2)}
   * 
   * If not items in array or items are not objects then
   * ignore.
   * 
   * @param jsonArray
   *            The json array containing an array of objects or values
   * @param current
   *            the current location of the process.
   * @throws UnderflowException
   *             the underflow exception
   * 
   * @throws JsonParseException
   *           When there is an error
   */
  private void josnArrayToMapping(JSONArray jsonArray, String current)
      throws UnderflowException, JsonParseException {
    JSONObject jsonObject = null;
    for (int index = 0; index < jsonArray.length(); index++) {
      boolean bSel = false;
      try { 
        // Every element uses the same path, so each one gets its own instance that is injected
        // separately under the same property name. The setter therefore runs once per element. The
        // instance is created before the element type is checked, so a non-object element in a
        // mixed array still injects an empty instance.
        bSel = selectObjectToMap(current);
        Object obj = jsonArray.get(index);
        if (obj instanceof JSONObject) {
          jsonObject = (JSONObject) obj;
          for (Iterator<?> keys = jsonObject.keys(); keys.hasNext();) {
            String name = keys.next().toString();
            Object value = jsonObject.get(name);
            select(current + "/" + name, value);
          }
        }
      } catch (JSONException e) {
        // Without ERROR_STOP a failing element is only printed and the loop moves on. The finally
        // block still injects whatever was filled.
        if (stopOnError)
          throw new JsonParseException(e.getMessage());
        e.printStackTrace();
      } catch (JsonParseException e) {
        if (stopOnError)
          throw e;
        e.printStackTrace();
      } 
      finally {
        if (bSel)
          if (stack.size() > 1)
            {
            // we have a current mapper so must add it
            // the mapper is class with @JsonElement
            injectProperty(current, stack.pop());
            }
       }
    }
  }


  /**
   * Select object to map.
   * Selects of json object that is an JSONObject.
   * We need to know if this is a class that has been mapped and if
   * it is then create a new instance and push it on the stack in
   * preperation for setting properties.
   * 
   * If the selected object is a class that we do not map then
   * return false because this object is just another object
   * containg properties.
   * 
   * A signal that we are selecting a json object that has already been 
   * mapped. 
   * 
   * @param current
   *            The current position
   * 
   * @return true, if successful
   */
  private boolean selectObjectToMap(String current) {
     try {
      // An unmapped path pushes nothing, so its keys are injected into the object already on top
      // of the stack.
      if (scanner.hasKey(current) == false)
        return false;

      Class<?> clazz = scanner.get(current);
      Object object = clazz.newInstance();
      stack.push(object);
      return true;
    }

    catch (InstantiationException e) {
      e.printStackTrace();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    }
    return false;
  }


  /**
   * Json java string mapper.
   * 
   * @param jsonStringValue
   *            The string to map to an object.
   * @param current
   *            The current position in the process.
   * @throws UnderflowException
   *             the underflow exception
   * @throws JsonParseException
   *             the json parse exception
   */
  private void jsonToJavaStringMapper(JSONString jsonStringValue, String current)
      throws UnderflowException, JsonParseException {
    

    boolean bSel = false;
    try {
      // Only a mapped path has an effect here: a new instance is pushed and at once injected into
      // its parent. The string value itself is not used.
      bSel = selectObjectToMap(current);
    }
    finally
    {
      if (bSel)
        injectProperty(current, stack.pop());
    }
  }


  /**
   * The value must be injected into the parent object as a property.
   * 
   * E.g..
   * @JsonElement
   * Object value;
   * 
   * 
   * @param current
   *            the position in property process
   * @param value
   *            the value has to be injected or set into an object.
   * 
   * @throws UnderflowException
   *             the underflow exception
   * 
   * @throws JsonParseException
   *           When there is an error.
   */
  private void injectProperty(String current, Object value)
      throws UnderflowException, JsonParseException {
    Method method;
    JsonElement jsonDeclaration;
    // Only the last path segment names the property: "//user/name" gives "name".
    int index = current.lastIndexOf('/');
    
    current = current.substring(index + 1);

    // The parent is peeked, not popped. Popping is left to the method that pushed it.
    Object parent = (Object) stack.peek();

    // Public methods are tried in the order getMethods returns them, and the first match wins.
    // When nothing matches, the value is dropped without an error.
    Method[] methods =  parent.getClass().getMethods();

    for (Method method_ : methods) {
     
      method = (Method) method_;

      try {
        jsonDeclaration = (JsonElement) method
            .getAnnotation(JsonElement.class);
  
        if (jsonDeclaration != null) {
          // A @JsonElement name can target either its own setter or the setter of the property
          // derived from the annotated method's name.
          if (jsonDeclaration.name().equals(current)) {
  
            if (ClassHelper.isSetter(method)) {
              method.invoke(parent, convert(method, value));
              return;
            }
            
            // Look for a set method that matches the name.
            Method setter = ClassHelper.getSetter(parent,
                ClassHelper.getPropertyName(method.getName()));
  
            if (setter != null) {
              setter.invoke(parent, convert(setter, value));
              return;
            }
          }
        }
  
        if (ClassHelper.isSetter(method)) {
          if (ClassHelper.getPropertyName(method.getName()).equals(current)) {
            method.invoke(parent, convert(method,value));
            return;
          }        
        }
        
        // A @JsonProperty match invokes the annotated method whether or not it looks like a
        // setter.
        JsonProperty jsonProperty = (JsonProperty) method.getAnnotation(JsonProperty.class);
        if (jsonProperty != null)
        {
            if (jsonProperty.name().equals(current))
            {
              method.invoke(parent, convert(method,value));
              return;
            }
        }
        
      } catch (Exception ex) {
        throw new JsonParseException(ex.getMessage());
      }
    
    }
  }

  private Object convert(Method method, Object value) {
    Class<?>[] parmeters = method.getParameterTypes();
    
    // Only the first parameter type is considered, so a matching method must take at least one
    // argument.
    Class<?> clazz = parmeters[0];
    
    if (clazz.isInstance(value))
      return value;
    
    // Example: an Integer 42 passed to a String setter becomes "42".
    if (clazz == String.class && (value instanceof Number || value instanceof Boolean))
      return value.toString();
    
    // Wrapper targets are handled like their primitives, e.g. Integer becomes int, so both go
    // through the parse branches below.
    Class<?> primitive = ClassUtils.wrapperToPrimitive(clazz);
    if (primitive != null)
      clazz = primitive;
    
    // A non-primitive target the value is not an instance of receives null.
    if (clazz.isPrimitive() == false)
      // Could do somthing here but so far we can't convert so
      // we get and exception.
      return null;
    
    // Every branch parses value.toString(). For an int target, 1.5 or 3000000000 throws
    // NumberFormatException. parseBoolean gives false for anything but "true" in any case.
    if (clazz.getName().equals("boolean"))
      return Boolean.parseBoolean(value.toString());
    if (clazz.getName().equals("byte"))
    return Byte.parseByte(value.toString());
    if (clazz.getName().equals("short"))
      return Short.parseShort(value.toString());
    if (clazz.getName().equals("int"))
      return Integer.parseInt(value.toString());
    if (clazz.getName().equals("long"))
      return Long.parseLong(value.toString());
    if (clazz.getName().equals("float"))
      return Float.parseFloat(value.toString());
    if (clazz.getName().equals("double"))
      return Double.parseDouble(value.toString());

    // char is not among the branches, so a char target receives null.
    return null;
  }

}
