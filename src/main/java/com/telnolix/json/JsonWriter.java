/*
 * Renders a tree of JSONObject, JSONArray and boxed values, taken from the parent class's root, as
 * JSON text appended to a StringBuilder. toString(flags) turns bit flags into boolean options,
 * starts a new builder and calls renderJsonToStr. That method hands the root to selectJsonObject,
 * which dispatches on type to one render method each. Objects and arrays call back into
 * selectJsonObject for their members. start and end keep the stack of pending closing brackets in
 * operators, and printTabs also reads that stack's size as the indent depth.
 */
package com.telnolix.json;

import com.telnolix.json.model.CodedException;
import com.telnolix.json.model.CodedMessage;
import com.telnolix.json.org.JSONArray;
import com.telnolix.json.org.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Logger;

public class JsonWriter extends JsonParser
{
	private Logger log = Logger.getLogger(getClass());

	// flags
	public static int PRETTY = 0x01;
	public static int ESCAPED = 0x02;
	public static int QUOTE_NUMBERS = 0x04;
	public static int SHOW_EMPTY = 0x08;
	public static int QUOTE_BOOLEAN = 0x10;

	public static int DEFAULT = 0;

	// just some useful macros
	public static int PRETTY_PRINT = PRETTY | SHOW_EMPTY;

	public static String STANDARD_DATE_FORMAT = "yyyy.MM.dd'T'HH:mm:ssZ";
	public static String ISO8601_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ";
	public static String ISO8601_DATE_FORMAT_LONG = "yyyy-MM-dd'T'HH:mm:ssz";
	public static String ISO8601_DATE_FORMAT_SHORT = "yyyyMMddHHmmssZ";

	private StringBuilder builder;
	private String TAB = "   ";
	private boolean prettyPrint = false;
	private boolean evalEscape = false;
	private boolean quoteNumbers =  false;
	private boolean quoteBoolean = false;
	private boolean showEmpty = false;
	private String dateFormat = STANDARD_DATE_FORMAT;
	private SimpleDateFormat simpleDateFormat = null;
  private ArrayList<String> operators = new ArrayList<String>();
  private boolean printAsYouGo = false;
  
	public JsonWriter(Object root)
	{
		super(root);
	}

	public JsonWriter(Object root, int flags)
	{
		super(root, flags);
	}

	/**
	 * The exception is wrapped in a CodedMessage with a fixed code, and that message becomes the
	 * root passed to the parent constructor.
	 */
	public JsonWriter(Exception exception)
	{
		super(new CodedMessage(801, exception));
	}

	public JsonWriter(CodedException codedSimpleException)
	{
		super(codedSimpleException);
	}

	public JsonWriter(int errorId, Exception exception)
	{
		super(new CodedMessage(errorId, exception));
	}

	/**
	 * To string.
	 * 
	 * @return the string
	 */
	public String toString()
	{
		return toString(DEFAULT);
	}

	public String toString(int flags)
	{
		// A flag counts as set when OR-ing its bit leaves flags unchanged. For example,
		// PRETTY_PRINT (0x09) sets prettyPrint and showEmpty and leaves the other three false.
		prettyPrint = ((flags | PRETTY) == flags);
		evalEscape = ((flags | ESCAPED) == flags);
		quoteNumbers = ((flags | QUOTE_NUMBERS) == flags);
		quoteBoolean = ((flags | QUOTE_BOOLEAN) == flags);
		showEmpty = ((flags | SHOW_EMPTY) == flags);
		
		// also echo the output to standard out while rendering
		if (flags == 0x080000000)
		{
		  // Only a flags value equal to exactly this sign-bit pattern, with no other bits, reaches
		  // here. It forces pretty output, and printAsYouGo then stays set for later calls on this
		  // writer.
		  printAsYouGo = true;
		  prettyPrint = true;
		  quoteNumbers = false;
		  showEmpty = false;
		}
		
		// A new builder on each call keeps repeated toString calls from adding to earlier output.
		builder = new StringBuilder();
		renderJsonToStr(super.getRoot());
		
		return builder.toString();
	}

