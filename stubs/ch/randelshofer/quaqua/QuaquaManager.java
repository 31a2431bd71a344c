package ch.randelshofer.quaqua;

import java.util.Set;

/*
 * Stand-in for the Mac look-and-feel library, which no package registry serves. Only what the
 * program calls; the look and feel hands on to Metal.
 */
public class QuaquaManager {

    private static Set includedUIs;

    /**
     * The UI delegates the look and feel replaces (null: all).
     */
    public static void setIncludedUIs(Set uis) {
        // The set is only stored; nothing here reads it, so unlike Quaqua, where it limits which
        // UI delegates are installed, the call changes nothing.
        includedUIs = uis;
    }
}
