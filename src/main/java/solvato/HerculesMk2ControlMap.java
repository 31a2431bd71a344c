/*
 * Creates the HerculesConsoleMapping2 control map for the MK2, passing the device key through
 * unchanged.
 */
package solvato;

public class HerculesMk2ControlMap extends HerculesConsoleMapping2 {
    public HerculesMk2ControlMap(String str) {
        super(str);
    }
}
