/*
 * Adds keyboard and selection helpers to the SwingX table: both constructors attach a focus
 * listener and a live search key listener through init, and all selection moves go through
 * selectRowAndShow or selectRow, which ignore rows outside the table. The live search keeps its
 * typed text and the time of the last key in instance fields that clearSearch and setLiveSearch
 * reset. Stripe and rollover colours each keep their own highlighter, so a new colour replaces the
 * old one. The static flag active is shared by every table, so setHighlighted on one table changes
 * it for all.
 */
package solvato;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableColumn;
import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;
import org.jdesktop.swingx.decorator.ColorHighlighter;
import org.jdesktop.swingx.decorator.HighlightPredicate;
import org.jdesktop.swingx.decorator.Highlighter;
import org.jdesktop.swingx.decorator.HighlighterFactory;
import org.jdesktop.swingx.table.TableColumnExt;

/**
 * Base of the program's tables (a JXTable): selects the first row when it gains the focus with
 * nothing selected, steps the selection row by row and, with live search on, jumps to the first
 * row matching what is typed. The shared flag active is set while the first rows are drawn
 * highlighted.
 */
public class Highlight extends JXTable {

	/** Set while the first rows of a table are drawn highlighted; cleared by the renderer. */
	public static boolean active = false;

	/** Typed keys within this many milliseconds make up one search text. */
	private static final int LIVE_SEARCH_DELAY = 1000;

	private boolean liveSearch = false;

	/**
	 * The letters typed so far; a pause over LIVE_SEARCH_DELAY or a call to clearSearch or
	 * setLiveSearch starts it anew.
	 */
	private String liveSearchText = "";

	/**
	 * Event time of the last accepted key, in milliseconds, compared with the next key's time.
	 */
	private long lastKeyTime = 0;

	public Highlight() {
		super();
		init();
	}

	public Highlight(TableModel model) {
		super(model);
		init();
	}

	private void init() {
		addFocusListener(new TableFocusListener(this));
		addKeyListener(new LiveSearchKeyListener());
	}

	public boolean isLiveSearch() {
		return liveSearch;
	}

	public void setLiveSearch(boolean liveSearch) {
		this.liveSearch = liveSearch;
		liveSearchText = "";
	}

	/**
	 * Forgets the letters typed for the live search, so the next letter starts a new search.
	 */
	public void clearSearch() {
		liveSearchText = "";
	}

	/**
	 * Selects the first row and shows it; does nothing on an empty table.
	 */
	public void selectFirstRow() {
		selectRowAndShow(0);
	}

	/**
	 * Moves the selection one row down (the first row without a selection); stays at the last row.
	 */
	public void selectNextRow() {
		int row = getSelectedRow();
		// With no selection this goes to row 0; on an empty table the target is 0 or -1, both of
		// which selectRowAndShow ignores.
		selectRowAndShow(row < 0 ? 0 : Math.min(row + 1, getRowCount() - 1));
	}

	/**
	 * Moves the selection one row up (the first row without a selection); stays at the first row.
	 */
	public void selectPreviousRow() {
		int row = getSelectedRow();
		selectRowAndShow(row <= 0 ? 0 : row - 1);
	}