	public JsonWriter setDateFormat(String format)
	{
		dateFormat = format;
		return this;
	}
	
	private SimpleDateFormat getDateFormatter()
	{
		// The formatter is built on first use from dateFormat and then reused, so a format set
		// after a date has already been rendered is not picked up.
		if (simpleDateFormat == null)
			simpleDateFormat = new SimpleDateFormat(dateFormat);
		
		return simpleDateFormat;
	}

	/**
	 * Render the json to a string
	 * 
	 * @param root
	 *          the object
	 */
	private void renderJsonToStr(Object root)
	{
		if (evalEscape)
			start("(", ")");
		
		if (root != null)
			selectJsonObject(root);
		
		if (evalEscape)
			end();

	  if (printAsYouGo)
	    System.out.println();

	}

	/**
	 * Select json object.
	 * 
	 * @param object
	 *          the object
	 */
	private void selectJsonObject(Object object)
	{
		if (object == null)
			return;
		
		if (object instanceof Boolean)
			renderJsonBoolean((Boolean) object);
		else if (object instanceof Byte)
			renderJsonByte((Byte) object);
		else if (object instanceof Character)
			renderJsonCharacter((Character) object);
		else if (object instanceof Date)
			renderJsonDate((Date) object);
		else if (object instanceof Double)
			renderJsonDouble((Double) object);
		else if (object instanceof Float)
			renderJsonFloat((Float) object);
		else if (object instanceof Integer)
			renderJsonInteger((Integer) object);
		else if (object instanceof JSONArray)
			renderJsonArray((JSONArray) object);
		else if (object instanceof JSONObject)
			renderJsonObject((JSONObject) object);
		else if (object instanceof Long)
			renderJsonLong((Long) object);
		else if (object instanceof Short)
			renderJsonShort((Short) object);
		else if (object instanceof String)
			renderJsonString((String) object);
		else {
			// A type not listed above is logged at error level and written as the quoted result of
			// its toString().
			log.error(object + " " + object.getClass());
			renderJsonString(object.toString());
		}
	}

	/**
	 * Render json object.
	 * 
	 * @param jsonObject
	 *          the json object
	 */
	private void renderJsonObject(JSONObject jsonObject)
	{

	  Object object;
		start();
		boolean notFirst = false;
		for (Iterator<?> keys = jsonObject.keys(); keys.hasNext();)
		{
			try
			{
				Object key = (Object) keys.next();
				object = jsonObject.get(key.toString());
				
				// Null values are skipped, and notFirst is set only after an entry has been
				// written, so commas appear only between entries that were actually output.
				if (object == null)
					continue;
				
				if (notFirst)
					append(",");
	
				println();
				printTabs();
				append(escapeString(key.toString()));
				space();
				append(":");
				space();
	
				selectJsonObject(object);
				notFirst = true;
			}
			catch (Exception e)
			{
				// An entry that throws is logged at debug level and skipped, but any text already
				// appended for it stays in the builder.
				log.debug(e);
			}
		}
		println();
    end();
	}

	/**
	 * Render json array.
	 * 
	 * @param jsonArray
	 *          the json array
	 */
	private void renderJsonArray(JSONArray jsonArray)
	{
		// An empty array gives "[]" only with showEmpty. Without it, the array goes through start
		// and end, which also produces "[]" unless pretty printing adds a newline and indentation
		// between the brackets.
		if (jsonArray == null || (jsonArray.length() == 0 && showEmpty == true))
		{
			append("[]");
			return;
		}

		if (jsonArray == null)
			return;
		
		start("[", "]");
		Object obj = null;
		boolean notFirst = false;
		for (int index = 0; index < jsonArray.length(); index++)
		{
			try
			{
				obj = jsonArray.get(index);
				
				if (obj == null)
					continue;
				
				if (notFirst)
					append(",");

				println();
				printTabs();

				selectJsonObject(obj);
				notFirst = true;
			}
			catch (Exception e)
			{
				log.error(e);
			}
		}
		
		println();
		end();
	}

