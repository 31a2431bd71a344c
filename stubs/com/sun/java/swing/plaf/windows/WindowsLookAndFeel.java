package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.metal.MetalLookAndFeel;

/*
 * Stand-in for the Windows look and feel, which the JDK ships on Windows only. Only what the
 * program calls, handed on to Metal.
 */
public class WindowsLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Windows";
    }

    public String getID() {
        return "Windows";
    }

    public String getDescription() {
        return "Stand-in for the Windows look and feel (Metal)";
    }
}
