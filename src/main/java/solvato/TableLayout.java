package solvato;

/**
 * The table layout of info.clearthought.layout, with the names under which the panels call some of
 * its methods.
 */
public class TableLayout extends info.clearthought.layout.TableLayout {

	public TableLayout(double[][] sizes) {
		super(sizes);
	}

	/** Sets the gap between columns and between rows. */
	public void setGap(int gap) {
		setHGap(gap);
		setVGap(gap);
	}

	/** The gap between columns. */
	public void c(int gap) {
		setHGap(gap);
	}

	/** The gap between rows. */
	public void d(int gap) {
		setVGap(gap);
	}

	/** The number of columns. */
	public int c() {
		return getNumColumn();
	}

	/** Inserts a column of the size at the index. */
	public void c(int index, double size) {
		insertColumn(index, size);
	}

	/** Sets the size of a row. */
	public void b(int index, double size) {
		setRow(index, size);
	}

	/** Sets the size of a row. */
	public void setRowWeight(int index, double size) {
		setRow(index, size);
	}
}