	/**
	 * Render json string.
	 * 
	 * @param value
	 *          the string
	 * @return true, if successful
	 */
	private boolean renderJsonString(String value)
	{
		append(escapeString(value));
		return true;
	}

	private void renderJsonInteger(Integer value)
	{
		if (quoteNumbers == false) {
			append(value.toString());
		} else {
			// Adding a char to a String concatenates them, so 42 is written as "42" with quotes.
			append('"' + value.toString() + '"');
		}
	}

	private void renderJsonLong(Long value)
	{
		if (quoteNumbers == false) {
			append(value.toString());
		} else {
			append('"' + value.toString() + '"');
		}
	}
	
	private void renderJsonFloat(Float value)
	{
		if (quoteNumbers == false) {
			append(value.toString());
		} else {
			append('"' + value.toString() + '"');
		}
	}
	
	/**
	 * To json date.
	 * 
	 * @param date
	 *          the date
	 */
	private void renderJsonDate(Date date)
	{
		append(escapeString(getDateFormatter().format(date)));
	}
	
	/**
	 * To json byte.
	 * 
	 * @param value
	 *          the byte
	 */
	private void renderJsonByte(Byte value)
	{
		if (quoteNumbers == false) {
			append(value.toString());
		} else {
			append('"' + value.toString() + '"');
		}
	}
	
	/**
	 * To json short.
	 * 
	 * @param data
	 *          the short data
	 */
	private void renderJsonShort(Short data)
	{
		if (quoteNumbers == false) {
			append(data.toString());
		} else {
			append('"' + data.toString() + '"');
		}
	}
	
	/**
	 * To json character.
	 * 
	 * @param character
	 *          the character
	 */
	private void renderJsonCharacter(Character character)
	{
		append(escapeString(character.toString()));

	}
	/**
	 * To json double.
	 * 
	 * @param value
	 *          the double
	 */
	private void renderJsonDouble(Double value)
	{
		if (quoteNumbers == false) {
			append(value.toString());
		} else {
			append('"' + value.toString() + '"');
		}
	}

	/**
	 * Render json boolean.
	 * 
	 * @param bool
	 *          the bool
	 */
	private void renderJsonBoolean(Boolean bool)
	{
		if (quoteBoolean)
      append('"' + bool.toString() + '"');
    else
		append(bool.toString());
	}
	
	/**
	 * Escape a string - make it acceptable to javascript
	 * 
	 * @param text
	 *          the text
	 * @return the string
	 */
	private String escapeString(String text)
	{
	  // JSONObject.quote surrounds the text with double quotes and escapes its characters, so
	  // every key, string, character and date goes through here.
	  String result = JSONObject.quote(text);
	  return result;
	}

	private void start()
	{
		// Every start must be matched by exactly one end, because end pops the closer that the
		// most recent start pushed.
		start("{", "}");
	}

	private void start(String start, String end)
	{
	  append(start);
    operators.add(end);
	}
	
	private void end()
	{
		String end = operators.get(operators.size() - 1);
		// The closer is removed before printTabs runs, so the bracket lines up one level left of
		// its contents. For example, the members of a top-level object get one TAB and its "}"
		// gets none.
		operators.remove(operators.size() - 1);
		printTabs();
		append(end);
	}

	private void printTabs()
	{
		if (prettyPrint)
		{
		  // The indent depth is the number of open brackets, less the "(" wrapper when evalEscape
		  // is set.
		  int end = operators.size();
		  if (evalEscape)
		    end--;
		  
			for (int i = 0; i < end; i++)
				append(TAB);
		}
	}

	private void println()
	{
		if (prettyPrint)
		  append("\n");
	}

	private void space()
	{
		if (prettyPrint)
			append(" ");
	}
	
	private void append(String in)
	{
	  // In echo mode, each fragment is also printed to standard out as it is appended.
	  if (printAsYouGo)
	    System.out.print(in);
	  
		builder.append(in);
	}

}
