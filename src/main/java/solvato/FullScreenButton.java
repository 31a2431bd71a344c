/*
 * A shortcut button that takes its look from the skin's undock button element on every UI update,
 * falling back to plain text.
 */
package solvato;

import org.jdom.Element;

/**
 * The Class FullScreenButton.
 * 
 * @see ShortcutButton
 */
final class FullScreenButton extends ShortcutButton {

    /*
     * (non-Javadoc)
     *
     * @see javax.swing.JComponent#updateUI()
     */
    @Override
    public void updateUI() {
        Element e = SkinManager.getInstance().findElement("widgets/widget[@id='video_preview']/jbutton[@id='undock']");
        if (e != null) {
            SkinApplier.apply(e, this);
        } else {
            // Without that skin element the button still shows a label.
            this.setText("Full screen");
        }
    }
}
