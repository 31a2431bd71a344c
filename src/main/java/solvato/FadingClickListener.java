/*
 * Forwards every mouse click on the content to the widget's showPopup, whatever the button or
 * click count.
 */
package solvato;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * A click on the fading widget's content opens the fading controls in their popup window.
 */
class FadingClickListener extends MouseAdapter {
    final FadingWidget widget;

    FadingClickListener(FadingWidget widget) {
        this.widget = widget;
    }

    public void mouseClicked(MouseEvent e) {
        widget.showPopup();
    }
}
