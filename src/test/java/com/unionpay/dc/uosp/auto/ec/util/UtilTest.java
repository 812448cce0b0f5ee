/*
 * Covers four utility areas: XMLUtil's typed map to XML round trip and CDATA helpers, Validator's
 * string checks, DateFormatUtils formatting with a pattern looked up per locale, and SortedTable's
 * header-click sorting with mapping from view rows back to model rows. The sorting tests simulate
 * header clicks by sending synthetic mouse events straight to the header's listeners. They read
 * the visible order through a helper that walks view rows. Tests share no state; each builds its
 * own data.
 */
package com.unionpay.dc.uosp.auto.ec.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.unionpay.dc.uosp.auto.ec.core.util.DateFormatUtils;
import com.unionpay.dc.uosp.auto.ec.util.gui.table.SortButtonRenderer;
import com.unionpay.dc.uosp.auto.ec.util.gui.table.SortedTable;
import com.unionpay.dc.uosp.auto.ec.util.validator.Validator;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.text.ParseException;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import javax.swing.table.JTableHeader;

import org.apache.struts.util.MessageResources;
import org.junit.Test;
import org.w3c.dom.Element;

public class UtilTest {

    // ---- job 6: XMLUtil, Validator, DateFormatUtils ----

    @Test
    public void mapGoesToTypedXmlAndBack() {
        // Insertion order is kept, so the serialized XML lists entries in put order, which the
        // contains check on "n" followed by "name" relies on.
        Map map = new LinkedHashMap();
        map.put("n", new Integer(5));
        // The < and & check escaping: the expected serialized text shows them escaped twice, yet
        // reading back still yields the original string.
        map.put("name", "a<b&c");
        map.put("f", new Float(1.5f));
        map.put("ok", Boolean.TRUE);
        // A Calendar serializes with date and time ("20200102 030405"), a Date with the date only
        // ("20200102").
        map.put("when", new GregorianCalendar(2020, Calendar.JANUARY, 2, 3, 4, 5));
        map.put("day", new GregorianCalendar(2020, Calendar.JANUARY, 2).getTime());
        map.put("list", Arrays.asList(new Long(1), "x"));
        Map inner = new LinkedHashMap();
        // A null value comes back as an empty string.
        inner.put("k", null);
        map.put("inner", inner);

        String xml = XMLUtil.MapToXMLStr(map);
        assertTrue(xml, xml.contains("<map type=\"map\"><n type=\"integer\" value=\"5\"/>"
                + "<name type=\"string\">a&amp;lt;b&amp;amp;c</name>"));
        assertTrue(xml, xml.contains("value=\"20200102 030405\"") && xml.contains("value=\"20200102\""));

        Map back = XMLUtil.XMLStrToMap(xml);
        // Numbers widen on the way back: Integer becomes Long and Float becomes Double, so
        // comparing with the original objects would fail.
        assertEquals(new Long(5), back.get("n"));
        assertEquals("a<b&c", back.get("name"));
        assertEquals(new Double(1.5), back.get("f"));
        assertEquals(Boolean.TRUE, back.get("ok"));
        assertEquals(map.get("when"), back.get("when"));
        // A Date comes back as a Calendar, hence the comparison through getTime.
        assertEquals(map.get("day"), ((Calendar) back.get("day")).getTime());
        assertEquals(Arrays.asList(new Long(1), "x"), back.get("list"));
        assertEquals("", ((Map) back.get("inner")).get("k"));
    }

