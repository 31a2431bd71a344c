/*
 * DecimalFormat that always writes a sign, two fractional digits and '.' as separator regardless
 * of locale, e.g. 3.14159 gives "+3.14" and -2.5 gives "-2.50".
 */
package solvato;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * Number format for values displayed as +/- xx.xx .
 */
public class SignedTwoDecimalFormat extends DecimalFormat {

    public SignedTwoDecimalFormat() {
        super("+0.00;-");
        DecimalFormatSymbols symbols = getDecimalFormatSymbols();
        symbols.setDecimalSeparator('.');
        setDecimalFormatSymbols(symbols);
    }

}
