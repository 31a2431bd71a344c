/*
 * On each resize of the slot panel, shows only the slot buttons that lie wholly inside it, with 5
 * pixels cut from the bottom, and hides the rest.
 */
package solvato;

import java.awt.Rectangle;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

class SlotPanelResizeListener implements ComponentListener {

    private final SamplePlayerWidget panel;

    SlotPanelResizeListener(SamplePlayerWidget instance) {
        this.panel = instance;
    }

    @Override
    public void componentResized(ComponentEvent e) {
        // A 200 by 150 panel is tested as 200 by 145, so a 30-pixel-high button at y 120 ends at
        // 150 and is hidden.
        Rectangle parent = new Rectangle(0, 0, e.getComponent().getWidth(), e.getComponent().getHeight() - 5);
        // show only the buttons that fit completely into the panel
        for (ShortcutButton b : panel.slotButtons) {
            if (parent.contains(b.getBounds())) {
                b.setVisible(true);
            } else {
                b.setVisible(false);
            }
        }
    }
    @Override
    public void componentMoved(ComponentEvent e) {}
    @Override
    public void componentShown(ComponentEvent e) {}
    @Override
    public void componentHidden(ComponentEvent e) {}
}
