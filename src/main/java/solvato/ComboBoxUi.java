/*
 * Gives PlainComboBoxUI this name without changing any of its behaviour.
 */
package solvato;

/**
 * Combo box UI used on restricted platforms: the plain combo box UI.
 */
public class ComboBoxUi extends PlainComboBoxUI {

    public ComboBoxUi() {
        super();
    }
}
