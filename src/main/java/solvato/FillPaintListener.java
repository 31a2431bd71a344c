package solvato;

import java.awt.Paint;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

//~--- classes ----------------------------------------------------------------

/**
 * Passes a new fill paint on to the text painter of the button UI.
 */
class FillPaintListener implements PropertyChangeListener {
    //~--- fields -------------------------------------------------------------

    final SkinButtonUI2 ui;

    //~--- constructors -------------------------------------------------------

    FillPaintListener(SkinButtonUI2 ui) {
        this.ui = ui;
    }

    //~--- methods ------------------------------------------------------------

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
        // The new value is cast to Paint, so this listener must only be registered for a property
        // that carries Paint values; a null value is passed on as null.
        ui.textPainter.setFillPaint((Paint) evt.getNewValue());
    }
}
