/*
 * Tests the JSON mapper in both directions. A bean graph is written with class-name keys and read
 * back into the same classes. Flat text fills an existing bean, and a value that cannot be
 * converted fails. Parsed objects keep their key order and JSON null, and array text is refused
 * where an object is expected.
 */
package com.telnolix.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.telnolix.json.fixture.Kid;
import com.telnolix.json.fixture.Person;
import com.telnolix.json.org.JSONArray;
import com.telnolix.json.org.JSONException;
import com.telnolix.json.org.JSONObject;
import com.telnolix.json.parser.JsonClassScanner;
import com.telnolix.json.parser.JsonParseException;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import org.junit.Test;

public class JsonMapperTest {

	@Test
	public void writesAnnotatedGraphAndReadsItBackByPaths() throws Exception {
		Person ann = new Person();
		ann.setName("Ann");
		ann.setAge(40);
		ann.setBorn(new Date(0));
		ann.setTags(Arrays.asList("x", "y"));
		Kid bob = new Kid();
		bob.setName("Bob");
		bob.setAge(10);
		ann.addKid(bob);

		// OBJECT_KEY wraps each bean under its class name, as the Person and Kid keys checked
		// below show.
		String json = new JsonWriter(ann, JsonParser.OBJECT_KEY).toString();
		// key order follows Class.getMethods(), so check the pieces
		assertTrue(json, json.startsWith("{\"Person\":{"));
		assertTrue(json, json.contains("\"Age\":40"));
		assertTrue(json, json.contains("\"Tags\":[\"x\",\"y\"]"));
		assertTrue(json, json.contains("\"Kids\":[{\"Kid\":{"));
		String born = new SimpleDateFormat(JsonWriter.STANDARD_DATE_FORMAT).format(new Date(0));
		assertTrue(json, json.contains("\"Born\":\"" + born + "\""));

		// The scanner over the fixture package maps those class-name keys back to classes, so the
		// kid comes back as a Kid and not as a plain Person.
		Object read = new JsonReader(new JsonClassScanner("com.telnolix.json.fixture"), json).toObject();
		Person back = (Person) read;
		assertEquals("Ann", back.getName());
		assertEquals(40, back.getAge());
		assertEquals(Arrays.asList("x", "y"), back.getTags());
		assertEquals(1, back.getKids().size());
		Person kid = back.getKids().get(0);
		assertEquals(Kid.class, kid.getClass());
		assertEquals("Bob", kid.getName());
		assertEquals(10, kid.getAge());
	}

	@Test
	public void flatJsonFillsBeanConvertingQuotedNumbersAndSkippingUnknownKeys() throws Exception {
		Person p = new Person();
		// The quoted 7 is converted to the int age, and the unknown Nope key is ignored.
		Json.toJsonObject("{\"Name\":\"x\",\"Age\":\"7\",\"Nope\":1}", p);
		assertEquals("x", p.getName());
		assertEquals(7, p.getAge());

		// a reader of a class gives a new object for each text
		JsonReader reader = new JsonReader(Person.class, "{\"Name\":\"a\"}");
		Person first = (Person) reader.toObject();
		// The second call builds its own object, so the first object keeps its name.
		reader.toObject("{\"Name\":\"b\"}");
		assertEquals("a", first.getName());
	}

	@Test(expected = JsonParseException.class)
	public void valueThatCannotBeConvertedFails() throws Exception {
		// A string that is not a number cannot fill the int age, so parsing fails.
		Json.toJsonObject("{\"Age\":\"old\"}", new Person());
	}

	@Test
	public void charactersAreWrittenAsQuotedStrings() {
		// Characters become one-letter strings, and the double quote is escaped.
		assertEquals("[\"a\",\"\\\"\"]", JsonBuilder.toJsonString(Arrays.asList('a', '"')));
	}

	@Test
	public void parsedTextGivesOrderedTelnolixTypesAndNull() throws Exception {
		JSONObject o = Json.toJsonObject("{\"b\":2,\"a\":[null,{}]}");
		// The first key returned is the first key in the text, so insertion order is kept.
		assertEquals("b", o.keys().next());
		JSONArray a = (JSONArray) o.get("a");
		// A JSON null is held as an object that equals null, not as a Java null.
		assertTrue(a.get(0).equals(null));
		assertTrue(a.get(1) instanceof JSONObject);
		try {
			Json.toJsonObject("[1]");
			fail("an array is not an object");
		} catch (JSONException expected) {
		}
	}
}
