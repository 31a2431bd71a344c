/*
 * Sends shortcutLed14 on for layer 1 and off for every other layer value, including 0 and any
 * higher layer.
 */
package solvato;

/**
 * Keeps the controller's LED of shortcut button 14 in step with the button: lit while the
 * button is on (layer 1).
 */
class ShortcutButtonListener14 implements ValueListener {
    final MidiControllerBase owner;

    ShortcutButtonListener14(MidiControllerBase owner) {
        this.owner = owner;
    }

    public void apply(int layer) {
        owner.sendLed(owner.shortcutLed14, layer == 1);
    }
}
