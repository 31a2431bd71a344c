/*
 * Decides whether a Swing field may lose focus: blank text, or a number that Double.parseDouble
 * reads with a comma taken as the decimal point, passes.
 */
package solvato;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.text.JTextComponent;

/**
 * Verifier of the range fields of the search dialog (year, BPM, rating): a field may stay empty
 * or hold a number.
 */
class NumericFieldVerifier extends InputVerifier {
	final SearchDialog dialog;

	NumericFieldVerifier(SearchDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean verify(JComponent input) {
		if (!(input instanceof JTextComponent)) {
			return true;
		}
		String text = ((JTextComponent) input).getText().trim();
		if (text.length() == 0) {
			return true;
		}
		try {
			// For example "3,5" parses as 3.5, while "1,2,3" becomes "1.2.3" and fails.
			Double.parseDouble(text.replace(',', '.'));
			return true;
		} catch (NumberFormatException e) {
			return false;
		}
	}
}
