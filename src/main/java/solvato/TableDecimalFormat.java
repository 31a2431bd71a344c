/*
 * Formats numbers with the pattern "0.0" and US symbols, so 128.46 shows as "128.5" in every
 * locale.
 */
package solvato;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Number format of the BPM cells: one decimal place, with a dot whatever the locale.
 */
public class TableDecimalFormat extends DecimalFormat {

	public TableDecimalFormat() {
		super("0.0", new DecimalFormatSymbols(Locale.US));
	}
}
