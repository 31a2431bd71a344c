/*
 * DecimalFormat that always writes a sign, exactly one fractional digit and '.' as separator
 * regardless of locale, e.g. -1.26 gives "-1.3".
 */
package solvato;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Number format for values displayed as +/- x.x .
 */
public class SignedOneDecimalFormat extends DecimalFormat {

    public SignedOneDecimalFormat() {
        super("'+'0.0;'-'0.0");
        DecimalFormatSymbols symbols = getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        setDecimalFormatSymbols(symbols);
    }

}