    @Test
    public void xmlRules() {
        // an untyped element is a map when it has child elements, else its text
        Map back = XMLUtil.XMLStrToMap("<r><a>hello</a><b><c type=\"integer\" value=\"1\"/></b></r>");
        assertEquals("hello", back.get("a"));
        assertEquals(new Long(1), ((Map) back.get("b")).get("c"));
        // The test expects null for malformed XML and for a root typed as a plain string rather
        // than a map.
        assertNull(XMLUtil.XMLStrToMap("<r><a></r>"));
        assertNull(XMLUtil.XMLStrToMap("<r type=\"string\">s</r>"));
        // CDATA helpers skip blank text
        Element root = XMLUtil.strToDOM("<root/>").getDocumentElement();
        // Inside CDATA the "<" stays unescaped, as the contains check on the serialized document
        // confirms.
        XMLUtil.addCDATASection(root, "code", "if (a < b) {}");
        XMLUtil.addCDATASection(root, "blank", "  ");
        assertEquals("if (a < b) {}", XMLUtil.getCDATASection(root, "code"));
        assertNull(XMLUtil.getCDATASection(root, "blank"));
        String text = XMLUtil.DOMToString(root.getOwnerDocument());
        assertTrue(text, text.contains("<code><![CDATA[if (a < b) {}]]></code>"));
        // formalizeString and deformalizeString are inverses for < and &.
        assertEquals("<a&b>", XMLUtil.deformalizeString(XMLUtil.formalizeString("<a&b>")));
    }

    @Test
    public void validatorChecksInput() {
        assertTrue(Validator.isValidIp("203.0.113.0"));
        // Rejected: an octet over 255, only three parts, and a leading zero.
        assertFalse(Validator.isValidIp("256.1.1.1") || Validator.isValidIp("1.2.3") || Validator.isValidIp("01.2.3.4"));
        assertTrue(Validator.isValidPort("65535"));
        // Ports are accepted from 1 to 65535 inclusive; non-digits are rejected.
        assertFalse(Validator.isValidPort("0") || Validator.isValidPort("65536") || Validator.isValidPort("x"));
        assertTrue(Validator.isWindowsFilePath("C:\\dir\\f.txt"));
        // A drive letter and backslash separators are both required.
        assertFalse(Validator.isWindowsFilePath("C:/dir") || Validator.isWindowsFilePath("\\dir"));
        assertTrue(Validator.isUnixFilePath("/usr/local"));
        assertFalse(Validator.isUnixFilePath("usr/local"));
        assertTrue(Validator.isPositiveNum("+12"));
        // A leading plus is allowed; zero, a leading zero and negatives are rejected.
        assertFalse(Validator.isPositiveNum("0") || Validator.isPositiveNum("012") || Validator.isPositiveNum("-1"));
        assertTrue(Validator.isNumber("-3") && Validator.isNumber("0"));
        // Signed integers including 0 pass; decimals and "-0" do not.
        assertFalse(Validator.isNumber("1.5") || Validator.isNumber("-0"));
        assertTrue(Validator.isPositiveNumAndZero("0"));
        assertFalse(Validator.isPositiveNumAndZero("-1") || Validator.isPositiveNumAndZero("1.5")
                || Validator.isPositiveNumAndZero("abc"));
        // Letters, digits, underscore, space and dot pass; '#' and a single quote make it return
        // false.
        assertTrue(Validator.isSpecialCharacter("name_1 .txt"));
        assertFalse(Validator.isSpecialCharacter("a#b") || Validator.isSpecialCharacter("a'b"));
    }

    @Test
    public void datesFollowTheFormatOfTheLocale() throws Exception {
        // The assertion inside makes the test fail if DateFormatUtils asks for any key other than
        // the default date format.
        MessageResources res = new MessageResources(null, "test") {
            public String getMessage(Locale locale, String key) {
                assertEquals("date.format.default", key);
                return Locale.CHINA.equals(locale) ? "yyyy年MM月dd日" : "yyyy-MM-dd HH:mm:ss";
            }
        };
        // GregorianCalendar set from these fields has zero milliseconds, so parsing the formatted
        // text gives back an equal Date.
        Date date = new GregorianCalendar(2020, Calendar.JANUARY, 2, 3, 4, 5).getTime();
        assertEquals("2020-01-02 03:04:05", DateFormatUtils.format(res, Locale.US, date));
        assertEquals("2020年01月02日", DateFormatUtils.format(res, Locale.CHINA, date));
        assertEquals(date, DateFormatUtils.getDate(res, Locale.US, "2020-01-02 03:04:05"));
        // A null date formats as an empty string, not as an exception.
        assertEquals("", DateFormatUtils.format(res, Locale.US, null));
        try {
            // Text that does not match the locale's pattern must throw ParseException; fail() is
            // reached only if it does not.
            DateFormatUtils.getDate(res, Locale.US, "2020/01/02");
            fail();
        } catch (ParseException expected) {
        }
    }

