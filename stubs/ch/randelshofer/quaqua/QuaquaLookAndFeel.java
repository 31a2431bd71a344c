package ch.randelshofer.quaqua;

import javax.swing.plaf.metal.MetalLookAndFeel;

/*
 * Stand-in for the Mac look-and-feel library, which no package registry serves. Only what the
 * program calls; the look and feel hands on to Metal.
 */
public class QuaquaLookAndFeel extends MetalLookAndFeel {

    public String getName() {
        return "Quaqua";
    }

    public String getID() {
        return "Quaqua";
    }

    public String getDescription() {
        return "Stand-in for the Quaqua look and feel (Metal)";
    }
}
