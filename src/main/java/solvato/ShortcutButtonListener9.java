/*
 * Sends shortcutLed9 on for layer 1 and off for every other layer value, including 0 and any
 * higher layer.
 */
package solvato;

/**
 * Keeps the controller's LED of shortcut button 9 in step with the button: lit while the
 * button is on (layer 1).
 */
class ShortcutButtonListener9 implements ValueListener {
    final MidiControllerBase owner;

    ShortcutButtonListener9(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int layer) {
        owner.sendLed(owner.shortcutLed9, layer == 1);
    }
}
