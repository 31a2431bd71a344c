/*
 * Holds the three text fields of one row, each null until assigned.
 */
package solvato;

/**
 * One row of the table test: a person with age and partner.
 */
public class TableEntry {

	public String name;
	public String age;
	public String partner;
}
