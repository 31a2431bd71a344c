package solvato;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * A grid layout configured with the sizes of its columns and rows: new TableLayout(new
 * double[][] { columns, rows }). A size is a number of pixels (1 or more), a part of the
 * container (between 0 and 1), FILL (the space left, shared by all FILL entries), PREFERRED or
 * MINIMUM (the largest preferred or minimum size of the components that lie only in that column
 * or row). Components are added with a constraint string: "col,row", "col1,row1,col2,row2" (a
 * cell range), each optionally followed by a horizontal (l, c, r, f) and vertical (t, c, b, f)
 * alignment; the default alignment is f (fill the cell). Gaps can lie between columns and rows.
 */
public class TableLayout implements LayoutManager2 {

	public static final double FILL = -1.0;
	public static final double PREFERRED = -2.0;
	public static final double MINIMUM = -3.0;

	public static final int LEFT = 0;
	public static final int TOP = 0;
	public static final int CENTER = 1;
	public static final int FULL = 2;
	public static final int RIGHT = 3;
	public static final int BOTTOM = 3;

	/** Where one component lies: its cells and its alignment in them. */
	private static class Cell {
		int col1, row1, col2, row2;
		int hAlign = FULL;
		int vAlign = FULL;
	}

	private double[] columns;
	private double[] rows;
	private int hGap;
	private int vGap;
	private final Map cells = new HashMap();

	public TableLayout() {
		this(new double[][] { { FILL }, { FILL } });
	}

	public TableLayout(double[][] sizes) {
		double[] c = sizes != null && sizes.length > 0 && sizes[0] != null ? sizes[0] : new double[] { FILL };
		double[] r = sizes != null && sizes.length > 1 && sizes[1] != null ? sizes[1] : new double[] { FILL };
		columns = c.length == 0 ? new double[] { FILL } : (double[]) c.clone();
		rows = r.length == 0 ? new double[] { FILL } : (double[]) r.clone();
	}

	public TableLayout(double[] columns, double[] rows) {
		this(new double[][] { columns, rows });
	}

	// ---------------------------------------------------------------- settings

	public void setHGap(int gap) {
		this.hGap = Math.max(0, gap);
	}

	public void setVGap(int gap) {
		this.vGap = Math.max(0, gap);
	}

	/** Sets the gap between columns and between rows. */
	public void setGap(int gap) {
		setHGap(gap);
		setVGap(gap);
	}

	/** The gap between columns (short form). */
	public void c(int gap) {
		setHGap(gap);
	}

	/** The gap between rows (short form). */
	public void d(int gap) {
		setVGap(gap);
	}

	public double[] getColumn() {
		return (double[]) columns.clone();
	}

	public double[] getRow() {
		return (double[]) rows.clone();
	}

	public int getNumColumn() {
		return columns.length;
	}

	/** The number of columns (short form of getNumColumn). */
	public int c() {
		return getNumColumn();
	}

	/**
	 * Inserts a column of the size at the index (0 to the number of columns); components in that
	 * column and the ones after it move one column to the right.
	 */
	public void insertColumn(int index, double size) {
		double[] sizes = new double[columns.length + 1];
		System.arraycopy(columns, 0, sizes, 0, index);
		sizes[index] = size;
		System.arraycopy(columns, index, sizes, index + 1, columns.length - index);
		columns = sizes;
		synchronized (cells) {
			for (java.util.Iterator it = cells.values().iterator(); it.hasNext();) {
				Cell cell = (Cell) it.next();
				if (cell.col1 >= index) {
					cell.col1++;
				}
				if (cell.col2 >= index) {
					cell.col2++;
				}
			}
		}
	}

	/** Inserts a column (short form of insertColumn). */
	public void c(int index, double size) {
		insertColumn(index, size);
	}

	public void setRow(int index, double size) {
		rows[index] = size;
	}

	/** Sets the size of a row (see setRow). */
	public void setRowWeight(int index, double size) {
		setRow(index, size);
	}

	/** Sets the size of a row (short form of setRow). */
	public void b(int index, double size) {
		setRow(index, size);
	}

	public void setColumn(double[] sizes) {
		columns = (double[]) sizes.clone();
	}

	public void setRow(double[] sizes) {
		rows = (double[]) sizes.clone();
	}

	// ---------------------------------------------------------------- constraints

	private static int alignOf(String s, boolean horizontal) {
		String a = s.trim().toUpperCase();
		if (a.startsWith("L") || a.startsWith("T")) {
			return LEFT;
		}
		if (a.startsWith("C")) {
			return CENTER;
		}
		if (a.startsWith("R") || a.startsWith("B")) {
			return RIGHT;
		}
		return FULL;
	}

