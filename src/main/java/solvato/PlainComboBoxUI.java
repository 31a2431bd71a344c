/*
 * Windows combo box UI with no border, two extra pixels of preferred height, and custom top,
 * bottom and left insets.
 */
package solvato;

import com.sun.java.swing.plaf.windows.WindowsComboBoxUI;

import java.awt.Dimension;
import java.awt.Insets;

import javax.swing.JComponent;

public class PlainComboBoxUI extends WindowsComboBoxUI {

    public PlainComboBoxUI() {
        super();
    }


    public Dimension getPreferredSize(JComponent c) {
        Dimension dim=super.getPreferredSize(c);
        dim.height+=2;
        return dim;
    }

    protected Insets getInsets() {
        Insets insets= super.getInsets();
        // Only top, bottom and left are overwritten; right keeps the superclass value.
        insets.top=1;
        insets.bottom=0;
        insets.left=2;
        return insets;
    }

    protected void installDefaults() {
        super.installDefaults();
        this.comboBox.setBorder(null);
    }
}
