/*
 * Check box that installs ThemedCheckBoxUI whenever its UI is refreshed while Platform reports a
 * theme, and keeps the default delegate otherwise.
 */
package solvato;

class FlatCheckBox extends CheckBox {
    final JogwheelPanel panel;

    FlatCheckBox(JogwheelPanel owner) {
        this.panel = owner;
    }

    @Override
    public void updateUI() {
        if (Platform.isThemed()) {
            setUI(new ThemedCheckBoxUI());
        } else {
            super.updateUI();
        }
    }
}
