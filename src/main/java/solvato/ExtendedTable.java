/*
 * Adds nothing to StripedTable; its constructor only calls the parent's.
 */
package solvato;

/**
 * The program's striped table under the name the simple list tables use.
 */
public class ExtendedTable extends StripedTable {

	public ExtendedTable() {
		super();
	}
}
