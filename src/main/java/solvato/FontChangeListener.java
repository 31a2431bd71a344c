/*
 * Forwards a font property change to the text painter of the SkinButtonUI2 it was built with, then
 * has that UI refresh its text.
 */
package solvato;

import java.awt.Font;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

/**
 * FontChangeListener
 */
class FontChangeListener implements PropertyChangeListener {
    //~--- fields -------------------------------------------------------------

    final SkinButtonUI2 ui;

    //~--- constructors -------------------------------------------------------

    FontChangeListener(SkinButtonUI2 ui) {
        this.ui = ui;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        ui.textPainter.setFont((Font) evt.getNewValue());
        // Runs after setFont so the refresh works with the new font.
        ui.refreshText();
    }
}
