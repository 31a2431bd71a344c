/*
 * Hides the button whenever it is disabled and shows it again when enabled.
 */
package solvato;

/**
 * Hide button on disabled.
 */
final class AutoHideButton extends ShortcutButton {

    @Override
    public void setEnabled(boolean enable) {
        super.setEnabled(enable);
        if (isVisible() != enable) {
            setVisible(enable);
        }
    }

}
