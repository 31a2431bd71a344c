package solvato;

import java.awt.Rectangle;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.table.TableModel;

import org.jdesktop.swingx.JXTable;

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

	private String liveSearchText = "";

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
		for (int n = 0; n < rows; n++) {
			int row = (start + n) % rows;
			for (int column = 0; column < getColumnCount(); column++) {
				Object value = getValueAt(row, column);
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
			if (!liveSearch || e.isControlDown() || e.isAltDown() || e.isMetaDown()) {
				return;
			}
			char c = e.getKeyChar();
			if (!Character.isLetterOrDigit(c) && c != ' ') {
				return;
			}
			long now = e.getWhen();
			if (now - lastKeyTime > LIVE_SEARCH_DELAY) {
				liveSearchText = "";
			}
			lastKeyTime = now;
			liveSearchText += c;
			int start = Math.max(getSelectedRow(), 0);
			int row = findRowStartingWith(liveSearchText, start);
			if (row >= 0) {
				selectRowAndShow(row);
			}
			e.consume();
		}
	}
}