    // ---- job 8: SortedTable ----

    @Test
    public void headerClickSortsAndSelectionMapsBack() {
        // Model rows are b/2, a/3, c/1, so sorting by either column gives a distinct order.
        SortedTable table = new SortedTable(new Object[][] { { "b", new Integer(2) }, { "a", new Integer(3) },
                { "c", new Integer(1) } }, new Object[] { "name", "n" });
        click(table, 0);
        assertArrayEquals(new Object[] { "a", "b", "c" }, column(table, 0));
        click(table, 0);
        assertArrayEquals(new Object[] { "c", "b", "a" }, column(table, 0));
        // Sorting ascending by n gives c(1), b(2), a(3), which is why column 0 reads c, b, a.
        click(table, 1); // another column starts ascending again
        assertArrayEquals(new Object[] { "c", "b", "a" }, column(table, 0));
        SortButtonRenderer renderer = (SortButtonRenderer) table.getColumnModel().getColumn(1).getHeaderRenderer();
        // Only the last-clicked column shows a sort state; the earlier column is reset to NONE.
        assertEquals(SortButtonRenderer.DOWN, renderer.getState(1));
        assertEquals(SortButtonRenderer.NONE, renderer.getState(0));

        assertEquals(-1, table.getActuralSelectedRow());
        // View rows 0 and 1 hold c and b, which are model rows 2 and 0, so the first selected
        // model row is 2 and the list keeps view order.
        table.setRowSelectionInterval(0, 1);
        assertEquals(2, table.getActuralSelectedRow());
        assertArrayEquals(new int[] { 2, 0 }, table.getActuralSelectedRows());
        // getActuralModel is the unsorted model, where row 2 still holds "c".
        assertEquals("c", table.getActuralModel().getValueAt(2, 0));
    }

    @Test
    public void emptyCellsSortBeforeTheValues() {
        SortedTable table = new SortedTable(new Object[][] { { "m" }, { null }, { "a" }, { "z" } }, new Object[] { "name" });
        click(table, 0);
        // A null cell sorts first ascending and last descending.
        assertArrayEquals(new Object[] { null, "a", "m", "z" }, column(table, 0));
        click(table, 0);
        assertArrayEquals(new Object[] { "z", "m", "a", null }, column(table, 0));
    }

    private static void click(SortedTable table, int viewCol) {
        JTableHeader header = table.getTableHeader();
        // The press lands one pixel inside the column's header rectangle, so the header resolves
        // it to that column.
        MouseEvent e = new MouseEvent(header, MouseEvent.MOUSE_PRESSED, 0, 0,
                header.getHeaderRect(viewCol).x + 1, 1, 1, false);
        // Both pressed and released go to every header listener, so the click works whichever
        // event the table's listener acts on.
        MouseListener[] listeners = header.getMouseListeners();
        for (int i = 0; i < listeners.length; i++) {
            listeners[i].mousePressed(e);
            listeners[i].mouseReleased(e);
        }
    }

    /**
     * Values are read through the table, so they come out in the sorted view order, not in model
     * order.
     */
    private static Object[] column(SortedTable table, int col) {
        Object[] ret = new Object[table.getRowCount()];
        for (int i = 0; i < ret.length; i++) {
            ret[i] = table.getValueAt(i, col);
        }
        return ret;
    }
}