	private static boolean isNumber(String s) {
		try {
			Integer.parseInt(s.trim());
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}

	private static Cell parse(Object constraints) {
		Cell cell = new Cell();
		if (!(constraints instanceof String)) {
			return cell;
		}
		StringTokenizer st = new StringTokenizer((String) constraints, ", \t");
		String[] t = new String[st.countTokens()];
		for (int i = 0; i < t.length; i++) {
			t[i] = st.nextToken();
		}
		int numbers = 0;
		while (numbers < t.length && isNumber(t[numbers])) {
			numbers++;
		}
		if (numbers >= 2) {
			cell.col1 = Integer.parseInt(t[0].trim());
			cell.row1 = Integer.parseInt(t[1].trim());
		}
		if (numbers >= 4) {
			cell.col2 = Integer.parseInt(t[2].trim());
			cell.row2 = Integer.parseInt(t[3].trim());
		} else {
			cell.col2 = cell.col1;
			cell.row2 = cell.row1;
		}
		if (t.length > numbers) {
			cell.hAlign = alignOf(t[numbers], true);
		}
		if (t.length > numbers + 1) {
			cell.vAlign = alignOf(t[numbers + 1], false);
		}
		if (cell.col2 < cell.col1) {
			int x = cell.col1;
			cell.col1 = cell.col2;
			cell.col2 = x;
		}
		if (cell.row2 < cell.row1) {
			int x = cell.row1;
			cell.row1 = cell.row2;
			cell.row2 = x;
		}
		return cell;
	}

	public void addLayoutComponent(Component comp, Object constraints) {
		synchronized (cells) {
			cells.put(comp, parse(constraints));
		}
	}

	public void addLayoutComponent(String name, Component comp) {
		addLayoutComponent(comp, name);
	}

	public void removeLayoutComponent(Component comp) {
		synchronized (cells) {
			cells.remove(comp);
		}
	}


	private Cell cellOf(Component comp) {
		synchronized (cells) {
			Cell c = (Cell) cells.get(comp);
			if (c == null) {
				c = new Cell();
				cells.put(comp, c);
			}
			return c;
		}
	}

	// ---------------------------------------------------------------- sizes

	private static final int PREF = 0;
	private static final int MIN = 1;

	/**
	 * The size of each column (horizontal) or row of the parts that depend on components: the
	 * largest preferred/minimum size of the visible components that lie only in it.
	 */
	private int[] componentSizes(Container parent, double[] spec, boolean horizontal, int which, boolean fillAsPreferred) {
		int[] sizes = new int[spec.length];
		Component[] comps = parent.getComponents();
		for (int i = 0; i < comps.length; i++) {
			Component c = comps[i];
			if (!c.isVisible()) {
				continue;
			}
			Cell cell = cellOf(c);
			int first = horizontal ? cell.col1 : cell.row1;
			int last = horizontal ? cell.col2 : cell.row2;
			if (first != last || first < 0 || first >= spec.length) {
				continue;
			}
			double s = spec[first];
			boolean wanted = s == PREFERRED || s == MINIMUM || (fillAsPreferred && s == FILL);
			if (!wanted) {
				continue;
			}
			Dimension d = (s == MINIMUM || which == MIN) ? c.getMinimumSize() : c.getPreferredSize();
			int v = horizontal ? d.width : d.height;
			if (v > sizes[first]) {
				sizes[first] = v;
			}
		}
		return sizes;
	}

	/**
	 * The pixel sizes of the columns (or rows) for the available length.
	 */
	private int[] distribute(Container parent, double[] spec, boolean horizontal, int available) {
		int n = spec.length;
		int[] result = new int[n];
		int[] comp = componentSizes(parent, spec, horizontal, PREF, false);
		int gaps = (horizontal ? hGap : vGap) * Math.max(0, n - 1);
		int space = Math.max(0, available - gaps);
		int used = 0;
		for (int i = 0; i < n; i++) {
			double s = spec[i];
			if (s >= 1.0 || s == 0.0) {
				result[i] = (int) Math.round(s);
				used += result[i];
			} else if (s == PREFERRED || s == MINIMUM) {
				result[i] = comp[i];
				used += result[i];
			}
		}
		int afterFixed = Math.max(0, space - used);
		int fractionUsed = 0;
		for (int i = 0; i < n; i++) {
			double s = spec[i];
			if (s > 0.0 && s < 1.0) {
				result[i] = (int) (s * afterFixed);
				fractionUsed += result[i];
			}
		}
		int fillCount = 0;
		for (int i = 0; i < n; i++) {
			if (spec[i] == FILL) {
				fillCount++;
			}
		}
		if (fillCount > 0) {
			int rest = Math.max(0, afterFixed - fractionUsed);
			int each = rest / fillCount;
			int extra = rest - each * fillCount;
			for (int i = 0; i < n; i++) {
				if (spec[i] == FILL) {
					result[i] = each + (extra > 0 ? 1 : 0);
					if (extra > 0) {
						extra--;
					}
				}
			}
		}
		return result;
	}

	/**
	 * The length the columns (or rows) need: fixed and component sizes, with FILL entries taking
	 * the size of their components and parts of the container scaling the rest up.
	 */
	private int needed(Container parent, double[] spec, boolean horizontal, int which) {
		int[] comp = componentSizes(parent, spec, horizontal, which, true);
		int fixed = 0;
		double fraction = 0;
		for (int i = 0; i < spec.length; i++) {
			double s = spec[i];
			if (s >= 1.0) {
				fixed += (int) Math.round(s);
			} else if (s == PREFERRED || s == MINIMUM || s == FILL) {
				fixed += comp[i];
			} else if (s > 0.0 && s < 1.0) {
				fraction += s;
			}
		}
		int total = fraction > 0 && fraction < 1 ? (int) Math.round(fixed / (1.0 - fraction)) : fixed;
		return total + (horizontal ? hGap : vGap) * Math.max(0, spec.length - 1);
	}

	private Dimension layoutSize(Container parent, int which) {
		Insets in = parent.getInsets();
		int w = needed(parent, columns, true, which);
		int h = needed(parent, rows, false, which);
		return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
	}

	public Dimension preferredLayoutSize(Container parent) {
		return layoutSize(parent, PREF);
	}

	public Dimension minimumLayoutSize(Container parent) {
		return layoutSize(parent, MIN);
	}

	public Dimension maximumLayoutSize(Container target) {
		return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
	}

	public float getLayoutAlignmentX(Container target) {
		return 0.5f;
	}

	public float getLayoutAlignmentY(Container target) {
		return 0.5f;
	}

	public void invalidateLayout(Container target) {
	}

	// ---------------------------------------------------------------- layout

	private static int[] offsets(int start, int[] sizes, int gap) {
		int[] off = new int[sizes.length + 1];
		off[0] = start;
		for (int i = 0; i < sizes.length; i++) {
			off[i + 1] = off[i] + sizes[i] + (i < sizes.length - 1 ? gap : 0);
		}
		return off;
	}

	private static int clamp(int v, int max) {
		return Math.max(0, Math.min(v, max));
	}

	public void layoutContainer(Container parent) {
		synchronized (parent.getTreeLock()) {
			Insets in = parent.getInsets();
			int width = parent.getWidth() - in.left - in.right;
			int height = parent.getHeight() - in.top - in.bottom;
			int[] colSizes = distribute(parent, columns, true, width);
			int[] rowSizes = distribute(parent, rows, false, height);
			int[] x = offsets(in.left, colSizes, hGap);
			int[] y = offsets(in.top, rowSizes, vGap);
			Component[] comps = parent.getComponents();
			for (int i = 0; i < comps.length; i++) {
				Component c = comps[i];
				Cell cell = cellOf(c);
				int c1 = clamp(cell.col1, columns.length - 1);
				int c2 = clamp(cell.col2, columns.length - 1);
				int r1 = clamp(cell.row1, rows.length - 1);
				int r2 = clamp(cell.row2, rows.length - 1);
				int cellX = x[c1];
				int cellW = x[c2] + colSizes[c2] - cellX;
				int cellY = y[r1];
				int cellH = y[r2] + rowSizes[r2] - cellY;
				Dimension pref = c.getPreferredSize();
				int w = cell.hAlign == FULL ? cellW : Math.min(pref.width, cellW);
				int h = cell.vAlign == FULL ? cellH : Math.min(pref.height, cellH);
				int px = cellX;
				if (cell.hAlign == CENTER) {
					px = cellX + (cellW - w) / 2;
				} else if (cell.hAlign == RIGHT) {
					px = cellX + cellW - w;
				}
				int py = cellY;
				if (cell.vAlign == CENTER) {
					py = cellY + (cellH - h) / 2;
				} else if (cell.vAlign == BOTTOM) {
					py = cellY + cellH - h;
				}
				c.setBounds(px, py, Math.max(0, w), Math.max(0, h));
			}
		}
	}

	public String toString() {
		StringBuffer sb = new StringBuffer("TableLayout[columns=");
		for (int i = 0; i < columns.length; i++) {
			sb.append(i == 0 ? "" : ",").append(columns[i]);
		}
		sb.append(" rows=");
		for (int i = 0; i < rows.length; i++) {
			sb.append(i == 0 ? "" : ",").append(rows[i]);
		}
		return sb.append("]").toString();
	}
}
