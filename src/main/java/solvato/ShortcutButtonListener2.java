/*
 * Sends shortcutLed2 on for layer 1 and off for every other layer value, including 0 and any
 * higher layer.
 */
package solvato;

/**
 * Keeps the controller's LED of shortcut button 2 in step with the button: lit while the
 * button is on (layer 1).
 */
class ShortcutButtonListener2 implements ValueListener {
    final MidiControllerBase owner;

    ShortcutButtonListener2(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int layer) {
        owner.sendLed(owner.shortcutLed2, layer == 1);
    }
}
