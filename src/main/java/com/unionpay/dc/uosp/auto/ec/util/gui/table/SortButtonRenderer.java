package com.unionpay.dc.uosp.auto.ec.util.gui.table;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;

/**
 * Header renderer of SortedTable: draws each header as a button, the pressed
 * column pressed, and an arrow on the sorted column (DOWN = ascending, UP =
 * descending). Column indexes are view indexes.
 * 
 */
public class SortButtonRenderer extends JButton implements TableCellRenderer {

    public static final int NONE = 0;

    public static final int DOWN = 1;

    public static final int UP = 2;

    private int _pressedColumn = -1;

    /** view column -> state; only the selected column has an entry */
    private Map _states = new HashMap();

    private final Icon _downIcon = new ArrowIcon(DOWN);

    private final Icon _upIcon = new ArrowIcon(UP);

    public SortButtonRenderer() {
        setMargin(new Insets(0, 0, 0, 0));
        setHorizontalTextPosition(SwingConstants.LEFT);
    }

    public Component getTableCellRendererComponent(JTable table, Object value,
            boolean isSelected, boolean hasFocus, int row, int column) {
        setText(value == null ? "" : value.toString());
        if (table != null) {
            JTableHeader header = table.getTableHeader();
            if (header != null) {
                setFont(header.getFont());
                setForeground(header.getForeground());
            }
        }

        switch (getState(column)) {
        case DOWN:
            setIcon(_downIcon);
            break;
        case UP:
            setIcon(_upIcon);
            break;
        default:
            setIcon(null);
            break;
        }

        boolean pressed = (column == _pressedColumn);
        getModel().setArmed(pressed);
        getModel().setPressed(pressed);
        return this;
    }

    /**
     * Draws the column pressed; -1 clears.
     */
    public void setPressedColumn(int col) {
        _pressedColumn = col;
    }

    /**
     * Makes the column the sorted one: its state toggles DOWN/UP (first DOWN),
     * the other columns go back to NONE.
     */
    public void setSelectedColumn(int col) {
        if (col < 0) {
            return;
        }
        int state = (getState(col) == DOWN) ? UP : DOWN;
        _states.clear();
        _states.put(Integer.valueOf(col), Integer.valueOf(state));
    }

    /**
     * @return NONE, DOWN or UP
     */
    public int getState(int col) {
        Integer state = (Integer) _states.get(Integer.valueOf(col));
        return state == null ? NONE : state.intValue();
    }

    /** A small triangle pointing down or up. */
    private static class ArrowIcon implements Icon {
        private static final int SIZE = 8;

        private final int _direction;

        ArrowIcon(int direction) {
            _direction = direction;
        }

        public void paintIcon(Component c, Graphics g, int x, int y) {
            Color old = g.getColor();
            g.setColor(c != null && c.isEnabled() ? Color.darkGray : Color.gray);
            int[] xs = { x, x + SIZE, x + SIZE / 2 };
            int[] ys;
            if (_direction == DOWN) {
                ys = new int[] { y + 1, y + 1, y + SIZE - 1 };
            } else {
                ys = new int[] { y + SIZE - 1, y + SIZE - 1, y + 1 };
            }
            g.fillPolygon(xs, ys, 3);
            g.setColor(old);
        }

        public int getIconWidth() {
            return SIZE;
        }

        public int getIconHeight() {
            return SIZE;
        }
    }
}
