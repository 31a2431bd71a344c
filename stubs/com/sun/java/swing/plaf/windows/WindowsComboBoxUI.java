package com.sun.java.swing.plaf.windows;

import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicComboBoxUI;

/*
 * Stand-in for the Windows look and feel's combo box UI, which the JDK ships on Windows only.
 * Only what the program calls, handed on to the basic combo box UI.
 */
public class WindowsComboBoxUI extends BasicComboBoxUI {

    public static ComponentUI createUI(JComponent c) {
        return new WindowsComboBoxUI();
    }
}
