/*
 * A checkbox that installs ThemedCheckBoxUI on Windows each time its UI is refreshed and keeps the
 * default look elsewhere; the panel reference is only stored.
 */
package solvato;

class JogwheelTouchCheckBox extends ColoredCheckBox {

    final HerculesDj4SetPreferencesPanel helper;

    JogwheelTouchCheckBox(HerculesDj4SetPreferencesPanel helper1) {
        this.helper = helper1;
    }

    @Override
    public void updateUI() {
        if (Platform.isWindows()) {
            setUI(new ThemedCheckBoxUI());
        } else {
            super.updateUI();
        }
    }
}
