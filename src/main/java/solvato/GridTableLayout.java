package solvato;

/**
 * The table layout (rows and columns given as sizes) under the name some panels use for it.
 */
public class GridTableLayout extends TableLayout {

	public GridTableLayout(double[][] sizes) {
		super(sizes);
	}
}