	/**
	 * Selects the view row alone and scrolls it into view. A row outside the table does nothing.
	 */
	public void selectRowAndShow(int row) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		setRowSelectionInterval(row, row);
		// The rectangle of the row's first cell; scrolling to it shows the row and also moves the
		// view back to the first column.
		Rectangle cell = getCellRect(row, 0, true);
		scrollRectToVisible(cell);
	}

	/**
	 * Index of the first view row from start on whose text in any column begins with the text
	 * (ignoring case), or -1.
	 */
	protected int findRowStartingWith(String text, int start) {
		String lower = text.toLowerCase();
		int rows = getRowCount();
		// The search wraps around: with 5 rows and start 3 it tests rows 3, 4, 0, 1, 2, so every
		// row is tried once; an empty table skips the loop and gives -1.
		for (int n = 0; n < rows; n++) {
			int row = (start + n) % rows;
			for (int column = 0; column < getColumnCount(); column++) {
				Object value = getValueAt(row, column);
				// Values are matched through toString, so numbers and other objects are compared
				// by their text; every column of a row is tried before the next row.
				if (value != null && value.toString().toLowerCase().startsWith(lower)) {
					return row;
				}
			}
		}
		return -1;
	}

	/**
	 * With live search on, typed letters and digits select the first row starting with them.
	 */
	class LiveSearchKeyListener extends KeyAdapter {
		@Override
		public void keyTyped(KeyEvent e) {
			// Keys with Control, Alt or Meta are neither searched nor consumed.
			if (!liveSearch || e.isControlDown() || e.isAltDown() || e.isMetaDown()) {
				return;
			}
			char c = e.getKeyChar();
			if (!Character.isLetterOrDigit(c) && c != ' ') {
				return;
			}
			long now = e.getWhen();
			// Example: keys at 0 ms and 600 ms build "ab"; a key at 1700 ms, over 1000 ms after
			// the last, starts a new text.
			if (now - lastKeyTime > LIVE_SEARCH_DELAY) {
				liveSearchText = "";
			}
			lastKeyTime = now;
			liveSearchText += c;
			// The search starts at the selected row itself, so typing more letters keeps the
			// current row while it still matches; with no selection it starts at row 0.
			int start = Math.max(getSelectedRow(), 0);
			int row = findRowStartingWith(liveSearchText, start);
			if (row >= 0) {
				selectRowAndShow(row);
			}
			// The key is consumed even when no row matched, so the typed letter goes no further.
			e.consume();
		}
	}

	/** The highlighter painting every second row in the stripe colour, null without one. */
	private Highlighter stripeHighlighter;

	/** The highlighter painting the row under the mouse, null without one. */
	private Highlighter rolloverHighlighter;

	/**
	 * Paints every second row in the colour (replaces an earlier stripe colour; null removes it).
	 */
	public void setStripeColor(Color color) {
		if (stripeHighlighter != null) {
			removeHighlighter(stripeHighlighter);
			stripeHighlighter = null;
		}
		if (color != null) {
			stripeHighlighter = HighlighterFactory.createSimpleStriping(color);
			addHighlighter(stripeHighlighter);
		}
	}

	public void setAlternateBackground(Color color) {
		setStripeColor(color);
	}

	/**
	 * Paints the row under the mouse in the colour (replaces an earlier one; null removes it).
	 */
	public void setHighlightColor(Color color) {
		if (rolloverHighlighter != null) {
			removeHighlighter(rolloverHighlighter);
			rolloverHighlighter = null;
		}
		if (color != null) {
			// The null foreground leaves the text colour of the row as it is; only the background
			// changes.
			rolloverHighlighter = new ColorHighlighter(HighlightPredicate.ROLLOVER_ROW, color, null);
			addHighlighter(rolloverHighlighter);
			// The ROLLOVER_ROW predicate only matches when rollover tracking is on; removing the
			// colour later leaves tracking on.
			setRolloverEnabled(true);
		}
	}

	/**
	 * The column of the model index, hidden columns included, or null.
	 */
	public TableColumnExt getColumnByModelIndex(int modelIndex) {
		for (Object column : getColumns(true)) {
			// getColumns(true) also lists hidden columns; the first column whose model index
			// matches wins.
			if (column instanceof TableColumnExt && ((TableColumn) column).getModelIndex() == modelIndex) {
				return (TableColumnExt) column;
			}
		}
		return null;
	}

	public TableColumnExt lookupColumn(int modelIndex) {
		return getColumnByModelIndex(modelIndex);
	}

	public TableColumnExt getModelColumn(int modelIndex) {
		return getColumnByModelIndex(modelIndex);
	}

	public TableColumnExt getTableColumnExt(int modelIndex) {
		return getColumnByModelIndex(modelIndex);
	}

	public TableColumnExt getColumnExtAt(int modelIndex) {
		return getColumnByModelIndex(modelIndex);
	}

	/**
	 * The table's model when it is an AbstractTableModel, else null.
	 */
	public AbstractTableModel getTableModelView() {
		return getModel() instanceof AbstractTableModel ? (AbstractTableModel) getModel() : null;
	}

	/**
	 * Selects the view row alone and shows it; a row outside the table does nothing.
	 */
	public void selectRow(int row) {
		selectRowAndShow(row);
	}

	/**
	 * Selects the view row alone; with scroll, also shows it. A row outside the table does
	 * nothing.
	 */
	public void selectRow(int row, boolean scroll) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		if (scroll) {
			selectRowAndShow(row);
		} else {
			// Without scroll only the selection changes; the view stays where it is.
			setRowSelectionInterval(row, row);
		}
	}

	public void selectLastRow() {
		// On an empty table this passes -1, which selectRowAndShow ignores.
		selectRowAndShow(getRowCount() - 1);
	}

	public void selectNext() {
		selectNextRow();
	}

	public void selectPrevious() {
		selectPreviousRow();
	}

	/**
	 * Moves the selection one row down; with scroll, also shows the row.
	 */
	public void selectNext(boolean scroll) {
		int row = getSelectedRow();
		// Same target as selectNextRow: row 0 without a selection, never past the last row.
		selectRow(row < 0 ? 0 : Math.min(row + 1, getRowCount() - 1), scroll);
	}

	/**
	 * Moves the selection one row up; with scroll, also shows the row.
	 */
	public void selectPrevious(boolean scroll) {
		int row = getSelectedRow();
		selectRow(row <= 0 ? 0 : row - 1, scroll);
	}

	/**
	 * Scrolls the view row into view; a row outside the table does nothing.
	 */
	public void ensureRowVisible(int row) {
		if (row < 0 || row >= getRowCount()) {
			return;
		}
		scrollRectToVisible(getCellRect(row, 0, true));
	}

	public void ensureLastRowVisible() {
		ensureRowVisible(getRowCount() - 1);
	}

	/**
	 * Lays the table out again after its rows or columns changed.
	 */
	public void updateLayout() {
		revalidate();
		repaint();
	}

	/**
	 * Shows the first row; does nothing on an empty table.
	 */
	public void scrollToTop() {
		ensureRowVisible(0);
	}

	/**
	 * Shows or hides the column control (the button choosing the visible columns).
	 */
	public void setColumnsVisible(boolean visible) {
		setColumnControlVisible(visible);
	}

	/**
	 * Sets whether the first rows are drawn highlighted (the shared flag active) and repaints.
	 */
	public void setHighlighted(boolean highlighted) {
		// active is static, so this sets it for every table, though only this one is repainted.
		active = highlighted;
		repaint();
	}
}
