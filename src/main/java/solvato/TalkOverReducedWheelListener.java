/*
 * Lets the mouse wheel move the reduced-volume slider of a TalkOverPanel by one minor tick per
 * notch.
 */
package solvato;

import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;

class TalkOverReducedWheelListener implements MouseWheelListener
{
    final TalkOverPanel panel;

    TalkOverReducedWheelListener(TalkOverPanel talkOverPanel)
    {
        this.panel = talkOverPanel;
    }

    @Override
    public void mouseWheelMoved(MouseWheelEvent e)
    {
        // With value 50, spacing 5 and rotation -1 the result is 45; the slider's model clamps
        // results outside 0..100.
        panel.reducedSlider.setValue(
            panel.reducedSlider.getValue() + panel.reducedSlider
                .getMinorTickSpacing() * e.getWheelRotation());
    }
}
