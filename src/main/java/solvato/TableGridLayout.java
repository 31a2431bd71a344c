package solvato;

/**
 * The table layout (rows and columns given as sizes) under the name some dialogs use for it.
 */
public class TableGridLayout extends TableLayout {

	public TableGridLayout(double[][] sizes) {
		super(sizes);
	}
}
